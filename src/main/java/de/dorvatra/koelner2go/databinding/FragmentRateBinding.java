/*
 * Holds a RateFragment and two reusable click listeners, and sets the positive and negative
 * buttons' handlers from them on each pass of b(). The default and thanks layers are exposed as
 * public fields. The dirty bits work as in the other bindings: h() sets bit 0x2 for the first
 * pass, setViewModel sets bit 0x1, and b() swaps the flags for zero under the lock.
 */
package de.dorvatra.koelner2go.databinding;

import android.view.View;

import de.dorvatra.koelner2go.R;
import de.dorvatra.koelner2go.feedback.RateFragment;

/**
 * Binds the rating layout to a RateFragment. Both buttons forward their clicks to the bound
 * fragment.
 */
public class FragmentRateBinding extends android.b.j {

    private static final android.b.j.b_2 includes = null;
    /**
     * Only the layers are looked up by id, and this map gives them slots after the tagged views.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slots 1 and 2 are the buttons tagged in the layout, the layers get slots 3 and 4.
        viewIdMap.put(R.id.layer_default, 3);
        viewIdMap.put(R.id.layer_thanks, 4);
    }
    // views
    private final android.widget.Button positiveButton;
    private final android.widget.Button negativeButton;
    public final android.widget.LinearLayout layerDefault;
    public final android.widget.LinearLayout layerThanks;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private RateFragment viewModel;
    private PositiveClickListener positiveListener;
    private NegativeClickListener negativeListener;

    public FragmentRateBinding(android.b.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots: the root at 0, the two buttons at 1 and 2, and the layers at 3 and
        // 4.
        final Object[] bindings = a(bindingComponent, root, 5, includes, viewIdMap);
        this.positiveButton = (android.widget.Button) bindings[1];
        this.positiveButton.setTag(null);
        this.negativeButton = (android.widget.Button) bindings[2];
        this.negativeButton.setTag(null);
        this.layerDefault = (android.widget.LinearLayout) bindings[3];
        this.layerThanks = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on the tagged views only; the layers, reached through the id map, are
        // left as they are.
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
            // This is true for a new object, since the field starts as all ones and h() then sets
            // 0x2, and it stays true until a pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static FragmentRateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return android.b.f.a(inflater, de.dorvatra.koelner2go.R.layout.fragment_rate, root, attachToRoot, android.b.f.a());
    }

    /** Bit 0x1 records that the fragment changed. */
    public void setViewModel(RateFragment ViewModel) {
        // The fragment is stored before the bit is raised, so any pass the bit starts reads this
        // fragment.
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
        // Taking and zeroing the flags together means a setViewModel call during the pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RateFragment viewModel = this.viewModel;
        PositiveClickListener android_databinding_viewAttributePositiveListener = null;
        NegativeClickListener android_databinding_viewAttributeNegativeListener = null;

        // With flags of 0x1 after setViewModel, or 0x2 after h(), the 0x3 mask lets the listeners
        // be rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no fragment the listeners stay null and the buttons get no click handler.
                if (viewModel != null) {
                    android_databinding_viewAttributePositiveListener = (((positiveListener == null) ? (positiveListener = new PositiveClickListener()) : positiveListener).bind(viewModel));
                    android_databinding_viewAttributeNegativeListener = (((negativeListener == null) ? (negativeListener = new NegativeClickListener()) : negativeListener).bind(viewModel));
                }
        }
        // Both handlers are set even when null, which clears any handlers from a fragment bound
        // earlier.
        if ((dirtyFlags & 0x3L) != 0) {

            this.positiveButton.setOnClickListener(android_databinding_viewAttributePositiveListener);
            this.negativeButton.setOnClickListener(android_databinding_viewAttributeNegativeListener);
        }
    }
    public static class PositiveClickListener implements android.view.View.OnClickListener{
        private RateFragment value;
        public PositiveClickListener bind(RateFragment value) {
            this.value = value;
            // Null in gives null out, so a missing fragment means no handler on the button.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // This is never reached with a null value through b(), which attaches the listener
            // only after bind with a non-null fragment.
            this.value.onPositiveClick(view);
        }
    }
    public static class NegativeClickListener implements android.view.View.OnClickListener{
        private RateFragment value;
        public NegativeClickListener bind(RateFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onNegativeClick(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
