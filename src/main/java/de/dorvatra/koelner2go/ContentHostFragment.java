package de.dorvatra.koelner2go;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

/**
 * Hosts the map content and hands it the search bar's listeners: the filter button opens the
 * category menu, whose clicks go to the content, and the menu button opens the app menu.
 */
public class ContentHostFragment extends android.support.v4.a.i {

    /** Content that handles the category menu's clicks. */
    public interface MenuClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private MapFragment content = new MapFragment();
    private PopupMenu categoryMenu;
    private PopupMenu appMenu;

    public MapFragment getContent() {
        return content;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // a recreated host gets its content back from the saved state
        if (savedInstanceState != null) {
            content = (MapFragment) getChildFragmentManager().findFragmentById(R.id.content_host_frame);
        }
        content.setDetailListener((HostCallbacks.NavigationHost) k());
        content.setFilterListener(() -> categoryMenu.show());
        content.setMenuListener(() -> appMenu.show());
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_host, container, false);
        PopupMenu previous = categoryMenu;
        categoryMenu = new PopupMenu(j(), view);
        categoryMenu.inflate(R.menu.categories);
        // a view made again keeps the categories that were checked
        for (int i = 0; previous != null && i < previous.getMenu().size(); i++) {
            categoryMenu.getMenu().getItem(i).setChecked(previous.getMenu().getItem(i).isChecked());
        }
        categoryMenu.setOnMenuItemClickListener(content::onMenuItemClick);
        appMenu = new PopupMenu(j(), view);
        appMenu.inflate(R.menu.app_menu);
        appMenu.setOnMenuItemClickListener(item -> {
            ((HostCallbacks.NavigationHost) k()).showFragment(AssetPageFragment.newInstance("about.html"), a(R.string.title_about));
            return true;
        });
        if (!content.isAdded()) {
            n().a().a(R.id.content_host_frame, content).c();
        }
        return view;
    }
}
