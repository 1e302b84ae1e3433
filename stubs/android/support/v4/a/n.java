package android.support.v4.a;

import android.app.FragmentManager;

/** Stand-in for the support library's FragmentManager, handing on to the framework's. */
public class n {

    private final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    /** begin a transaction */
    public s a() {
        return new s(manager.beginTransaction());
    }

    /** pop the back stack */
    public void b() {
        manager.popBackStack();
    }

    /** back stack entry count */
    public int d() {
        return manager.getBackStackEntryCount();
    }
}
