/*
 * Decides at launch whether ad consent must be asked, then loads ad settings and opens the main
 * screen. onCreate reads the saved consent from the shared GdprManager, caching it there, and then
 * either starts a ConsentTask, shows the consent dialog, or goes straight to fetchRemoteConfig.
 * fetchRemoteConfig requests the settings text with Volley when a network is up, and otherwise
 * reads the bundled wallpaper.json asset. loadAds copies the "Ads" entry fields into static
 * AppConfig fields and then replaces this activity with MainActivity. GdprManager must be
 * initialised with preferences before this activity is created.
 */
package moto.style.picture.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import e8.ConfigErrorListener;
import e8.ConfigResponseListener;

import j6.ConsentInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import g8.AppConfig;

import moto.style.picture.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import n7.AdsConfig;
import n7.AdsSource;
import n7.ConsentDialogFragment;
import n7.ConsentStatus;
import n7.EeaStatus;
import n7.GdprManager;

import o2.PreferenceHolder;

import o7.ConsentResult;
import o7.ConsentTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements GdprManager.Listener {

    /**
     * Created with the default ad source in onCreate and read again when the consent dialog is
     * shown from the consent callback.
     */
    public AdsConfig adConfig;

    /**
     * The consent arguments are not read here; only the network state picks where the settings
     * text comes from.
     */
    @Override
    public void fetchRemoteConfig(ConsentInfo consent, boolean consentGiven) {
        // Counts as online only when an active network exists and reports both connected and
        // available; null network info means offline.
        boolean isConnected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.isConnected() && info.isAvailable()) {
                isConnected = true;
            }
        }
        if (isConnected) {
            String url = "https://drive.google.com/uc?id=14_eopMTnCP1unItaefI94rkxAXZWYtzx";
            // The reply and any failure go to listener objects built with this activity; the
            // request runs asynchronously on a new queue, so this method returns before the
            // settings arrive.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new ConfigResponseListener(this), new ConfigErrorListener(this));
            Volley.newRequestQueue(this).add(stringRequest);

        } else {
            // With no connection the bundled asset is used instead, so the app can still reach the
            // main screen offline.
            loadAdsFromAssets();
        }
    }

    /**
     * Reads the asset into a UTF-8 string and hands it to loadAds; on an IOException the trace is
     * printed and loadAds receives null.
     */
    public void loadAdsFromAssets() {
        String jsonString = null;
        try {
            InputStream is = getAssets().open("wallpaper.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonString = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        loadAds(jsonString);
    }

    /**
     * Fills AppConfig from the "Ads" array of the given JSON text, then opens the main screen.
     */
    public void loadAds(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArrayAds = jsonObject.getJSONArray("Ads");

            // Each entry overwrites the same static fields, so with several entries the last one
            // wins; an empty array leaves AppConfig unchanged but still opens the main screen.
            for (int i = 0; i < jsonArrayAds.length(); i++) {
                JSONObject jsonObjectAds = jsonArrayAds.getJSONObject(i);
                AppConfig.statusApp = jsonObjectAds.getString("status_app");
                AppConfig.linkRedirect = jsonObjectAds.getString("link_redirect");
                AppConfig.selectMainAds = jsonObjectAds.getString("select_main_ads");
                AppConfig.selectBackupAds = jsonObjectAds.getString("select_backup_ads");
                AppConfig.mainAdsBanner = jsonObjectAds.getString("main_ads_banner");
                AppConfig.mainAdsInterstitial = jsonObjectAds.getString("main_ads_intertitial");
                AppConfig.backupAdsBanner = jsonObjectAds.getString("backup_ads_banner");
                AppConfig.backupAdsInterstitial = jsonObjectAds.getString("backup_ads_intertitial");
                AppConfig.initializeSdk = jsonObjectAds.getString("initialize_sdk");
                AppConfig.initializeSdkBackupAds = jsonObjectAds.getString("initialize_sdk_backup_ads");
                // Read with getInt, so a missing or non-numeric value throws JSONException and
                // ends the load at this key.
                AppConfig.intervalInterstitial = jsonObjectAds.getInt("interval_intertitial");
                AppConfig.highPayingKeyword1 = jsonObjectAds.getString("high_paying_keyword_1");
                AppConfig.highPayingKeyword2 = jsonObjectAds.getString("high_paying_keyword_2");
                AppConfig.highPayingKeyword3 = jsonObjectAds.getString("high_paying_keyword_3");
                AppConfig.highPayingKeyword4 = jsonObjectAds.getString("high_paying_keyword_4");
                AppConfig.highPayingKeyword5 = jsonObjectAds.getString("high_paying_keyword_5");
                AppConfig.nativeForAdmob = jsonObjectAds.getString("native_for_admob");

            }
            // Finishing removes the splash from the back stack, so going back from MainActivity
            // does not return here.
            startActivity(new Intent(this, MainActivity.class));
            finish();

        } catch (JSONException e) {
            // On malformed or incomplete JSON the error text is shown and the app stays on the
            // splash screen; fields set before the failing key keep their new values.
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        adConfig = new AdsConfig(AdsSource.DEFAULT);
        // The default shared preferences go into the static holder before the consent check runs.
        PreferenceHolder.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Passed to the dialog when no ad sources are configured, so that path always reports
        // UNDEFINED as the EEA status.
        EeaStatus isInEEAOrUnknown = EeaStatus.UNDEFINED;
        GdprManager gdpr = GdprManager.getInstance();
        AdsConfig config = adConfig;
        SharedPreferences preferences = gdpr.preferences;
        // Fails fast instead of reading consent from preferences that were never set up.
        if (preferences == null) {
            throw new RuntimeException("You have not initialised GDPR. Plase call 'GDPR.getInstance().init(context)' once from anywhere, preferable from your application.");
        }
        // Load the stored consent once and keep it on the manager
        if (gdpr.consentInfo == null) {
            // Each stored value defaults to zero when absent, so a first launch yields the first
            // ConsentStatus and the first EeaStatus, with date 0 and version 0; the ints are used
            // as enum ordinals.
            int statusIndex = preferences.getInt(gdpr.context.getString(R.string.gdpr_preference), 0);
            int eeaIndex = gdpr.preferences.getInt(gdpr.context.getString(R.string.gdpr_preference_is_in_eea_or_unknown), 0);
            long date = gdpr.preferences.getLong(gdpr.context.getString(R.string.gdpr_preference_date), 0L);
            int appVersion = gdpr.preferences.getInt(gdpr.context.getString(R.string.gdpr_preference_app_version), 0);
            gdpr.consentInfo = new ConsentInfo(ConsentStatus.values()[statusIndex], EeaStatus.values()[eeaIndex], date, appVersion);
        }
        ConsentInfo consentInfo = gdpr.consentInfo;
        int ordinal = consentInfo.status.ordinal();
        // The first status always needs a check, the second one only if the config does not accept it
        boolean checkNeeded = ordinal == 0 || (ordinal == 1 && !config.noConsentAccepted && !config.noConsentAllowed);
        // Example: with ordinal 1 and either noConsentAccepted or noConsentAllowed true, no check
        // runs and settings load directly; ordinal 2 or higher also skips the check.
        if (checkNeeded) {
            // The ConsentTask is kept on the manager and executed only when ad sources exist in
            // the array or the list; with neither, the dialog is shown right away.
            if (config.adSources.length > 0 || config.sourceList.size() > 0) {
                (gdpr.consentTask = new ConsentTask<>(this, config)).execute();
            } else {
                GdprManager instance = GdprManager.getInstance();
                AdsConfig currentConfig = adConfig;
                Objects.requireNonNull(instance);
                FragmentManager fm = getSupportFragmentManager();
                // Showing is skipped when a dialog with this tag is already attached, so
                // recreation does not add a second one.
                if (fm.findFragmentByTag(ConsentDialogFragment.class.getName()) == null) {
                    try {
                        if (!fm.isStateSaved()) {
                            instance.showConsentDialog(fm, currentConfig, isInEEAOrUnknown);
                        }
                    } catch (NoSuchMethodError e) {
                        try {
                            instance.showConsentDialog(fm, currentConfig, isInEEAOrUnknown);
                        } catch (IllegalStateException ex) {
                            // no consent dialog is shown
                        }
                    }
                }
            }
        } else {
            // Consent is already settled, so settings load without asking again.
            fetchRemoteConfig(consentInfo, false);
        }
    }

    /**
     * Called with the result of the consent check; it shows the dialog with the EEA status found,
     * using the same duplicate and saved-state guards as onCreate.
     */
    @Override
    public void onConsentResult(ConsentResult result) {
        GdprManager instance = GdprManager.getInstance();
        AdsConfig config = this.adConfig;
        EeaStatus status = result.eeaStatus;
        Objects.requireNonNull(instance);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(ConsentDialogFragment.class.getName()) == null) {
            try {
                // Only show the dialog while the fragment state is not saved yet
                if (!fm.isStateSaved()) {
                    instance.showConsentDialog(fm, config, status);
                }
            } catch (NoSuchMethodError e) {
                try {
                    instance.showConsentDialog(fm, config, status);
                } catch (IllegalStateException ex) {
                    // no consent dialog is shown
                }
            }
        }
    }
}
