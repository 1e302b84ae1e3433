package android.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Android data binding library's DataBindingUtil: inflates a layout and returns
 * its binding, which the app's own mapper (d) picks by layout id.
 */
public class f {

    private static final d mapper = new d();

    private f() {
    }

    /** The default binding component. The app sets none, so it is null as in the library. */
    public static e a() {
        return null;
    }

    /**
     * Inflates layoutId and binds it. When attached, inflate returns the parent, so the binding
     * takes the parent's last child, the view just added.
     */
    @SuppressWarnings("unchecked")
    public static <T extends j> T a(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, e bindingComponent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) mapper.a(bindingComponent, root, layoutId);
    }
}
