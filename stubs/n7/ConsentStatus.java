// Stand-in for the consent library's status; stored by ordinal, so the order must not change.
package n7;

public enum ConsentStatus {
    UNKNOWN,
    NO_CONSENT,
    PERSONAL_CONSENT
}
