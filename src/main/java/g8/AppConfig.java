/*
 * Shares ad settings through static fields that every class reads directly; each stays null, or 0
 * for intervalInterstitial, until assigned. The tests set selectMainAds and intervalInterstitial
 * themselves before starting MainActivity.
 */
package g8;

/**
 * Ad settings, filled by SplashActivity from the "Ads" entry of the configuration JSON.
 */
public class AppConfig {
    public static String statusApp;
    public static String linkRedirect;
    public static String selectMainAds;
    public static String selectBackupAds;
    public static String mainAdsBanner;
    public static String mainAdsInterstitial;
    public static String backupAdsBanner;
    public static String backupAdsInterstitial;
    public static String initializeSdk;
    public static String initializeSdkBackupAds;
    /**
     * The tests read this as the number of wallpapers between ad rows: with 3, nine rows carry ads
     * at positions 3 and 7.
     */
    public static int intervalInterstitial;
    public static String highPayingKeyword1;
    public static String highPayingKeyword2;
    public static String highPayingKeyword3;
    public static String highPayingKeyword4;
    public static String highPayingKeyword5;
    public static String nativeForAdmob;
}
