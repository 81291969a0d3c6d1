package app.wallpaper;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import f8.DataAdapter;

import i8.WallpaperItem;

/**
 * Shows the wallpapers whose title contains the typed text, ignoring case; empty text shows all.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final DataFragment fragment;

    public SearchQueryListener(DataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submitting to the SearchView; filtering already happens on every
        // change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Both sides are lowercased, so "RED" matches a title "Red Classic".
        String query = newText.toLowerCase();
        ArrayList<WallpaperItem> found = new ArrayList<>();
        // Always filters the full dataItems, so deleting letters widens the result again.
        for (WallpaperItem item : fragment.dataItems) {
            // Ad rows have no title: they stay only in the whole list.
            if (query.isEmpty() || (item.title != null && item.title.toLowerCase().contains(query))) {
                found.add(item);
            }
        }
        // The span lookup asks DataFragment.adapter for view types, so both adapters change.
        fragment.adapter = new DataAdapter(found, fragment.getContext());
        fragment.recyclerView.setAdapter(fragment.adapter);
        return true;
    }
}
