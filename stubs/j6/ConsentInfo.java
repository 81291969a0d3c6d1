// Stand-in for the consent library's stored consent.
package j6;

import n7.ConsentStatus;
import n7.EeaStatus;

public class ConsentInfo {
    public final ConsentStatus status;
    public final EeaStatus eeaStatus;
    public final long date;
    public final int appVersion;

    public ConsentInfo(ConsentStatus status, EeaStatus eeaStatus, long date, int appVersion) {
        this.status = status;
        this.eeaStatus = eeaStatus;
        this.date = date;
        this.appVersion = appVersion;
    }
}
