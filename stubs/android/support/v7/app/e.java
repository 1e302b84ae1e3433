package android.support.v7.app;

import android.app.Activity;
import android.support.v4.a.n;

/**
 * Stand-in for the support library's AppCompatActivity: a framework Activity (its theme gives the
 * action bar) whose back press pops the fragment back stack before it leaves.
 */
public class e extends Activity {

    /** the fragment manager */
    public n f() {
        return new n(getFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
