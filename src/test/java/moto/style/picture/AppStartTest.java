package moto.style.picture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import moto.style.picture.activity.MainActivity;
import moto.style.picture.activity.SplashActivity;

import n7.ConsentStatus;
import n7.EeaStatus;
import n7.GdprManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does, from its launcher screen, with the network off.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnMainScreenWithWallpaperGrid() {
        Context context = RuntimeEnvironment.getApplication();
        // Reports no active network, so the app starts as it would offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Consent given on an earlier run, read back from the preferences by a new process.
        GdprManager.getInstance().setConsent(ConsentStatus.PERSONAL_CONSENT, EeaStatus.UNDEFINED);
        // Drops the copy setConsent kept in memory, so the launch must read the stored consent
        // back.
        GdprManager.getInstance().consentInfo = null;

        // With consent already stored, setup alone should go straight on to MainActivity, with no
        // dialog.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash screen's own intent, so whatever it passes reaches MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Seven wallpapers and, with ADMOB every third place, two ad rows.
        assertEquals(9, grid.getAdapter().getItemCount());
    }
}
