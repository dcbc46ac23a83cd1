/*
 * Built on a ResultReceiver with a null Handler, so onReceiveResult runs on the delivering thread.
 * It ignores the result code and data, and posts HistoryProcessRunnable mode 1 to the given
 * handler after 500 ms.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class FortuneTellingHistoryProcessActivity$6 extends ResultReceiver
{
    public static final int INIT_MARKER = 0;

    public final FortuneTellingHistoryProcessActivity activity;
    
    public final Handler handler;
    
    public FortuneTellingHistoryProcessActivity$6(FortuneTellingHistoryProcessActivity activity, Handler handler) {
        super(null);
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        HistoryProcessRunnable runnable = new HistoryProcessRunnable(this, 1);
        handler.postDelayed(runnable, 500L);
    }
}
