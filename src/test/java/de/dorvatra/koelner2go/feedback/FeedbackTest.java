/*
 * Checks when MainActivity starts FeedbackActivity and where the prompt's buttons lead.
 * startPrompts creates a MainActivity and searches every activity it started for the prompt. click
 * presses a button by its text and runs the looper, and lastHit reads the tracker's last hit.
 * feedbackShown is a static field that outlives each activity, so it is reset before every test
 * and again where a test stands for a restart of the app.
 */
package de.dorvatra.koelner2go.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import de.dorvatra.koelner2go.Application;
import de.dorvatra.koelner2go.MainActivity;
import de.dorvatra.koelner2go.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;

/** The feedback prompt: when it comes, and where its answers lead. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void newProcess() {
        // Reflection sets the private static flag back to false, as a fresh process would have it.
        ReflectionHelpers.setStaticField(FeedbackPrompter.class, "feedbackShown", false);
    }

    /**
     * create alone counts as a start here. Started intents are drained in order, and any whose
     * component is FeedbackActivity counts as a prompt.
     */
    private static boolean startPrompts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(FeedbackActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private static void click(Activity activity, int textId) {
        ArrayList<View> found = new ArrayList<>();
        // Gathers every view showing the string and clicks the last one found in the tree.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastHit(FeedbackActivity activity) {
        // Joins the last hit's "&ec" and "&ea" entries with a slash, as in
        // "feedback/do_you_like_later".
        Map<String, String> hit = activity.getTracker().hits.get(activity.getTracker().hits.size() - 1);
        return hit.get("&ec") + "/" + hit.get("&ea");
    }

    @Test
    public void thePromptComesOnTheThirdStartAndAfterLaterOnTheSixth() {
        // Starts one and two don't prompt; the third does.
        assertEquals(false, startPrompts());
        assertEquals(false, startPrompts());
        assertEquals(true, startPrompts());

        FeedbackActivity prompt = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // "Later" records its hit and finishes the prompt without ending the prompts for good.
        click(prompt, R.string.feedback_later);
        assertEquals("feedback/do_you_like_later", lastHit(prompt));
        assertTrue(prompt.isFinishing());

        // Resetting the flag stands for a new process; three more starts, six in all, prompt
        // again.
        newProcess();
        assertEquals(false, startPrompts());
        assertEquals(false, startPrompts());
        assertEquals(true, startPrompts());
    }

    @Test
    public void yesThenRateOpensTheStoreAndEndsThePrompts() {
        FeedbackActivity prompt = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // "Yes" and then "rate now" opens the store address from appstore_url and shows the thanks
        // layer.
        click(prompt, R.string.feedback_yes);
        click(prompt, R.string.feedback_rate_now);

        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(prompt.getString(R.string.appstore_url), store.getDataString());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.layer_thanks).getVisibility());
        assertEquals("feedback/rate_positive", lastHit(prompt));
        // feedbackDone is stored, so even with the start count set to 2, as after two starts, the
        // next start brings no prompt.
        assertTrue(Application.preferences.getBoolean("feedbackDone", false));
        Application.preferences.putInt("feedbackAppStarts", 2);
        assertEquals(false, startPrompts());
    }

    @Test
    public void noThenYesOpensTheMailChooser() {
        FeedbackActivity prompt = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(prompt, R.string.feedback_no);
        // "No" and then "yes" leads to mail rather than the store.
        click(prompt, R.string.feedback_yes);

        Intent chooser = shadowOf(prompt).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(prompt.getString(R.string.feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.layer_thanks).getVisibility());
        assertEquals("feedback/email_positive", lastHit(prompt));
        // Only the chooser was started; no second activity follows it.
        assertNull(shadowOf(prompt).getNextStartedActivity());
    }
}
