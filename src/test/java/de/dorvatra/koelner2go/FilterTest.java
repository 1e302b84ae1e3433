/*
 * Drives the filter popup and the next-day button, then compares marker titles as sets, so marker
 * order plays no part. Category picks toggle and add up: ticking music and then museum shows the
 * union of both. Unticking both brings back every marker seen at the start.
 */
package de.dorvatra.koelner2go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The category and date filters on the map screen. */
public class FilterTest extends AppTestBase {

    /**
     * Opens the filter popup and picks one category from the latest popup menu; each pick flips
     * that category.
     */
    private void pick(int categoryId) {
        activity.findViewById(R.id.filter_button).performClick();
        Menu categories = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        categories.performIdentifierAction(categoryId, 0);
    }

    @Test
    public void categoriesNarrowTheMarkersAndUntickingAllShowsAllAgain() {
        startOnMap(null);
        List<String> all = markerTitles();

        pick(R.id.nav_filter_music);
        assertEquals(new HashSet<>(Arrays.asList("Jazz am Roncalliplatz", "Orgelkonzert im Dom")),
                new HashSet<>(markerTitles()));
        pick(R.id.nav_filter_museum);
        assertEquals(new HashSet<>(Arrays.asList("Jazz am Roncalliplatz", "Orgelkonzert im Dom", "Öffentliche Führung: Pop Art")),
                new HashSet<>(markerTitles()));

        // Unticking both leaves no category ticked, and the map then shows all markers again
        // rather than none.
        pick(R.id.nav_filter_music);
        pick(R.id.nav_filter_museum);
        assertEquals(new HashSet<>(all), new HashSet<>(markerTitles()));
    }

    @Test
    public void theNextDayShowsOnlyThatDaysEvents() {
        startOnMap(null);
        activity.findViewById(R.id.date_next).performClick();
        // The wait ends once Jazz is gone, a sign that the next day's markers have replaced
        // today's.
        await(() -> !markerTitles().contains("Jazz am Roncalliplatz"));
        assertEquals(new HashSet<>(Arrays.asList("Lesung: Krimi im Schatten des Doms", "Öffentliche Führung: Pop Art",
                        "Improtheater: Alles aus dem Stegreif", "Rheinlauf 5 km", "Ausstellung: Licht über dem Rhein")),
                new HashSet<>(markerTitles()));
        // The last request carries a date parameter, so the next day is asked of the server.
        assertTrue(server.requests().get(server.requests().size() - 1).contains("date="));
    }
}
