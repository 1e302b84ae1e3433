/*
 * Caps a list of events at a fixed count and keeps the choice stable across calls. Events picked
 * by an earlier apply stay picked as long as they appear in the new input. Free slots are filled
 * from the front of the input. The kept list is state shared between calls, and apply returns a
 * fresh copy, leaving the input list untouched.
 */
package de.dorvatra.koelner2go.filter;

import de.dorvatra.koelner2go.Application;
import de.dorvatra.koelner2go.Event;
import de.dorvatra.koelner2go.EventHolder.EventFilter;

import java.util.ArrayList;
import java.util.List;

public class AmountFilter implements EventFilter {

    private int maxAmount;
    /**
     * The selection carried over from previous calls; it never holds more than maxAmount events.
     */
    private List<Event> keptEvents;
    private int priority = 10;

    /**
     * A negative amount makes the ArrayList constructor throw IllegalArgumentException.
     */
    public AmountFilter(int amount) {
        maxAmount = amount;
        keptEvents = new ArrayList<>(amount);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public EventFilter setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public List<Event> apply(List<Event> events) {
        // Example with maxAmount 3, kept [B] and input [A, B, C, D]: B survives retainAll and
        // missing is 2. A is added; B is already kept, so missing grows to 3; C is added. The
        // result is [B, A, C].
        keptEvents.retainAll(events);
        int size = events.size();
        int missing = Math.min(size, maxAmount - keptEvents.size());
        for (int i = 0; i < missing && i < size; ++i) {
            Event event = events.get(i);
            if (keptEvents.contains(event)) {
                ++missing;
            } else {
                keptEvents.add(event);
            }
        }
        ArrayList<Event> result = new ArrayList<>(keptEvents);
        Application.logger.debug("EVENT_DATE_FILTER", "amount-filter size after:" + result.size());
        return result;
    }

    /**
     * Any two instances compare equal regardless of amount, and hashCode matches, so a hash-based
     * set holds at most one AmountFilter.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        return getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        return "AmountFilter{" +
                "amount=" + maxAmount +
                '}';
    }
}
