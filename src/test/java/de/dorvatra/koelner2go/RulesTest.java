/*
 * Unit tests for the pieces the map rests on, built from bare Event objects. They cover
 * DateFilter's half-open time range, TypeFilter's enabled categories, AmountFilter's preference
 * for events already shown, BiMap's removal in both directions, and CityBounds's snapping and
 * in-city check. Each test compares exact lists, so order counts.
 */
package de.dorvatra.koelner2go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import de.dorvatra.koelner2go.filter.AmountFilter;
import de.dorvatra.koelner2go.filter.DateFilter;
import de.dorvatra.koelner2go.filter.TypeFilter;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The rules that the map's filters and the city box rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Builds an Event with only the id, ctype and date these tests need.
     */
    private static Event event(String id, int ctype, Date date) {
        Event event = new Event();
        event.id = id;
        event.ctype = ctype;
        event.date = date;
        return event;
    }

    @Test
    public void dateFilterKeepsFromTheGivenStartUntilTheNextDay() {
        DateTime day = new DateTime().withTimeAtStartOfDay();
        Event atStart = event("a", 1, day.toDate());
        Event evening = event("b", 1, day.plusHours(23).toDate());
        Event nextDay = event("c", 1, day.plusDays(1).toDate());
        Event before = event("d", 1, day.minusMinutes(1).toDate());
        // The range runs from midnight to the next midnight. atStart (equal to the start) and
        // evening (23:00) stay, while nextDay (equal to the end) and before (one minute before the
        // start) go. So the start counts, the end does not, and input order is kept.
        DateFilter filter = new DateFilter(day.toDate(), day.plusDays(1).toDate());
        assertEquals(Arrays.asList(atStart, evening),
                filter.apply(new ArrayList<>(Arrays.asList(atStart, evening, nextDay, before))));
    }

    @Test
    public void typeFilterKeepsOnlyEnabledCategories() {
        // After clearTypes only type 3 is enabled, so the type-1 event goes and the count of
        // enabled types is 1.
        TypeFilter filter = new TypeFilter(Event.MarkerStyles.typeCodes);
        filter.clearTypes();
        filter.setTypeEnabled(3, true);
        Event museum = event("a", 3, new Date());
        List<Event> kept = filter.apply(new ArrayList<>(Arrays.asList(event("b", 1, new Date()), museum)));
        assertEquals(Arrays.asList(museum), kept);
        assertEquals(1, filter.getEnabledCount());
    }

    @Test
    public void amountFilterKeepsTheEventsAlreadyShown() {
        Event a = event("a", 1, new Date()), b = event("b", 1, new Date()), c = event("c", 1, new Date());
        // With a limit of two, the second call shows that events shown before beat list order: c,
        // b, a yields a, b, not c, b. The third call with c, b keeps b, drops a because it is
        // absent, and fills the free slot with c, giving b, c.
        AmountFilter filter = new AmountFilter(2);
        assertEquals(Arrays.asList(a, b), filter.apply(Arrays.asList(a, b, c)));
        assertEquals(Arrays.asList(a, b), filter.apply(Arrays.asList(c, b, a)));
        assertEquals(Arrays.asList(b, c), filter.apply(Arrays.asList(c, b)));
    }

    @Test
    public void biMapForgetsTheValuesAKeyNoLongerHolds() {
        BiMap<String, String> map = new BiMap<>();
        map.put("marker", "old");
        // Putting a new value under the same key drops the old value's reverse entry.
        map.put("marker", "new");
        assertFalse(map.containsValue("old"));
        assertEquals("marker", map.getKey("new"));
        // remove clears both directions, so getKey on the former value gives null.
        map.remove("marker");
        assertFalse(map.containsValue("new"));
        assertEquals(null, map.getKey("new"));
    }

    @Test
    public void cityBoundsSnapIntoTheCityAndTellViewsOutside() {
        android.location.Location bonn = new android.location.Location("test");
        bonn.setLatitude(50.7374);
        bonn.setLongitude(7.0982);
        // Only the latitude moves, onto the box's lower edge lowerLeft()[0], and the longitude is
        // kept, so the point lies below the box within its longitudes. A null location gives the
        // default point, whose latitude is 50.9413.
        android.location.Location snapped = CityBounds.nearestOrDefault(bonn);
        assertEquals(CityBounds.lowerLeft()[0], snapped.getLatitude(), 1e-9);
        assertEquals(7.0982, snapped.getLongitude(), 1e-9);
        assertEquals(50.9413, CityBounds.nearestOrDefault(null).getLatitude(), 1e-9);

        // isInCity takes two corners; the first pair lies inside, and the second pair, near the
        // point above, lies outside.
        assertTrue(CityBounds.isInCity(new LatLng[] {new LatLng(50.95, 6.95), new LatLng(50.93, 6.97)}));
        assertFalse(CityBounds.isInCity(new LatLng[] {new LatLng(50.75, 7.08), new LatLng(50.72, 7.12)}));
    }
}
