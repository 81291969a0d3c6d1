package app.wallpaper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Fills the more grid from the bundled wallpaper.json when the download fails.
 */
public class MoreLoadErrorListener implements Response.ErrorListener {
    public final MoreFragment fragment;

    public MoreLoadErrorListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every failure falls back to the bundled entries; the VolleyError is not read.
        fragment.loadMoreItems();
    }
}
