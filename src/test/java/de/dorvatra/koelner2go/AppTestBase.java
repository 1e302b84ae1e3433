/*
 * Base for Robolectric tests that run the app against a local events server, started on port 8642
 * before each test and stopped after it. Tests launch MainActivity through startOnMap, then poll
 * the main looper with await until a condition holds. They read the map screen by walking the
 * window's view tree for views tagged "marker".
 */
package de.dorvatra.koelner2go;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the events server stand-in and the launcher activity, and looks at the map screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected EventServer server;
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        // 8642 is the port in EventApi.baseUrl, so clients built during the test reach this
        // server.
        server = EventServer.start(8642);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the launcher and waits until the map shows markers. */
    protected MainActivity startOnMap(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Returns only once at least one shown marker exists, so callers can inspect markers at
        // once.
        await(() -> !markerTitles().isEmpty());
        return activity;
    }

    /** Runs the main looper until the condition holds, while answers come from the server. */
    protected static void await(BooleanSupplier condition) {
        // The deadline is 10000 ms; with the 20 ms sleep below, that comes to roughly 500 rounds
        // at most.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Running the queued main-looper tasks is what delivers the HTTP answers, since
            // EventApi posts its callbacks to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, so the loop ends here once the deadline has passed.
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected MapFragment mapScreen() {
        // Assumes content_frame still holds the ContentHostFragment, which holds until
        // showFragment replaces it.
        return ((ContentHostFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame)).getContent();
    }

    /** The map that the screen's map fragment hands out. */
    protected com.b.c map() {
        // A one-element array lets the callback lambda hand its argument out.
        com.b.c[] map = new com.b.c[1];
        for (android.app.Fragment child : mapScreen().getChildFragmentManager().getFragments()) {
            if (child instanceof com.b.h) {
                ((com.b.h) child).a((com.b.c m) -> map[0] = m);
            }
        }
        // Lets a callback that was posted, rather than run at once, fill the slot; the result
        // stays null if no callback ran.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    protected List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        for (View marker : markerViews(activity.getWindow().getDecorView(), new ArrayList<>())) {
            titles.add(marker.getContentDescription().toString());
        }
        return titles;
    }

    protected View markerView(String title) {
        for (View marker : markerViews(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (marker.getContentDescription().toString().equals(title)) {
                return marker;
            }
        }
        return null;
    }

    private static List<View> markerViews(View view, List<View> found) {
        // Only markers that are shown count, so hidden marker views are left out of titles and
        // lookups.
        if ("marker".equals(view.getTag()) && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                markerViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
