package de.dorvatra.koelner2go.databinding;

import android.view.View;

import de.dorvatra.koelner2go.R;

/**
 * Binds the map's search bar layout: the menu, my-location and filter buttons and the search
 * field. Their listeners are set by SearchFragment.
 */
public class FragmentSearchBarBinding extends android.b.j {

    private static final android.b.j.b_2 includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.menu_button, 1);
        viewIdMap.put(R.id.search_text, 2);
        viewIdMap.put(R.id.my_location_button, 3);
        viewIdMap.put(R.id.filter_button, 4);
    }
    // views
    public final android.widget.Button menuButton;
    public final android.widget.EditText searchText;
    public final android.widget.Button myLocationButton;
    public final android.widget.Button filterButton;

    public FragmentSearchBarBinding(android.b.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 5, includes, viewIdMap);
        this.menuButton = (android.widget.Button) bindings[1];
        this.searchText = (android.widget.EditText) bindings[2];
        this.myLocationButton = (android.widget.Button) bindings[3];
        this.filterButton = (android.widget.Button) bindings[4];
        a(root);
        h();
    }

    /** The layout has no variables, so bit 0x1 only marks the first pass. */
    public void h() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static FragmentSearchBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return android.b.f.a(inflater, de.dorvatra.koelner2go.R.layout.fragment_search_bar, root, attachToRoot, android.b.f.a());
    }

    @Override
    protected void b() {
        // Nothing is bound by expression, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
