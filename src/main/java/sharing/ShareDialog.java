/*
 * A ReceiptCallback whose calls are new DialogCall objects on its request code, with a single
 * ButtonClickListener as the handler list and isEnabled always false. Either constructor registers
 * a RequestCodeCallback for the given code in the shared CallbackRegistry.
 */
package sharing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import callback.RequestCodeCallback;
import flow.CallbackRegistry;
import flow.DialogCall;
import flow.RequestCode;

import holder.ListHolder;

public final class ShareDialog extends ReceiptCallback {
    static {
        RequestCode.Message.toRequestCode();
    }

    @Override
    public DialogCall createCall() {
        return new DialogCall(requestCode);
    }

    @Override
    public List createHandlers() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ButtonClickListener(this));
        return arrayList;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public ShareDialog(Activity activity, int i) {
        super(activity, i);
        CallbackRegistry.shared.register(i, new RequestCodeCallback(i));
    }

    public ShareDialog(ListHolder listHolder, int i) {
        super(listHolder, i);
        CallbackRegistry.shared.register(i, new RequestCodeCallback(i));
    }
}
