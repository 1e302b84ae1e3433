/*
 * Keeps a ChoiceFragment and three reusable click listeners, and on each binding pass b() sets the
 * buttons' handlers from them. Changes are tracked in mDirtyFlags under the object's lock: h()
 * marks the first pass, setViewModel marks a fragment change, and b() takes and clears the flags
 * before acting. The buttons call the fragment's onPositiveClick, onNegativeClick or onLaterClick.
 */
package de.dorvatra.koelner2go.databinding;

import android.view.View;

import de.dorvatra.koelner2go.feedback.ChoiceFragment;

/**
 * Binds the "do you like the app" layout to a ChoiceFragment. The three buttons forward their
 * clicks to the bound fragment.
 */
public class FragmentDoYouLikeBinding extends android.b.j {

    /**
     * There are no includes and no id map, so every bound view is found by its tag, in four slots
     * with the root at slot 0.
     */
    private static final android.b.j.b_2 includes = null;
    private static final android.util.SparseIntArray viewIdMap = null;
    // views
    private final android.widget.Button positiveButton;
    private final android.widget.Button negativeButton;
    private final android.widget.Button laterButton;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private ChoiceFragment viewModel;
    /**
     * Each listener is made on first need and then reused, and each pass only points it at the
     * current fragment.
     */
    private PositiveClickListener positiveListener;
    private NegativeClickListener negativeListener;
    private LaterClickListener laterListener;

    public FragmentDoYouLikeBinding(android.b.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 3 are the buttons tagged binding_1 to binding_3 in the layout.
        final Object[] bindings = a(bindingComponent, root, 4, includes, viewIdMap);
        this.positiveButton = (android.widget.Button) bindings[1];
        // Once the button is held in a field, its layout tag is cleared.
        this.positiveButton.setTag(null);
        this.negativeButton = (android.widget.Button) bindings[2];
        this.negativeButton.setTag(null);
        this.laterButton = (android.widget.Button) bindings[3];
        this.laterButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        h();
    }

    /** Sets only bit 0x2, so the first b() pass runs even if setViewModel is never called. */
    public void h() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            // Any set bit, including the all-ones value the field starts with, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static FragmentDoYouLikeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return android.b.f.a(inflater, de.dorvatra.koelner2go.R.layout.fragment_do_you_like, root, attachToRoot, android.b.f.a());
    }

    /** Bit 0x1 records that the fragment changed. */
    public void setViewModel(ChoiceFragment ViewModel) {
        // The fragment is stored before the flag is set, so a pass started by the flag sees the
        // new fragment.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(1);
        super.e();
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a change that lands during the pass
        // sets its bit again and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChoiceFragment viewModel = this.viewModel;
        PositiveClickListener android_databinding_viewAttributePositiveListener = null;
        NegativeClickListener android_databinding_viewAttributeNegativeListener = null;
        LaterClickListener android_databinding_viewAttributeLaterListener = null;

        // Mask 0x3 joins bit 0x1 from setViewModel and bit 0x2 from h(). For instance, flags of
        // 0x2 after construction still enter this branch.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no fragment the listeners stay null and the buttons get no click handler.
                if (viewModel != null) {
                    android_databinding_viewAttributePositiveListener = (((positiveListener == null) ? (positiveListener = new PositiveClickListener()) : positiveListener).bind(viewModel));
                    android_databinding_viewAttributeNegativeListener = (((negativeListener == null) ? (negativeListener = new NegativeClickListener()) : negativeListener).bind(viewModel));
                    android_databinding_viewAttributeLaterListener = (((laterListener == null) ? (laterListener = new LaterClickListener()) : laterListener).bind(viewModel));
                }
        }
        // The handlers are set even when null, so binding a null fragment removes the handlers
        // left by an earlier one.
        if ((dirtyFlags & 0x3L) != 0) {

            this.positiveButton.setOnClickListener(android_databinding_viewAttributePositiveListener);
            this.negativeButton.setOnClickListener(android_databinding_viewAttributeNegativeListener);
            this.laterButton.setOnClickListener(android_databinding_viewAttributeLaterListener);
        }
    }
    public static class PositiveClickListener implements android.view.View.OnClickListener{
        private ChoiceFragment value;
        public PositiveClickListener bind(ChoiceFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // This relies on value being set: b() only attaches this listener after binding it to
            // a non-null fragment.
            this.value.onPositiveClick(view);
        }
    }
    public static class NegativeClickListener implements android.view.View.OnClickListener{
        private ChoiceFragment value;
        public NegativeClickListener bind(ChoiceFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onNegativeClick(view);
        }
    }
    public static class LaterClickListener implements android.view.View.OnClickListener{
        private ChoiceFragment value;
        public LaterClickListener bind(ChoiceFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onLaterClick(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
