/*
 * Callbacks the feedback screens use to navigate, finish and get the tracker.
 */
package de.dorvatra.koelner2go.feedback;

public interface FeedbackListener {

    void onFinish();
    void onPositive();
    void onNegative();
    com.google.android.gms.analytics.d getTracker();
}
