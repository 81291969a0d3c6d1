/*
 * Runs SplashActivity under Robolectric with no active network and checks the consent it stores,
 * the ad settings in AppConfig and the move to MainActivity. Clearing GdprManager's in-memory
 * consent before a launch imitates a new process, so a later launch in the same test sees only
 * what the earlier one stored in preferences. The consent dialog is answered by clicking its
 * buttons, while the config listeners are called directly with edited copies of the wallpaper.json
 * asset.
 */
package moto.style.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.volley.VolleyError;

import e8.ConfigErrorListener;
import e8.ConfigResponseListener;

import g8.AppConfig;

import moto.style.picture.activity.MainActivity;
import moto.style.picture.activity.SplashActivity;

import n7.ConsentDialogFragment;
import n7.GdprManager;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * SplashActivity settles consent, loads the ad settings and opens MainActivity, offline.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newProcessOffline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GdprManager.getInstance().consentInfo = null;
        // Cleared so the AppConfig assertions can pass only on values set during this test.
        AppConfig.selectMainAds = null;
    }

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private DialogFragment consentDialog(SplashActivity splash) {
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(ConsentDialogFragment.class.getName());
    }

    private void choose(SplashActivity splash, int button) {
        ((AlertDialog) consentDialog(splash).getDialog()).getButton(button).performClick();
        // AlertDialog buttons hand a click to their listener through a message on the main looper,
        // so idling lets the choice be stored before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only activities
     * started since the previous call.
     */
    private void assertOpensMain(SplashActivity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private int storedStatus() {
        SharedPreferences preferences = GdprManager.getInstance().preferences;
        // Gives -1 when no choice is stored, otherwise a ConsentStatus ordinal: 2 is
        // PERSONAL_CONSENT and 1 is NO_CONSENT.
        return preferences.getInt(context.getString(R.string.gdpr_preference), -1);
    }

    @Test
    public void acceptingOnFirstLaunchIsStoredAndNotAskedAgain() {
        SplashActivity first = launch();
        assertTrue(consentDialog(first).getDialog().isShowing());
        choose(first, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, storedStatus());
        assertEquals("ADMOB", AppConfig.selectMainAds);
        assertEquals(3, AppConfig.intervalInterstitial);
        assertOpensMain(first);

        GdprManager.getInstance().consentInfo = null;
        SplashActivity next = launch();
        assertNull(consentDialog(next));
        assertOpensMain(next);
    }

    @Test
    public void decliningGoesOnButIsAskedAgainNextLaunch() {
        SplashActivity first = launch();
        choose(first, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, storedStatus());
        assertOpensMain(first);

        GdprManager.getInstance().consentInfo = null;
        assertTrue(consentDialog(launch()).getDialog().isShowing());
    }

    @Test
    public void downloadedSettingsFillAppConfigAndErrorsFallBackToTheAsset() throws IOException {
        // A copy of the asset with the ad network and interval changed to OTHER and 7, so
        // downloaded values can be told apart from the asset's ADMOB and 3.
        String otherAds = new String(context.getAssets().open("wallpaper.json").readAllBytes())
                .replace("\"ADMOB\"", "\"OTHER\"").replace("\"interval_intertitial\": 3", "\"interval_intertitial\": 7");
        SplashActivity splash = launch();
        new ConfigResponseListener(splash).onResponse(otherAds);
        assertEquals("OTHER", AppConfig.selectMainAds);
        assertEquals(7, AppConfig.intervalInterstitial);
        assertOpensMain(splash);

        // After a download error the settings come from the asset, turning selectMainAds back to
        // ADMOB.
        new ConfigErrorListener(splash).onErrorResponse(new VolleyError());
        assertEquals("ADMOB", AppConfig.selectMainAds);
        assertOpensMain(splash);

        // Without the native_for_admob key the response is rejected: a toast names the key, and
        // because the earlier starts were already taken, null shows that no new activity was
        // opened.
        new ConfigResponseListener(splash).onResponse(otherAds.replace("native_for_admob", "missing"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("native_for_admob"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
