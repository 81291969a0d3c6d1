// Stand-in for the consent library's list of ad networks that the consent covers.
package n7;

public enum AdsSource {
    DEFAULT
}
