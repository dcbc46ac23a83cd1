package app.notification;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.HttpHelper;

/**
 * Tells the teller's side whether the user is writing in a chat: the chat screens report it while
 * the message field fills and empties, and clear it once a message is sent or the chat is left.
 * A state is posted only when it changes, so typing does not post once per key.
 */
public final class ChatNotificationHelper {
    private static final String TAG = "ChatNotificationHelper";
    private static final HashMap<Long, Boolean> lastStates = new HashMap<>();
    private static final ExecutorService postExecutor = Executors.newSingleThreadExecutor();

    private ChatNotificationHelper() {
    }

    public static void update(Context context, final long historyId, final boolean inputting) {
        synchronized (lastStates) {
            Boolean last = lastStates.get(historyId);
            if (last != null && last == inputting) {
                return;
            }
            lastStates.put(historyId, inputting);
        }
        postExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("inputting", inputting);
                    HttpHelper.postJson(body, "fortune_telling_histories/" + historyId + "/inputting");
                } catch (Exception e) {
                    // The state is sent again on the next change.
                    synchronized (lastStates) {
                        lastStates.remove(historyId);
                    }
                    Log.w(TAG, "Could not send the input state", e);
                }
            }
        });
    }

    public static void markReferenced(Context context, long historyId, boolean inputting) {
        update(context, historyId, inputting);
    }

    public static void cancelNotification(Context context, long historyId, boolean inputting) {
        update(context, historyId, inputting);
    }

    public static void clearNotification(Context context, long historyId, boolean inputting) {
        update(context, historyId, inputting);
    }
}
