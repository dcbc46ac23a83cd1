/*
 * Shows each TemplateMessage as a card with its text. A bind sets the text, sends card taps to a
 * TapActionListener built from code 12 and the item, and hands the holder the clickListener
 * inherited from BaseListAdapter. The listener is copied at bind time, so a listener set later
 * reaches a row only after that row is bound again.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.tap.TapActionListener;
import app.ui.teller.TemplateViewHolder;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.TemplateMessage;

/**
 * テンプレートメッセージアダプタ.
 *
 */
public final class TemplateMessageAdapter  extends BaseListAdapter {

    public final LayoutInflater inflater;
    public final Context context;

    public TemplateMessageAdapter(Context context, ArrayList<TemplateMessage> items) {
        super(items);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TemplateViewHolder.
        TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        TemplateMessage item = (TemplateMessage) this.getItem(position);
        String text = item.getText();
        viewHolder.bodyText.setText(text);
        viewHolder.templateCard.setOnClickListener(new TapActionListener(12, viewHolder, item));
        viewHolder.dataHolder = this.clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_template_message_list, parent, false);
        // Every row uses the same layout, whatever the viewType.
        return new TemplateViewHolder(this.context, view);
    }

}
