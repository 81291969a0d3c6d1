package app.wallpaper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Fills the wallpaper grid from the bundled wallpaper.json when the download fails.
 */
public class DataLoadErrorListener implements Response.ErrorListener {
    public final DataFragment fragment;

    public DataLoadErrorListener(DataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every failure falls back to the bundled wallpapers; the VolleyError is not read.
        fragment.loadDataItems();
    }
}
