/*
 * Copies the events that pass matchesDate into a new list, so the caller's list is not changed.
 * Events without a date are always dropped.
 */
package de.dorvatra.koelner2go.filter;

import de.dorvatra.koelner2go.Application;
import de.dorvatra.koelner2go.Event;
import de.dorvatra.koelner2go.EventHolder.EventFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps events dated at or after {@code from} and, if {@code until} is set, before {@code until}.
 */
public class DateFilter implements EventFilter {

    private Date from;
    private Date until;
    private int priority = 10;

    public DateFilter(Date from, Date until) {
        this.from = from;
        this.until = until;
    }

    /**
     * from must be non-null, since Date.after throws NullPointerException for a null argument.
     */
    private boolean matchesDate(Event event) {
        if (event.date == null) {
            return false;
        }
        if (until == null) {
            return event.date.after(from) || event.date.equals(from);
        }
        // Example with from 10:00 and until 12:00: events at 10:00 and 11:59 pass, and one at
        // 12:00 is dropped.
        return (event.date.after(from) || event.date.equals(from)) && event.date.before(until);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public List<Event> apply(List<Event> events) {
        List<Event> filtered = new ArrayList<>();
        for (Event event : events) {
            if (matchesDate(event)) {
                filtered.add(event);
            }
        }
        Application.logger.debug("EVENT_DATE_FILTER", "date-filter size after:" + filtered.size());
        return filtered;
    }

    /**
     * Equality depends on the class alone, so filters with different ranges compare equal.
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

    /**
     * Only from is printed; until is left out.
     */
    @Override
    public String toString() {
        return "EventDateFilter{" +
                "date=" + from +
                '}';
    }
}
