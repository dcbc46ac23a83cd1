/*
 * Renders a chat thread. Messages of type 1 use the admin layout and can carry a rate button, and
 * all others use the user layout. Text in both layouts gets clickable links, and rows can't be
 * selected as items.
 */
package app.help;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.stream.AbstractStream;

import data.ChatMessage;

import java.util.ArrayList;

import sharing.ClickHandler;

public final class MessageListAdapter extends ArrayAdapter {

    public Activity activity;
    /**
     * Issue id of the admin message rendered most recently. It stays empty until one is drawn.
     */
    public String sender = "";
    public final LayoutInflater inflater;

    public MessageListAdapter(Context context, ArrayList messages) {
        super(context, 0, messages);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so an added rate button never
        // turns up in another message's row.
        ChatMessage message = (ChatMessage) this.getItem(position);
        View itemView;
        if (1 == message.type) {
            this.sender = message.issueId;
            // Inflated with a null parent, so the layout root's own layout params are dropped.
            itemView = this.inflater.inflate(AbstractStream.getResourceId(this.getContext(), "ah_messages_list_item_admin", "layout"), (ViewGroup) null);
            TextView textView = (TextView) itemView.findViewById(AbstractStream.getResourceId(this.getContext(), "ah_messages_list_item_admin_text", "id"));
            // Mask 15 combines all four Linkify kinds: web, email, phone and map.
            textView.setAutoLinkMask(15);
            textView.setText(message.text);
            TextView timeView = (TextView) itemView.findViewById(AbstractStream.getResourceId(this.getContext(), "ah_messages_list_item_admin_time", "id"));
            timeView.setText(message.time);
            if (1 == message.rateable) {
                Button rateButton = new Button(this.getContext());
                rateButton.setEllipsize(TextUtils.TruncateAt.END);
                rateButton.setSingleLine(true);
                Context context = this.getContext();
                rateButton.setText(context.getString(AbstractStream.getResourceId(context, "ah_messages_activity_rate_button", "string")));
                // The button is appended to the text view's parent, which must be a LinearLayout,
                // and then set to full width. Its click handler is a ClickHandler of kind 16 that
                // holds this adapter.
                rateButton.setOnClickListener(new ClickHandler(this, 16));
                ((LinearLayout) textView.getParent()).addView(rateButton);
                rateButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            }
        } else {
            itemView = this.inflater.inflate(AbstractStream.getResourceId(this.getContext(), "ah_messages_list_item_user", "layout"), (ViewGroup) null);
            TextView textView = (TextView) itemView.findViewById(AbstractStream.getResourceId(this.getContext(), "ah_messages_list_item_user_text", "id"));
            textView.setAutoLinkMask(15);
            textView.setText(message.text);
            TextView timeView = (TextView) itemView.findViewById(AbstractStream.getResourceId(this.getContext(), "ah_messages_list_item_user_time", "id"));
            timeView.setText(message.time);
        }

        return itemView;
    }

    /**
     * Returning false for every position makes rows neither clickable nor selectable as items. The
     * rate button still gets its own clicks.
     */
    @Override
    public final boolean isEnabled(int position) {
        return false;
    }
}
