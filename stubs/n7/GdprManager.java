// Stand-in for the GDPR consent library that the app was built with, which no registry here
// serves: keeps the stored consent and shows the consent dialog.
package n7;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentManager;

import j6.ConsentInfo;

import moto.style.picture.R;

import o7.ConsentTask;

public class GdprManager {

    /**
     * Implemented by the activity that asks for consent.
     */
    public interface Listener {
        void fetchRemoteConfig(ConsentInfo consent, boolean consentGiven);

        void onConsentResult(o7.ConsentResult result);
    }

    private static final GdprManager INSTANCE = new GdprManager();

    public Context context;
    public SharedPreferences preferences;
    public ConsentInfo consentInfo;
    public ConsentTask<?> consentTask;

    public static GdprManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        preferences = context.getSharedPreferences("gdpr", Context.MODE_PRIVATE);
    }

    public void showConsentDialog(FragmentManager fragmentManager, AdsConfig config, EeaStatus eeaStatus) {
        ConsentDialogFragment.create(eeaStatus).show(fragmentManager, ConsentDialogFragment.class.getName());
    }

    /**
     * Stores the user's choice under the keys that SplashActivity reads and keeps it as the
     * current consent.
     */
    public ConsentInfo setConsent(ConsentStatus status, EeaStatus eeaStatus) {
        int appVersion = 0;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        consentInfo = new ConsentInfo(status, eeaStatus, System.currentTimeMillis(), appVersion);
        preferences.edit()
                .putInt(context.getString(R.string.gdpr_preference), status.ordinal())
                .putInt(context.getString(R.string.gdpr_preference_is_in_eea_or_unknown), eeaStatus.ordinal())
                .putLong(context.getString(R.string.gdpr_preference_date), consentInfo.date)
                .putInt(context.getString(R.string.gdpr_preference_app_version), appVersion)
                .apply();
        return consentInfo;
    }
}
