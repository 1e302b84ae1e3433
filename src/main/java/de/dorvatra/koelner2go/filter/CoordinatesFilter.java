/*
 * Drops events lying outside a latitude/longitude box given by two opposite corners. The corners
 * are normalised with min and max, so swapped corners give the same box. The box and each event
 * position are then scaled to integers and tested with android.graphics.Rect. The input list is
 * changed in place and returned, so it must support Iterator.remove.
 */
package de.dorvatra.koelner2go.filter;

import android.graphics.Rect;

import de.dorvatra.koelner2go.Application;
import de.dorvatra.koelner2go.Event;
import de.dorvatra.koelner2go.EventHolder;

import java.util.Iterator;
import java.util.List;

public class CoordinatesFilter implements EventHolder.EventFilter {

    private double bottomRightLat;
    private double bottomRightLon;
    private double topLeftLat;
    private double topLeftLon;

    private int priority = 10;

    public CoordinatesFilter(double topLeftLat, double topLeftLon, double bottomRightLat, double bottomRightLon) {
        this.topLeftLat = topLeftLat;
        this.topLeftLon = topLeftLon;
        this.bottomRightLat = bottomRightLat;
        this.bottomRightLon = bottomRightLon;
    }

    /**
     * Multiplies by 10,000 and truncates toward zero; for example, 50.93756 becomes 509375, so
     * positions closer than 0.0001 degrees are treated alike.
     */
    private int toMicroDegrees(double deg) {
        return (int) (deg * 10000d);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public EventHolder.EventFilter setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public List<Event> apply(List<Event> events) {
        double minLon = Math.min(topLeftLon, bottomRightLon), maxLon = Math.max(topLeftLon, bottomRightLon);
        double minLat = Math.min(topLeftLat, bottomRightLat), maxLat = Math.max(topLeftLat, bottomRightLat);
        // Longitude is the x axis and latitude the y axis. Rect.contains includes the left and top
        // edges but excludes the right and bottom ones, so events on the maximum longitude or
        // latitude are dropped. A box with equal corners contains nothing.
        Rect bounds = new Rect(toMicroDegrees(minLon), toMicroDegrees(minLat), toMicroDegrees(maxLon), toMicroDegrees(maxLat));
        for (Iterator<Event> iterator = events.iterator(); iterator.hasNext(); ) {
            Event event = iterator.next();
            if (!bounds.contains(toMicroDegrees(event.lon), toMicroDegrees(event.lat))) {
                iterator.remove();
            }
        }
        Application.logger.debug("COORD_FILTER", "coord-filter size after:" + events.size());
        return events;
    }

    /**
     * Equality depends on the class alone, not on the corners, so two filters with different boxes
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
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
        return "CoordinatesFilter" +
                "{tllat=" + topLeftLat +
                ", tllon=" + topLeftLon +
                ", brlat=" + bottomRightLat +
                ", brlon=" + bottomRightLon +
                '}';
    }
}
