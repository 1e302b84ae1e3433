/*
 * Decides when to open FeedbackActivity. recordAppStart keeps a persisted start counter, and
 * showIfDue opens the activity when that count is a multiple of three, unless feedback was marked
 * done or the prompt was already shown in this process.
 */
package de.dorvatra.koelner2go.feedback;

import android.content.Context;
import android.content.Intent;

import de.dorvatra.koelner2go.Application;

public class FeedbackPrompter {

    // track for each app session if feedback dialog has been shown already.
    private static boolean feedbackShown = false;

    public static void recordAppStart() {

        int numAppStarted = Application.preferences.getInt("feedbackAppStarts", 0);
        numAppStarted += 1;
        // keep the counter bounded
        if (numAppStarted >= 30000) {
            // Example: a stored 29999 becomes 30000 here and is saved as 0.
            numAppStarted = 0;
        }
        Application.preferences.putInt("feedbackAppStarts", numAppStarted);
    }

    public static void showIfDue(Context context) {

        if (Application.preferences.getBoolean("feedbackDone", false))
            return;

        if (feedbackShown)
            return;

        int numAppStarted = Application.preferences.getInt("feedbackAppStarts", 0);
        // Example: counts 3, 6 and 9 open the activity, but 4 and 5 do not; a count of 0, as
        // before any recorded start, also matches.
        if (numAppStarted % 3 == 0) {
            // Set before starting the activity, so later calls in the same process return early.
            feedbackShown = true;
            context.startActivity(new Intent(context, FeedbackActivity.class));
        }
    }

}
