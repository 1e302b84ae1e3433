/*
 * Drives the details screen through the map and then reads the results: what the web view was
 * given, the share chooser, the intent a tapped link starts, and the fragment that back leaves in
 * place. openDetails taps a marker and then its tagged info window. It must idle the main looper
 * so the fragment change has landed before the web view is looked up; the tests then read
 * everything from that view and the activity's started intents.
 */
package de.dorvatra.koelner2go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The event details: the server's text, sharing, links and back. */
public class DetailsTest extends AppTestBase {

    /**
     * Returns the details web view once a loadDataWithBaseURL call has been recorded for it. The
     * title must belong to a marker the map shows.
     */
    private WebView openDetails(String title) {
        startOnMap(null);
        markerView(title).performClick();
        activity.getWindow().getDecorView().findViewWithTag("info_window").performClick();
        // Idling the main looper runs the posted fragment change; without it R.id.web_view may not
        // exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) activity.findViewById(R.id.web_view);
        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        return page;
    }

    @Test
    public void theDetailsShowTheTextAndShareTitleAndUrl() {
        WebView page = openDetails("Jazz am Roncalliplatz");
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(page).getLastLoadDataWithBaseURL();
        // The page holds the server's text inside a full HTML document, so it must end with the
        // closing tag.
        assertTrue(data.data.contains("Jazz am Roncalliplatz"));
        assertTrue(data.data.endsWith("</html>"));

        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_item_share).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_item_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the intent the chooser wraps: the title, a newline, then the
        // event's web address.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Jazz am Roncalliplatz\n"));
        assertTrue(text.endsWith("https://example.org/koeln/events/jazz-am-roncalliplatz"));
    }

    @Test
    public void aFailedFetchHidesTheLoading() {
        startOnMap(null);
        markerView("Orgelkonzert im Dom").performClick();
        // Stopping the server after the marker tap but before the info window tap makes only the
        // details fetch fail, not the map's.
        server.stop();
        activity.getWindow().getDecorView().findViewWithTag("info_window").performClick();
        await(() -> activity.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
    }

    @Test
    public void aLinkOpensOutsideAndBackReturnsToTheMap() {
        WebView page = openDetails("Orgelkonzert im Dom");
        // Calls the client as the web view would when a link is tapped; the test expects the URL
        // to be handed to an outside ACTION_VIEW activity.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/dom");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/dom", view.getDataString());

        activity.onBackPressed();
        // Back pops the details, and idling lets the pop finish before the fragment check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof ContentHostFragment);
    }
}
