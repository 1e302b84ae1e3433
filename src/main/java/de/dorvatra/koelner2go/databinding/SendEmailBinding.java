/*
 * Binds the send-email layout to an EmailFragment. The constructor picks the two buttons, the two
 * layer layouts and the root from a bindings array. setFeedback stores the fragment and marks it
 * dirty, and b() turns pending dirty bits into click listeners that forward to the fragment's
 * onNegativeClick and onPositiveClick. A long of dirty flags, guarded by synchronizing on the
 * binding, carries changes from the setters to b(): bit 0x1 means the feedback changed and bit 0x2
 * means a full rebind was requested.
 */
package de.dorvatra.koelner2go.databinding;

import android.view.View;

import de.dorvatra.koelner2go.R;
import de.dorvatra.koelner2go.feedback.EmailFragment;

public class SendEmailBinding extends android.b.j {

    private static final android.b.j.b_2 includes = null;
    /**
     * Maps the two layer view ids to slots 3 and 4 of the bindings array read in the constructor.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.layer_default, 3);
        viewIdMap.put(R.id.layer_thanks, 4);
    }
    // views
    public final android.widget.Button negativeButton;
    public final android.widget.Button positiveButton;
    public final android.widget.LinearLayout layerDefault;
    public final android.widget.LinearLayout layerThanks;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private EmailFragment feedback;
    private NegativeClickListener negativeListener;
    private PositiveClickListener positiveListener;

    public SendEmailBinding(android.b.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The returned array is read by fixed slot: 0 is the root layout, 1 the positive button, 2
        // the negative button, and 3 and 4 the layers.
        final Object[] bindings = a(bindingComponent, root, 5, includes, viewIdMap);
        this.negativeButton = (android.widget.Button) bindings[2];
        this.negativeButton.setTag(null);
        this.positiveButton = (android.widget.Button) bindings[1];
        this.positiveButton.setTag(null);
        this.layerDefault = (android.widget.LinearLayout) bindings[3];
        this.layerThanks = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        // h() resets the flags to 0x2, so the first b() run takes the rebind branch even before
        // any feedback is set.
        h();
    }

    /**
     * Replaces every pending bit with 0x2 instead of OR-ing it in, then calls e().
     */
    public void h() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        e();
    }

    /**
     * Reports whether any dirty bit is still pending, reading the flags under the same lock the
     * setters and b() use.
     */
    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static SendEmailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.b.f.a());
    }
    public static SendEmailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.b.e bindingComponent) {
        return android.b.f.a(inflater, de.dorvatra.koelner2go.R.layout.fragment_send_email, root, attachToRoot, bindingComponent);
    }
    /**
     * The field is written before bit 0x1 is set, so a b() pass that sees the bit also reads the
     * new fragment.
     */
    public void setFeedback(EmailFragment Feedback) {
        this.feedback = Feedback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(1);
        super.e();
    }
    
    /**
     * Applies pending changes to the views; it is the only place that clears the flags.
     */
    @Override
    protected void b() {
        // Copies and clears the flags in one locked step, so a setter running after this point
        // leaves its bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailFragment feedback = this.feedback;
        NegativeClickListener android_databinding_viewAttributeNegativeListener = null;
        PositiveClickListener android_databinding_viewAttributePositiveListener = null;

        // Either bit triggers rebinding. For example, after the constructor the flags are 0x2 and
        // feedback is null, so both listeners stay null; after setFeedback they are 0x3 and both
        // get bound.
        if ((dirtyFlags & 0x3L) != 0) {



                if (feedback != null) {
                    // Each listener object is created once and then rebound to the current
                    // fragment on every pass.
                    android_databinding_viewAttributeNegativeListener = (((negativeListener == null) ? (negativeListener = new NegativeClickListener()) : negativeListener).bind(feedback));
                    android_databinding_viewAttributePositiveListener = (((positiveListener == null) ? (positiveListener = new PositiveClickListener()) : positiveListener).bind(feedback));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null feedback this passes null, which removes any earlier click listener from
            // the buttons.
            this.negativeButton.setOnClickListener(android_databinding_viewAttributeNegativeListener);
            this.positiveButton.setOnClickListener(android_databinding_viewAttributePositiveListener);
        }
    }
    public static class NegativeClickListener implements android.view.View.OnClickListener{
        private EmailFragment value;
        /**
         * Returns null for a null fragment, so b() never installs a listener whose onClick would
         * dereference a null value.
         */
        public NegativeClickListener bind(EmailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onNegativeClick(view); 
        }
    }
    public static class PositiveClickListener implements android.view.View.OnClickListener{
        private EmailFragment value;
        /**
         * Same contract as NegativeClickListener.bind, but clicks go to onPositiveClick.
         */
        public PositiveClickListener bind(EmailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onPositiveClick(view); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
