// Stand-in for the consent library's EEA status; stored by ordinal. Without the ad networks'
// location check the location stays unknown.
package n7;

public enum EeaStatus {
    UNDEFINED
}
