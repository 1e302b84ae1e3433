/*
 * Shows the send-email screen. A positive click reports the choice, switches to the thanks layer
 * and opens a chooser for an e-mail to the feedback address. A negative click reports, marks
 * feedback as done and closes the flow. Once the e-mail chooser was attempted, the overridden t()
 * schedules the listener's onFinish two seconds later; attach must run before the buttons are used
 * so the listener and tracker are set.
 */
package de.dorvatra.koelner2go.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.a.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import de.dorvatra.koelner2go.Application;
import de.dorvatra.koelner2go.databinding.SendEmailBinding;

public class EmailFragment extends i implements FeedbackFragment {

    private FeedbackListener listener;
    private com.google.android.gms.analytics.d tracker;
    private boolean hasLaunchedEmail = false;
    
    public static EmailFragment newInstance() {
        
        return new EmailFragment();
    }

    protected SendEmailBinding binding;
    
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        binding = SendEmailBinding.inflate(inflater, container, false);
        // The binding forwards button clicks to this fragment's onPositiveClick and
        // onNegativeClick.
        binding.setFeedback(this);
        return binding.d();
    }
    
    public FeedbackFragment attach(FeedbackListener dialog) {

        listener = dialog;
        tracker = listener.getTracker();
        return this;
    }
    
    public void onPositiveClick(View view) {

        // The layers are switched first, so the thanks text is already showing when the chooser or
        // the error toast appears.
        binding.layerDefault.setVisibility(View.GONE);
        binding.layerThanks.setVisibility(View.VISIBLE);
        
        if (tracker != null) {
            tracker.a(new com.google.android.gms.analytics.b_2.a_2(
                    l().getString(de.dorvatra.koelner2go.R.string.gag_category_feedback),
                    l().getString(de.dorvatra.koelner2go.R.string.gag_feedback_email_positive)
            ).a());
        }

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/email");
        // EXTRA_EMAIL expects an array of addresses, hence a one-element array holding the address
        // from resources.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ l().getString(de.dorvatra.koelner2go.R.string.feedback_email) });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, l().getString(de.dorvatra.koelner2go.R.string.feedback_email_title) + ", Version 1.0.3.23");
        try {
            // If starting the chooser throws ActivityNotFoundException, a long toast is shown
            // instead.
            a(Intent.createChooser(emailIntent, "Send Feedback:"));
        } 
        catch (ActivityNotFoundException ex) {
            Toast.makeText(j(), l().getString(de.dorvatra.koelner2go.R.string.email_app_not_installed), Toast.LENGTH_LONG).show();
        }

        // Set even when the start failed, so t() still schedules the delayed finish in that case.
        hasLaunchedEmail = true;
    }

    public void onNegativeClick(View view) {

        if (tracker != null) {
            tracker.a(new com.google.android.gms.analytics.b_2.a_2(
                    l().getString(de.dorvatra.koelner2go.R.string.gag_category_feedback),
                    l().getString(de.dorvatra.koelner2go.R.string.gag_feedback_email_negative)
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

        // close the feedback dialog shortly after the e-mail app has been launched
        if (hasLaunchedEmail) {
            new Handler().postDelayed(() -> {
                if (listener != null) {
                    listener.onFinish();
                }
            }, 2000);
        }

        super.t();
    }

    /**
     * FeedbackPrompter.showIfDue reads this flag and stops opening the feedback flow once it is
     * true.
     */
    private void markFeedbackDone() {
        
        Application.preferences.putBoolean("feedbackDone", true);
    }

}
