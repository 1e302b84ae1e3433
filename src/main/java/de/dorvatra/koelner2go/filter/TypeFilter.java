/*
 * Keeps events whose type code is in an editable set and removes the others from the passed list
 * in place. The set is filled from the constructor array and can be changed later through
 * setTypeEnabled and clearTypes. apply reads the set on each call, so a change takes effect on the
 * next apply.
 */
package de.dorvatra.koelner2go.filter;

import de.dorvatra.koelner2go.Application;
import de.dorvatra.koelner2go.Event;
import de.dorvatra.koelner2go.EventHolder.EventFilter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TypeFilter implements EventFilter {

    /**
     * A HashSet, so a code repeated in the constructor array counts once towards the size check in
     * apply.
     */
    private Set<Integer> types = new HashSet<>();
    private int priority = 10;

    public TypeFilter(Integer[] typeCodes) {
        Collections.addAll(types, typeCodes);
        Application.logger.debug("EVENT_TYPE_FILTER", "created filter with elements: " + types.size());
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public EventFilter setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public List<Event> apply(List<Event> events) {
        // When the enabled count equals Event.MarkerStyles.typeCodes.length plus one, the list is
        // returned unchanged without scanning.
        if (types.size() == (Event.MarkerStyles.typeCodes.length + 1)) {
            Application.logger.debug("EVENT_TYPE_FILTER", "eventtype-filter skipping due to all filters being active");
            return events;
        }

        for (Iterator<Event> iterator = events.iterator(); iterator.hasNext(); ) {
            Event event = iterator.next();
            // A highlighted event survives when type code 14 is enabled, whatever its ctype; any
            // other event needs its ctype in the set.
            if ((event.isHighlight && types.contains(14)) || types.contains(event.ctype)) {
                continue;
            }
            iterator.remove();
        }
        Application.logger.debug("EVENT_TYPE_FILTER", "eventtype-filter size after:" + events.size());
        return events;
    }

    public void setTypeEnabled(Integer type, boolean isEnabled) {
        if (isEnabled) {
            types.add(type);
        } else {
            types.remove(type);
        }
    }

    public int getEnabledCount() {
        return types.size();
    }

    public void clearTypes() {
        types.clear();
    }

    /**
     * Equality depends on the class alone, not on the enabled types.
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
}
