/* Stand-in for maio (video ads; not served), an ad service. */
package jp.maio.sdk.android;

public enum FailNotificationReason {
    NETWORK_NOT_READY,
    NETWORK,
    AD_STOCK_OUT,
    RESPONSE,
    VIDEO,
    UNKNOWN
}
