/*
 * Checks marker taps and the camera across recreation. A tap shows the tagged info window with the
 * title in its first child, and a tap on that window opens EventDetailsFragment. A tap on another
 * marker moves the window there, and a second tap on the selected marker hides it. The last test
 * builds its own controller so it can recreate the activity and read the camera back.
 */
package de.dorvatra.koelner2go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The map: markers through the binder clients, their info windows and the kept camera. */
public class MapTest extends AppTestBase {

    /**
     * The info window is found by its "info_window" tag under the decor view, not by id.
     */
    private View infoWindow() {
        return activity.getWindow().getDecorView().findViewWithTag("info_window");
    }

    @Test
    public void aMarkerTapShowsItsInfoWindowWhoseTapOpensTheDetails() {
        startOnMap(null);
        markerView("Jazz am Roncalliplatz").performClick();
        assertEquals(View.VISIBLE, infoWindow().getVisibility());
        assertEquals("Jazz am Roncalliplatz", ((TextView) ((android.view.ViewGroup) infoWindow()).getChildAt(0)).getText().toString());

        infoWindow().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the fragment transaction finish; the content frame then holds the details
        // fragment and the title changes.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof EventDetailsFragment);
        assertEquals(activity.getString(R.string.title_detail_fragment), activity.getTitle().toString());
    }

    @Test
    public void aSecondTapOnTheSelectedMarkerHidesItsInfoWindow() {
        startOnMap(null);
        markerView("Jazz am Roncalliplatz").performClick();
        markerView("Orgelkonzert im Dom").performClick();
        assertEquals("Orgelkonzert im Dom", ((TextView) ((android.view.ViewGroup) infoWindow()).getChildAt(0)).getText().toString());
        // Tapping the marker whose window is shown hides the window (GONE) instead of showing it
        // again.
        markerView("Orgelkonzert im Dom").performClick();
        assertEquals(View.GONE, infoWindow().getVisibility());
    }

    @Test
    public void theCameraIsKeptWhenTheScreenIsMadeAgain() {
        // The activity is built here rather than through startOnMap because the controller is
        // needed for recreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        await(() -> !markerTitles().isEmpty());
        map().a(com.google.android.gms.maps.b_2.a(new LatLng(50.9466, 6.9427), 15));
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity; the checks below show that the three
        // numbers set before come back from the new map's camera, within 1e-9 and 1e-6.
        activity = controller.recreate().get();
        await(() -> map() != null);
        CameraPosition camera = map().a();
        assertEquals(50.9466, camera.a.a, 1e-9);
        assertEquals(6.9427, camera.a.b, 1e-9);
        assertEquals(15, camera.b, 1e-6);
    }
}
