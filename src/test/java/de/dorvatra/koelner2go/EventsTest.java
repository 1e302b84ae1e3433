/*
 * Checks the map's event fetches against the test server. The first fetch must put markers on the
 * map, use the expected request path and carry the installation id. Two later calls must send no
 * request. A failed fetch must keep the shown markers, report the failure in a toast and hide the
 * loading indicator.
 */
package de.dorvatra.koelner2go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Events from the server: the map's fetches, with the installation id, and their failures. */
public class EventsTest extends AppTestBase {

    @Test
    public void theFirstFetchPutsTheServersEventsInViewOnTheMap() {
        startOnMap(null);
        assertTrue(markerTitles().contains("Jazz am Roncalliplatz"));
        assertTrue(markerTitles().contains("Lesung: Krimi im Schatten des Doms"));
        assertTrue(server.requests().get(0).startsWith("/access/get_events_in_region?"));
        // A fresh InstallationId yields the same id the request carried, so the id matches across
        // instances.
        assertEquals(new InstallationId(RuntimeEnvironment.getApplication()).getId().toString(), server.lastInstallationId());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_indicator).getVisibility());
    }

    @Test
    public void aSmallMoveAndAViewOutsideTheCityFetchNothing() {
        startOnMap(null);
        // The count after the first fetch is the baseline; equality at the end shows that neither
        // of the next two calls led to a request.
        int requests = server.requests().size();
        map().a(com.google.android.gms.maps.b_2.a(new LatLng(50.9423, 6.9593), 14.2f));
        map().a(com.google.android.gms.maps.b_2.a(new LatLng(50.7374, 7.0982), 14));
        // The count is compared only once the loading indicator is GONE.
        await(() -> activity.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
        assertEquals(requests, server.requests().size());
    }

    @Test
    public void aFailedFetchShowsTheToastAndHidesTheLoading() {
        startOnMap(null);
        server.stop();
        map().a(com.google.android.gms.maps.b_2.a(new LatLng(50.9466, 6.9427), 14));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.map_fetch_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_indicator).getVisibility());
        // The markers from the first fetch stay after the failure.
        assertFalse(markerTitles().isEmpty());
    }
}
