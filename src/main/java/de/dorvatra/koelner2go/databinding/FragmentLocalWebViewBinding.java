package de.dorvatra.koelner2go.databinding;

import android.view.View;

import de.dorvatra.koelner2go.R;

/**
 * Binds the layout that shows a local asset page in a web view.
 */
public class FragmentLocalWebViewBinding extends android.b.j {

    private static final android.b.j.b_2 includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.web_view, 1);
    }
    // views
    public final android.webkit.WebView webView;

    public FragmentLocalWebViewBinding(android.b.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, includes, viewIdMap);
        this.webView = (android.webkit.WebView) bindings[1];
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

    public static FragmentLocalWebViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return android.b.f.a(inflater, de.dorvatra.koelner2go.R.layout.fragment_local_web_view, root, attachToRoot, android.b.f.a());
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
