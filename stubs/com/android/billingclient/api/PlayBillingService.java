/* Stand-in for the Play Store's in-app billing service, a billing service: it binds at once and
 * answers the billing client's calls in-process. It gives the details of the products asked for
 * from the seed play_products.json beside it, a buy intent that opens the Play Store's purchase
 * screen (PurchaseScreen, which ProxyBillingActivity hosts), and no owned purchase. The purchase
 * screen ends at once without a purchase (USER_CANCELED); nothing is ever paid. */
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.internal.play_billing.g3_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public final class PlayBillingService extends Binder {
    static final String SEED = "stubs/com/android/billingclient/api/play_products.json";
    private final Context context;

    private PlayBillingService(Context context) {
        this.context = context;
    }

    /** Binds the connection to the service, which connects once the main thread goes on. */
    public static boolean bind(Context context, ServiceConnection connection) {
        new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(
                new ComponentName("com.android.vending", PlayBillingService.class.getName()), new PlayBillingService(context)));
        return true;
    }

    /** Calls as the client writes them: 2 product details, 3 a buy intent, 4 the owned purchases. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(g3_2.DESCRIPTOR);
        data.readInt();
        data.readString();
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        switch (code) {
            case 2: {
                String type = data.readString();
                Bundle query = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                ArrayList<String> details = new ArrayList<>();
                for (JsonElement product : products()) {
                    String id = product.getAsJsonObject().get("productId").getAsString();
                    if (query.getStringArrayList("ITEM_ID_LIST").contains(id) && product.getAsJsonObject().get("type").getAsString().equals(type)) {
                        details.add(product.toString());
                    }
                }
                answer.putStringArrayList("DETAILS_LIST", details);
                break;
            }
            case 3:
                answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                        new Intent(context, PurchaseScreen.class), PendingIntent.FLAG_IMMUTABLE));
                break;
            case 4:
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                break;
            default:
                return false;
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }

    private static Iterable<JsonElement> products() {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The Play Store's purchase screen: with no store here it ends at once, the purchase not made. */
    public static final class PurchaseScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1).putExtra("DEBUG_MESSAGE", "Not paid."));
            finish();
        }
    }
}
