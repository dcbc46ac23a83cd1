package app.reactive;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * The checks of a reactive subscription's demand: a request must be for more than zero items, and
 * a source must not produce more than was requested. A breach goes to RxJava's error handler.
 */
public final class BillingCallback {
    private BillingCallback() {
    }

    public static boolean validate(long n) {
        return SubscriptionHelper.validate(n);
    }

    public static void reportMoreProduced(long n) {
        SubscriptionHelper.reportMoreProduced(n);
    }
}
