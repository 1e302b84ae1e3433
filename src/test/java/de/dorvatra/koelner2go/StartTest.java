/*
 * Checks how the app starts. The launcher start must show the map title. The menu's about page
 * must survive a recreate and be left by back. An event link must centre the map on its event with
 * the info window open.
 */
package de.dorvatra.koelner2go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

/** The start: the launcher shows the map, its menu the about page, and an event link its event. */
public class StartTest extends AppTestBase {

    @Test
    public void theMenuOpensTheAboutPageAndBackReturnsToTheMap() {
        startOnMap(null);
        assertEquals(activity.getString(R.string.title_map), activity.getTitle().toString());

        activity.findViewById(R.id.menu_button).performClick();
        // Picks the about item from the latest popup menu, and idling lets the fragment switch
        // finish.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_about, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.title_about), activity.getTitle().toString());
        WebView page = (WebView) activity.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/about.html", shadowOf(page).getLastLoadedUrl());
        // After recreate the new web view has loaded the same asset, so the about page is restored
        // rather than replaced by the map.
        activity = controller.recreate().get();
        page = (WebView) activity.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/about.html", shadowOf(page).getLastLoadedUrl());

        // Back from the about page returns the content frame to ContentHostFragment, the map title
        // and a shown map layout.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof ContentHostFragment);
        assertEquals(activity.getString(R.string.title_map), activity.getTitle().toString());
        assertTrue(activity.findViewById(R.id.map_layout).isShown());
    }

    @Test
    public void anEventLinkCentresTheMapOnThatEvent() {
        startOnMap(new Intent(Intent.ACTION_VIEW, Uri.parse("koelner2go://event/rheinlauf-deutz")));
        // The wait compares a double with ==, so it ends only when camera.a.b is exactly 6.9705;
        // the tolerance applies only to the check after it.
        await(() -> map().a().a.b == 6.9705);
        CameraPosition camera = map().a();
        assertEquals(50.9390, camera.a.a, 1e-9);
        // The linked event's info window is open and its marker is among those shown.
        assertEquals(View.VISIBLE, activity.getWindow().getDecorView().findViewWithTag("info_window").getVisibility());
        assertTrue(markerTitles().contains("Rheinlauf 5 km"));
    }
}
