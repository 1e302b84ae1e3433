package de.dorvatra.koelner2go;

/**
 * Callbacks between the launcher activity and the fragments it shows.
 */
public interface HostCallbacks {

    /** A shown fragment that may consume a back press before the activity handles it. */
    interface BackHandler {
        /** @return true when the back press was consumed */
        boolean handleBack();
    }

    /** Shows a fragment in place of the content, on the back stack, with its title. */
    interface NavigationHost {
        void showFragment(android.support.v4.a.i fragment, String title);
    }
}
