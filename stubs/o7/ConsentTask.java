// Stand-in for the consent library's location check, which asks the ad networks' servers whether
// the user is in the EEA. It makes no network call: it answers that the location is unknown.
package o7;

import android.os.Handler;
import android.os.Looper;

import n7.AdsConfig;
import n7.EeaStatus;
import n7.GdprManager;

public class ConsentTask<T extends GdprManager.Listener> {
    public final T listener;
    public final AdsConfig config;

    public ConsentTask(T listener, AdsConfig config) {
        this.listener = listener;
        this.config = config;
    }

    /**
     * Hands the result to the listener on the main thread.
     */
    public void execute() {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onConsentResult(new ConsentResult(EeaStatus.UNDEFINED)));
    }
}
