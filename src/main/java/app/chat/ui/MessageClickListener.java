/*
 * Handles taps on parts of a chat message, with the behaviour picked by the action code fixed at
 * construction. Code 0 opens the image viewer over the adapter's list of image URLs, 1 opens the
 * message's link with ACTION_VIEW, 3 shows a delete dialog, and any value outside 0 to 4 shows an
 * info dialog; every screen and dialog starts from the adapter's activity.
 */
package app.chat.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.DeleteMessageDialog;
import app.dialog.MessageInfoDialog;
import jp.veltador.dallaren.ImageViewerActivity;
import jp.veltador.dallaren.couchdb.model.Message;

public final class MessageClickListener implements View.OnClickListener {

    public final int action;
    public final MessageAdapter host;
    public final Message message;

    public MessageClickListener(MessageAdapter adapter, Message message, int action) {
        this.action = action;
        this.host = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Nothing opens when the URL list is null or empty. Otherwise the viewer starts at
                // the first URL equal to this message's image, e.g. list [a, b, c] with image b
                // gives position 1; with no match it starts at 0.
                if (host.selectedItems != null && host.selectedItems.size() != 0) {
                    int position = 0;
                    for (Object item : host.selectedItems) {
                        String url = (String) item;
                        if (url.equals(message.getImageUrl())) {
                            position = host.selectedItems.indexOf(url);
                            break;
                        }
                    }
                    Intent intent = new Intent(host.activity, ImageViewerActivity.class);
                    // putStringArrayListExtra takes an ArrayList of strings, so selectedItems must
                    // be one; the loop above also casts each element to String.
                    intent.putStringArrayListExtra("EXTRA_IMAGE_URLS", host.selectedItems);
                    intent.putExtra("EXTRA_SELECTED_IMAGE", position);
                    host.activity.startActivity(intent);
                    return;
                }
                return;
            case 1:
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(message.getLinkUrl()));
                host.activity.startActivity(i);
                return;
            case 2:
                if (!message.getMediaType().equals("voice")) {
                    message.getMediaType().equals("video");
                    return;
                }
                return;
            case 3:
                new DeleteMessageDialog(host.activity, String.valueOf(message.getId()), message.getDeleteType()).show();
                return;
            case 4:
                if (!message.getMediaType().equals("voice")) {
                    message.getMediaType().equals("video");
                    return;
                }
                return;
            default:
                new MessageInfoDialog(host.activity, message.getInfo(), message.getId()).show();
                return;
        }
    }

}
