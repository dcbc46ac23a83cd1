/*
 * Shows a non-cancelable first-time purchase offer whose title image and body text come from a
 * JSON item stored in SharedPreferences, with built-in defaults when that item is unusable. The
 * constructor binds the views, parses the stored item with the app's Gson setup, picks the
 * content, then attaches FirstTimePurchaseClickListener kinds 0, 1 and 2 to the buy button, stop
 * button and note text.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.UserPrefs;
import app.api.UnreadCounts;
import jp.veltador.dallaren.MessagesUpdaterClickListener;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.FirstTimeDialogDataItem;

public final class FirstTimePurchaseDialog extends Dialog {
    public final View.OnClickListener buyListener;
    public final View.OnClickListener stopListener;
    public final Context context;
    public Button buyButton;
    public Button stopButton;
    public TextView noteView;
    public TextView messageView;
    public ImageView imageView;

    public FirstTimePurchaseDialog(Context context, MessagesUpdaterClickListener buyListener, MessagesUpdaterClickListener stopListener) {
        super(context, R.style.Theme_Transparent);
        this.setContentView(R.layout.dialog_chance_point_first_time);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.context = context;
        this.buyListener = buyListener;
        this.stopListener = stopListener;
        this.messageView = this.findViewById(R.id.tv_message);
        this.buyButton = this.findViewById(R.id.btn_buy);
        this.stopButton = this.findViewById(R.id.btn_stop);
        this.noteView = this.findViewById(R.id.tv_note);
        this.imageView = this.findViewById(R.id.img_title);
        // Parses the "FIRST_TIME_PURCHASE_DIALOG_DATA_ITEM" preference into a
        // FirstTimeDialogDataItem; the same string is read again below for the emptiness test.
        FirstTimeDialogDataItem dataItem = (FirstTimeDialogDataItem) UnreadCounts.createGson().build()
                .parse(FirstTimeDialogDataItem.class,
                ((SharedPreferences) IxrerexApp.instance.appModule.source).getString("FIRST_TIME_PURCHASE_DIALOG_DATA_ITEM", "").toString());
        UserPrefs appModule = IxrerexApp.instance.appModule;
        boolean empty = ((SharedPreferences) appModule.source).getString("FIRST_TIME_PURCHASE_DIALOG_DATA_ITEM", "").isEmpty();
        // Stored content is used only when the JSON string is non-empty, the type preference is
        // above zero (it defaults to -1 when missing) and parsing yielded an item; for example
        // type 0 falls back to the defaults.
        if (!empty && ((SharedPreferences) appModule.source).getLong("FIRST_TIME_PURCHASE_DIALOG_TYPE", -1) > 0 && dataItem != null) {
            // Only the exact name "dialog_title_firsttime" selects that image; any other value
            // shows the points variant.
            this.imageView.setImageResource(dataItem.getTitleImg().equals("dialog_title_firsttime") ? R.drawable.dialog_title_firsttime : R.drawable.dialog_title_firsttimept);
            // For the points title, body text lacking "400" goes through replaceBodyText before
            // being shown.
            if (!dataItem.getBodyText().contains("400") && dataItem.getTitleImg().equals("dialog_title_firsttimept")) {
                dataItem.replaceBodyText();
            }

            this.messageView.setText(dataItem.getBodyText());
        } else {
            // Defaults used when the stored content is missing or unusable.
            this.imageView.setImageResource(R.drawable.dialog_title_firsttimept);
            this.messageView.setText("今なら1000ptが400円で\n購入できます");
        }

        this.buyButton.setOnClickListener(new FirstTimePurchaseClickListener(this, 0));
        this.stopButton.setOnClickListener(new FirstTimePurchaseClickListener(this, 1));
        // Adds Paint.UNDERLINE_TEXT_FLAG (8) to the note's existing flags.
        this.noteView.setPaintFlags(this.noteView.getPaintFlags() | 8);
        this.noteView.setOnClickListener(new FirstTimePurchaseClickListener(this, 2));
    }
}
