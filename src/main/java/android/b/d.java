/*
 * Turns a layout resource id into a new binding object for the view tree under root. Only the six
 * layouts checked in a() have bindings, and any other id ends in an exception rather than a null
 * result.
 */
package android.b;

import android.view.View;

import de.dorvatra.koelner2go.R;
import de.dorvatra.koelner2go.databinding.FragmentDoYouLikeBinding;
import de.dorvatra.koelner2go.databinding.FragmentEventDetailBinding;
import de.dorvatra.koelner2go.databinding.FragmentLocalWebViewBinding;
import de.dorvatra.koelner2go.databinding.FragmentRateBinding;
import de.dorvatra.koelner2go.databinding.FragmentSearchBarBinding;
import de.dorvatra.koelner2go.databinding.SendEmailBinding;

/**
 * The app's generated binding mapper (DataBinderMapper): data binding writes it into the app, as
 * only the app knows which binding class belongs to which of its layouts.
 */
public class d {

    /**
     * Compares layoutId with each known layout in turn and builds a fresh binding on every call,
     * so two calls for the same layout give two separate bindings.
     */
    public j a(e bindingComponent, View root, int layoutId) {
        if (layoutId == R.layout.fragment_send_email) {
            return new SendEmailBinding(bindingComponent, root);
        }
        if (layoutId == R.layout.fragment_do_you_like) {
            return new FragmentDoYouLikeBinding(bindingComponent, root);
        }
        if (layoutId == R.layout.fragment_rate) {
            return new FragmentRateBinding(bindingComponent, root);
        }
        if (layoutId == R.layout.fragment_local_web_view) {
            return new FragmentLocalWebViewBinding(bindingComponent, root);
        }
        if (layoutId == R.layout.fragment_event_detail) {
            return new FragmentEventDetailBinding(bindingComponent, root);
        }
        if (layoutId == R.layout.fragment_search_bar) {
            return new FragmentSearchBarBinding(bindingComponent, root);
        }
        // The id is shown in hex, so for instance 255 appears as 0xff.
        throw new IllegalArgumentException("no binding for layout 0x" + Integer.toHexString(layoutId));
    }
}
