/*
 * A started service that asks to be recreated if the system kills it, and stops itself when a task
 * of the app is removed, so it ends together with that task.
 */
package jp.veltador.dallaren.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import j$.util.Objects;

/**
 * タスクが削除されたときに自身を停止するサービス。
 */
public class DetectCloseAppService extends Service {
	/**
	 * Returning null means clients cannot bind, so the service is only ever started.
	 */
	@Override
	public final IBinder onBind(Intent intent) {
	    return null;
	}

	@Override
    public final void onDestroy() {
        super.onDestroy();
    }

	@Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Objects.toString(intent);

        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        stopSelf();
    }
}
