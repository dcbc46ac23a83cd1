/*
 * Receives Firebase Cloud Messaging callbacks: incoming messages are handed to the base
 * implementation only, and each newly issued token is passed straight to AppHelpStore for
 * registration.
 */
package jp.renrevex.apphelp.service;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import storage.AppHelpStore;

public class FirebaseDataMessagingService extends FirebaseMessagingService {

    /**
     * プッシュ通知を受け取った時に呼ばれるメソッド
     */
    @Override
    public final void onMessageReceived(final RemoteMessage message) {
        super.onMessageReceived(message);
    }

    /**
     * 新しいトークン生成時などに呼ばれる
     * @param s FCMトークン
     */
    @Override
    public final void onNewToken(String s) {
        Context context = this;
        // The service itself is the Context, and the store is built fresh on each call, so nothing
        // is kept between token refreshes.
        AppHelpStore dispatcher = new AppHelpStore(context, 0);
        dispatcher.registerToken(s);
    }
}
