package android.b;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Android data binding library's ViewDataBinding: the base of the generated
 * bindings. It finds a layout's views for a binding and runs the binding's pending work.
 */
public abstract class j {

    private static final String BINDING_TAG_PREFIX = "binding_";

    protected final e bindingComponent;
    private final View root;

    protected j(e bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.root = root;
    }

    /**
     * Maps the views under root into numBindings slots: slot 0 is the root, a view tagged
     * "binding_N" goes into slot N, and an untagged view whose id is in viewsWithIds into the slot
     * mapped to that id. The first view found for a slot keeps it.
     */
    protected static Object[] a(e bindingComponent, View root, int numBindings, b_2 includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** Tags the root view with this binding. */
    protected void a(View root) {
        root.setTag(this);
    }

    /** Runs the pending bindings, if there are any. */
    public void e() {
        if (c()) {
            b();
        }
    }

    /**
     * A bound property changed. Nothing in the app observes the bindings' properties, so there is
     * no one to tell.
     */
    protected void a(int fieldId) {
    }

    /** Executes the bindings and clears what was pending. */
    protected abstract void b();

    /** Whether bindings are pending. */
    public abstract boolean c();

    /** The root view of the bound layout. */
    public View d() {
        return root;
    }

    /**
     * Stand-in for the library's IncludedLayouts, which describes layouts pulled in with include.
     * No layout here includes another, so bindings pass null.
     */
    public static class b_2 {
    }
}
