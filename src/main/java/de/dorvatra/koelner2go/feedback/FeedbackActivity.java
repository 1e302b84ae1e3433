/*
 * Hosts the feedback flow. It starts on the choice screen, moves once to either the rate screen
 * (onPositive) or the e-mail screen (onNegative), and closes when any screen calls onFinish. It
 * owns the analytics tracker and passes it, together with itself as FeedbackListener, to the three
 * fragments it creates in onCreate. navigationState records the branch taken: 0 means still on the
 * choice screen, 1 the rate screen, 2 the e-mail screen.
 */
package de.dorvatra.koelner2go.feedback;

import android.os.Bundle;
import android.support.v4.a.i;
import android.support.v4.a.n;

import de.dorvatra.koelner2go.Application;

public class FeedbackActivity extends android.support.v7.app.e implements FeedbackListener {

    
    // navigation between fragments
    private int navigationState = 0;
    protected FeedbackFragment choiceFragment;
    protected FeedbackFragment rateFragment;
    protected FeedbackFragment emailFragment;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(de.dorvatra.koelner2go.R.layout.activity_feedback);
        getWindow().setBackgroundDrawable(null);
        
        // The tracker is made first: each fragment reads it once, when it is attached.
        tracker = new com.google.android.gms.analytics.d();
        // Moving these lines above the tracker assignment would leave each fragment holding null,
        // and every report would be skipped.
        choiceFragment = ChoiceFragment.newInstance().attach(this);
        rateFragment = RateFragment.newInstance().attach(this);
        emailFragment = EmailFragment.newInstance().attach(this);
        
        f()
            .a()
            .a(de.dorvatra.koelner2go.R.id.feedback_container, (i) choiceFragment)
            .c();
    }

    /**
     * Ends the activity, which closes the flow from whichever screen calls it.
     */
    @Override
    public void onFinish() {

        Application.logger.log("FEEDBACK", "onFinish");
        finish();
    }

    @Override
    public void onPositive() {

        Application.logger.log("FEEDBACK", "onPositive");
        // Guards against a second navigation: once the state is 1 or 2, further positive or
        // negative callbacks are ignored.
        if (navigationState != 0)
            return;

        // The state is set before the transaction, so a repeated callback returns early even while
        // the screen change is still running.
        navigationState = 1;
        f()
            .a()
            .a(de.dorvatra.koelner2go.R.anim.slide_in_right, de.dorvatra.koelner2go.R.anim.slide_out_left, de.dorvatra.koelner2go.R.anim.slide_in_left, de.dorvatra.koelner2go.R.anim.slide_out_right)
            .b(de.dorvatra.koelner2go.R.id.feedback_container, (i) rateFragment)
            .a(null)
            .c();
    }

    @Override
    public void onNegative() {

        Application.logger.log("FEEDBACK", "onNegative");
        if (navigationState != 0)
            return;

        // Value 2 marks the e-mail branch; the transaction mirrors onPositive but uses
        // emailFragment.
        navigationState = 2;
        f()
            .a()
            .a(de.dorvatra.koelner2go.R.anim.slide_in_right, de.dorvatra.koelner2go.R.anim.slide_out_left, de.dorvatra.koelner2go.R.anim.slide_in_left, de.dorvatra.koelner2go.R.anim.slide_out_right)
            .b(de.dorvatra.koelner2go.R.id.feedback_container, (i) emailFragment)
            .a(null)
            .c();
    }

    /********************************************/
    /* google analytics tracker dependency      */
    /********************************************/

    private com.google.android.gms.analytics.d tracker;
    
    /**
     * Null until onCreate assigns it; the fragments copy whatever this returns when they are
     * attached.
     */
    @Override
    public com.google.android.gms.analytics.d getTracker() {

        return tracker;
    }
    
    /***************************/
    /* android system callback */
    /***************************/
    
    @Override
    public void onBackPressed() {

        navigationState = 0;
        n manager = f();
        if (manager.d() > 0 && navigationState != 0) {
            manager.b();
        }
        else {
            super.onBackPressed();
        }
    }

}
