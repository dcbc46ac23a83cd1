/*
 * Shows one direct message from a teller as a single-item chat list with a date header. The
 * message is built from a thread passed in the intent as JSON, and a request tied to that thread's
 * id is sent afterwards. The button, adapter and list are set up only when the thread extra
 * deserialized to a non-null object.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.ui.MessageAdapter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.api.AsyncLoader;
import app.api.CompletionCallback;
import app.api.SerializerProvider;
import jp.veltador.dallaren.couchdb.model.DirectMessageThread;
import jp.veltador.dallaren.couchdb.model.Message;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class DirectMessageFromTellerActivity extends SubHierarchyActivity {

    public ArrayList<Message> messages = null;

    public DirectMessageThread thread;
    public MessageAdapter messageAdapter;
    public ListView messageList;
    public int fortuneTellerId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_direct_message_from_teller);

        actionBarHelper.setMode(6);

        if (getIntent().hasExtra("FortuneTellerId")) {
            fortuneTellerId = getIntent().getExtras().getInt("FortuneTellerId");
        }

        // Direct message thread
        if (getIntent().hasExtra("DirectMessageThread")) {
            // The thread arrives as a JSON string and is turned back into an object by the app's
            // shared serializer.
            String JSONString = getIntent().getStringExtra("DirectMessageThread");

            thread = (DirectMessageThread) SerializerProvider.getInstance().getSerializer()
                    .deserialize(DirectMessageThread.class, JSONString);
        }

        if (thread != null) {

            Button bottomlayout = (Button) findViewById(R.id.btnToTeller);
            bottomlayout.setOnClickListener(new ActionClickListener(DirectMessageFromTellerActivity.this, 2));

            // Set adapter
            messages = new ArrayList<>();

            // The thread's fields are copied into one Message so the chat adapter can render it;
            // the teller id becomes the sender id as a string.
            Message message = new Message();
            message.setAvatarThumbFileId(thread.getAvatarThumbFileId());
            message.setSenderName(thread.getName());
            message.setSenderId(String.valueOf(thread.getTellerId()));
            message.setBody(thread.getMessage());


            message.setCreated(thread.getCreated());
            messages.add(message);
            messageAdapter = new MessageAdapter(this, messages);
            messageAdapter.isWide = true;
            // unreadCount carries the teller id, lastQuery a fixed key, and currentFilter the
            // sender name.
            messageAdapter.unreadCount = fortuneTellerId;
            messageAdapter.lastQuery = "message_history_teller_icon";
            messageAdapter.currentFilter = thread.getName();
            messageAdapter.notifyDataSetChanged();

            messageList = (ListView) findViewById(R.id.lvWallMessages);

            if (thread != null) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View v = inflater.inflate(R.layout.header_histories, null);
                TextView title = (TextView) v.findViewById(R.id.tvDate);

                Date d = thread.getCreatedDate();
                // Formats in the device locale; for example, a Tuesday, March 5 becomes
                // 03月05日(Tue) in an English locale, while the month and day markers stay fixed.
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日(E)", Locale.getDefault());
                String formattedDate = format.format(d);
                title.setText(formattedDate);

                // The header is added before setAdapter, the order ListView required before API
                // level 19.
                messageList.addHeaderView(v);
            }

            messageList.setAdapter(messageAdapter);
        }

        CompletionCallback callback = new MultiCallbackHandler(DirectMessageFromTellerActivity.this, 3);
        // The request gets the thread id widened to long and the value 8; its result goes to
        // callback code 3.
        new AsyncLoader(new com.google.android.gms.internal.ads.e_2((long) thread.getId(), 8), callback, DirectMessageFromTellerActivity.this, false).execute();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The point action starts a purchase and consumes the event; other items go to the parent.
        if (itemId == R.id.action_point) {
            startPurchase();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getScreenName() {
        return "1";
    }
}
