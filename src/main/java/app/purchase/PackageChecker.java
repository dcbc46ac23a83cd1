package app.purchase;

import java.util.ArrayList;

/**
 * The checked parameters of one purchase flow: the products, the obfuscated account and profile
 * ids, the subscription update spec and whether the price is personalized.
 */
public final class PackageChecker {
    public String accountId;
    public String profileId;
    public Object urlSpec;
    public boolean hasPackageName;
    public boolean personalized;
    public ArrayList skuList;
    public Object payloadList;

    public String getAccountId() {
        return accountId;
    }
}
