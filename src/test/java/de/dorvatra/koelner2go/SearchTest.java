/*
 * Drives the search field and the own-location button against the test server and the shadow
 * location manager, then reads the map's camera. Enter in the field searches, but a one-letter
 * query sends nothing. The location button needs the fine location permission, asks for it when it
 * is missing, and toasts when no fix is known. A far location at the start ends up on the city
 * box, as CityBounds.nearestOrDefault gives.
 */
package de.dorvatra.koelner2go;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The search bar: places from the server, and the own location. */
public class SearchTest extends AppTestBase {

    /**
     * Types the name and dispatches only the Enter key-down; no key-up follows.
     */
    private void search(String name) {
        EditText searchText = (EditText) activity.findViewById(R.id.search_text);
        searchText.setText(name);
        searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Builds a GPS fix stamped with the current time.
     */
    private static android.location.Location location(double lat, double lon) {
        android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Compares lat, lon and zoom with the camera's values within 1e-6.
     */
    private static void assertCamera(double lat, double lon, float zoom, CameraPosition camera) {
        assertEquals(lat, camera.a.a, 1e-6);
        assertEquals(lon, camera.a.b, 1e-6);
        assertEquals(zoom, camera.b, 1e-6);
    }

    @Test
    public void aPlaceSearchMovesTheCameraAndOneLetterDoesNothing() {
        startOnMap(null);
        int requests = server.requests().size();
        // A single letter must not reach the server, so the request count stays the same.
        search("N");
        assertEquals(requests, server.requests().size());

        search("Neumarkt");
        // The wait ends when camera.b reads 17, the zoom assertCamera then checks.
        await(() -> map().a().b == 17);
        assertCamera(50.9360, 6.9470, 17, map().a());
    }

    @Test
    public void aDeniedLocationPermissionShowsTheToast() {
        startOnMap(null);
        // Without the permission the click both toasts failed_getting_location and starts the
        // system permission request.
        activity.findViewById(R.id.my_location_button).performClick();
        assertEquals(activity.getString(R.string.failed_getting_location), ShadowToast.getTextOfLatestToast());
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Builds a denial with the extras a permission result carries: names and results in
        // matching order.
        Intent denial = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.ACCESS_FINE_LOCATION})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED});
        // Delivering the denial makes the app toast permission_location_missing.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, denial);
        assertEquals(activity.getString(R.string.permission_location_missing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myLocationMovesTheCameraThereOrSaysItFailed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        startOnMap(null);
        // The permission is granted but no location is known yet, so the click still toasts the
        // failure.
        activity.findViewById(R.id.my_location_button).performClick();
        assertEquals(activity.getString(R.string.failed_getting_location), ShadowToast.getTextOfLatestToast());

        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(50.9497, 6.9172));
        activity.findViewById(R.id.my_location_button).performClick();
        // With a last known fix, the click moves the camera there at zoom 14 once the looper has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertCamera(50.9497, 6.9172, 14, map().a());
    }

    @Test
    public void aFarLocationAtTheStartCentresTheMapOnTheCitysNearestPoint() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The last known fix is set before the start so the first look-up finds it; every provider
        // then reports the same point.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(50.7374, 7.0982));
        startOnMap(null);
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).simulateLocation(provider, location(50.7374, 7.0982));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The camera lands on the snapped point, with latitude lowerLeft()[0] and the original
        // longitude, as in RulesTest.
        assertCamera(CityBounds.lowerLeft()[0], 7.0982, 14, map().a());
    }
}
