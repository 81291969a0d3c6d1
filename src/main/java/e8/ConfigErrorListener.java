package e8;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import moto.style.picture.activity.SplashActivity;

/**
 * Loads the ad settings from the bundled wallpaper.json when the download fails.
 */
public class ConfigErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public ConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any download error, whatever its kind, falls back to the ad settings bundled in
        // wallpaper.json.
        activity.loadAdsFromAssets();
    }
}
