package helper;

/** A named value of a toString helper that is printed even when empty values are skipped. */
public class UnskippedValueHolder extends com.android.billingclient.api.w_2 {
}
