/*
 * Shows the do-you-like question and turns each of its three buttons into an analytics report
 * followed by a callback on the attached FeedbackListener. attach must run before the buttons are
 * used. It stores the listener and copies its tracker only once, so a tracker the listener returns
 * later is never seen. The inflated binding gets this fragment as its view model, which is how the
 * layout reaches the click handlers.
 */
package de.dorvatra.koelner2go.feedback;

import android.os.Bundle;
import android.support.v4.a.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.dorvatra.koelner2go.databinding.FragmentDoYouLikeBinding;

public class ChoiceFragment extends i implements FeedbackFragment {

    private FeedbackListener listener;
	private com.google.android.gms.analytics.d tracker;

    public static ChoiceFragment newInstance() {
        
        return new ChoiceFragment();
    }

    protected FragmentDoYouLikeBinding binding;
    
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Inflated with attachToRoot false, so the view is not added to container here.
        binding = FragmentDoYouLikeBinding.inflate(inflater, container, false);
        binding.setViewModel(this);
        return binding.d();
    }

    /**
     * Dereferences dialog at once, so a null argument throws NullPointerException. Returns this so
     * it can be chained after newInstance().
     */
    public FeedbackFragment attach(FeedbackListener dialog) {

        listener = dialog;
        tracker = listener.getTracker();
        return this;
    }


    /**
     * Reporting is skipped when attach found no tracker, and the callback is skipped when attach
     * was never called. With FeedbackActivity as the listener, onPositive leads to the rate
     * screen.
     */
    public void onPositiveClick(View view) {

        if (tracker != null) {
            tracker.a(new com.google.android.gms.analytics.b_2.a_2(
                    l().getString(de.dorvatra.koelner2go.R.string.gag_category_feedback),
                    l().getString(de.dorvatra.koelner2go.R.string.gag_feedback_do_you_like_positive)
            ).a());
        }

        if (listener != null) {
            listener.onPositive();
        }
    }

    /**
     * With FeedbackActivity as the listener, onNegative leads to the e-mail screen.
     */
    public void onNegativeClick(View view) {

        if (tracker != null) {
            tracker.a(new com.google.android.gms.analytics.b_2.a_2(
                    l().getString(de.dorvatra.koelner2go.R.string.gag_category_feedback),
                    l().getString(de.dorvatra.koelner2go.R.string.gag_feedback_do_you_like_negative)
            ).a());
        }

        if (listener != null) {
            listener.onNegative();
        }
    }

    /**
     * Unlike the other two buttons, this ends the flow through onFinish without choosing a screen.
     */
    public void onLaterClick(View view) {

        if (tracker != null) {
            tracker.a(new com.google.android.gms.analytics.b_2.a_2(
                    l().getString(de.dorvatra.koelner2go.R.string.gag_category_feedback),
                    l().getString(de.dorvatra.koelner2go.R.string.gag_feedback_do_you_like_later)
            ).a());
        }

        if (listener != null) {
            listener.onFinish();
        }
    }
}
