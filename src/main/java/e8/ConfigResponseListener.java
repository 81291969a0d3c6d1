package e8;

import com.android.volley.Response;

import moto.style.picture.activity.SplashActivity;

/**
 * Loads the ad settings from the downloaded configuration JSON.
 */
public class ConfigResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public ConfigResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The body is passed on as received; loadAds does the parsing.
        activity.loadAds(response);
    }
}
