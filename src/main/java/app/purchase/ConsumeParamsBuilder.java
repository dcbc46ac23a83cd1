package app.purchase;

/**
 * Collects the purchase token of a purchase to be consumed; kind tells which request.
 */
public final class ConsumeParamsBuilder {
    public final int kind;
    public String purchaseToken;

    public ConsumeParamsBuilder(int kind) {
        this.kind = kind;
    }
}
