// Stand-in for the consent library's setup: the ad networks and whether no consent is acceptable.
package n7;

import java.util.ArrayList;
import java.util.List;

public class AdsConfig {
    public final AdsSource[] adSources;
    public final List<AdsSource> sourceList = new ArrayList<>();
    public boolean noConsentAccepted;
    public boolean noConsentAllowed;

    public AdsConfig(AdsSource... adSources) {
        this.adSources = adSources;
    }
}
