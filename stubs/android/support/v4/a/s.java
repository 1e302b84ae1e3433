package android.support.v4.a;

import android.app.FragmentTransaction;

/** Stand-in for the support library's FragmentTransaction, handing on to the framework's. */
public class s {

    private final FragmentTransaction transaction;

    s(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add */
    public s a(int containerViewId, i fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** replace */
    public s b(int containerViewId, i fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** custom animations (animator resources) */
    public s a(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    /** add to back stack */
    public s a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit */
    public int c() {
        return transaction.commit();
    }

    /** commit, allowing state loss */
    public int e() {
        return transaction.commitAllowingStateLoss();
    }
}
