package o2;

import android.content.SharedPreferences;

/**
 * Holds the app's default preferences, set when SplashActivity starts.
 */
public class PreferenceHolder {
    public static SharedPreferences preferences;
}
