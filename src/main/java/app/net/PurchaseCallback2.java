package app.net;

/**
 * Hears how a purchase flow ended; IntModel takes one for its purchase modes without keeping it.
 */
public interface PurchaseCallback2 {
}
