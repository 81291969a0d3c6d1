package app.wallpaper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Fills the category grid from the bundled wallpaper.json when the download fails.
 */
public class CategoryLoadErrorListener implements Response.ErrorListener {
    public final CategoryFragment fragment;

    public CategoryLoadErrorListener(CategoryFragment fragment) {
        // Whatever the error, whether timeout, HTTP status or no network, the grid falls back to
        // the bundled categories.
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is never read: every failure takes the same fallback.
        fragment.loadCategories();
    }
}
