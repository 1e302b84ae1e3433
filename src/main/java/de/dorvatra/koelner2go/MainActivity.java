package de.dorvatra.koelner2go;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import de.dorvatra.koelner2go.feedback.FeedbackPrompter;

/**
 * The launcher: shows the map content, the loading indicator and the fragments that the content
 * navigates to. An event link (koelner2go://event/SLUG) opens that event on the map.
 */
public class MainActivity extends android.support.v7.app.e implements ProgressHost, HostCallbacks.NavigationHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getFragmentManager().addOnBackStackChangedListener(() -> {
            if (f().d() == 0) {
                setTitle(R.string.title_map);
            }
        });
        setTitle(R.string.title_map);

        FeedbackPrompter.recordAppStart();
        FeedbackPrompter.showIfDue(this);

        if (savedInstanceState == null) {
            ContentHostFragment contentHost = new ContentHostFragment();
            f().a().a(R.id.content_frame, contentHost).c();
            Intent intent = getIntent();
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                contentHost.getContent().fetchEventBySlug(intent.getData().getLastPathSegment());
            }
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        setLoadingVisibility(View.GONE);
    }

    // fragments restored with the activity ask for it before the content is set
    private void setLoadingVisibility(int visibility) {
        View indicator = findViewById(R.id.loading_indicator);
        if (indicator != null) {
            indicator.setVisibility(visibility);
        }
    }

    @Override
    public void showFragment(android.support.v4.a.i fragment, String title) {
        f().a().b(R.id.content_frame, fragment).a(null).c();
        setTitle(title);
    }

    /** A shown back handler goes first, then the back stack, then the app is left. */
    @Override
    public void onBackPressed() {
        Fragment shown = getFragmentManager().findFragmentById(R.id.content_frame);
        if (shown instanceof HostCallbacks.BackHandler && ((HostCallbacks.BackHandler) shown).handleBack()) {
            return;
        }
        super.onBackPressed();
    }
}
