package serviceclient;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

/**
 * A client that binds to another app's service, sends one request and waits for the reply with
 * code replyWhat; the reply bundle (null on error) goes to the listener.
 */
public class ServiceReplyClient implements ServiceConnection {
    /** Told the reply, or null when the service reported an error. */
    public interface Listener {
        void completed(Bundle result);
    }

    public final Context context;
    public final int replyWhat;
    public Listener listener;
    public IBinder service;
    private boolean delivered;

    public ServiceReplyClient(Context context, int replyWhat) {
        this.context = context;
        this.replyWhat = replyWhat;
    }

    public void deliverResult(Bundle result) {
        if (delivered) {
            return;
        }
        delivered = true;
        if (listener != null) {
            listener.completed(result);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = binder;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        deliverResult(null);
    }
}
