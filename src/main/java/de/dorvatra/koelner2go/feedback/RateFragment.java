/*
 * Shows the rate screen. A positive click switches to the thanks layer, reports the choice, marks
 * feedback as done and opens the store address from resources. A negative click reports, marks
 * feedback as done and ends the flow through onFinish. Both choices set the feedbackDone
 * preference, so FeedbackPrompter stops prompting after either. When the store launch was
 * attempted, the overridden t() schedules onFinish two seconds later.
 */
package de.dorvatra.koelner2go.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.a.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import de.dorvatra.koelner2go.Application;
import de.dorvatra.koelner2go.databinding.FragmentRateBinding;

public class RateFragment extends i implements FeedbackFragment {

    private FeedbackListener listener;
    private com.google.android.gms.analytics.d tracker;
    private boolean hasLaunchedStore = false;
    
    public static RateFragment newInstance() {
        
        return new RateFragment();
    }

    protected FragmentRateBinding binding;
    
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        binding = FragmentRateBinding.inflate(inflater, container, false);
        binding.setViewModel(this);
        return binding.d();
    }

    public FeedbackFragment attach(FeedbackListener dialog) {

        listener = dialog;
        tracker = listener.getTracker();
        return this;
    }
    
    public void onPositiveClick(View view) {
        
        binding.layerDefault.setVisibility(View.GONE);
        binding.layerThanks.setVisibility(View.VISIBLE);
        
        if (tracker != null) {
            tracker.a(new com.google.android.gms.analytics.b_2.a_2(
                    l().getString(de.dorvatra.koelner2go.R.string.gag_category_feedback),
                    l().getString(de.dorvatra.koelner2go.R.string.gag_feedback_rate_positive)
            ).a());
        }
        
        // Marked done before the store is started, so the flag is saved even when no app can open
        // the address.
        markFeedbackDone();

        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW on this address lets the system pick a handling app; if none exists,
        // ActivityNotFoundException leads to the toast below.
        marketIntent.setData(Uri.parse(l().getString(de.dorvatra.koelner2go.R.string.appstore_url)));
        try {
            a(marketIntent);
        } catch (android.content.ActivityNotFoundException anfe) {

            Toast.makeText(j(), l().getString(de.dorvatra.koelner2go.R.string.playstore_not_installed), Toast.LENGTH_LONG).show();
        }
    
        // Set whether or not the start succeeded, so t() still schedules the delayed finish after
        // the toast.
        hasLaunchedStore = true;
    }

    public void onNegativeClick(View view) {

        if (tracker != null) {
            tracker.a(new com.google.android.gms.analytics.b_2.a_2(
                    l().getString(de.dorvatra.koelner2go.R.string.gag_category_feedback),
                    l().getString(de.dorvatra.koelner2go.R.string.gag_feedback_rate_negative)
            ).a());
        }

        markFeedbackDone();

        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * onFinish runs 2000 ms later on the looper of the thread that called t(), and the listener is
     * null-checked only when the delay ends.
     */
    @Override
    public void t() {

        // close the feedback dialog shortly after the store has been launched
        if (hasLaunchedStore) {
            new Handler().postDelayed(() -> {
                if (listener != null) {
                    listener.onFinish();
                }
            }, 2000);
        }

        super.t();
    }

    private void markFeedbackDone() {
        
        Application.preferences.putBoolean("feedbackDone", true);
    }
}
