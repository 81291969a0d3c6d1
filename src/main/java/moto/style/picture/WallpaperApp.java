package moto.style.picture;

import android.app.Application;

import n7.GdprManager;

/**
 * Sets up the GDPR manager once, before SplashActivity reads the stored consent.
 */
public class WallpaperApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity of the app is created.
        GdprManager.getInstance().init(this);
    }
}
