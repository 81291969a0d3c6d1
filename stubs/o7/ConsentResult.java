// Stand-in for the consent library's answer to the location check.
package o7;

import n7.EeaStatus;

public class ConsentResult {
    public final EeaStatus eeaStatus;

    public ConsentResult(EeaStatus eeaStatus) {
        this.eeaStatus = eeaStatus;
    }
}
