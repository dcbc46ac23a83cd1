/*
 * Holds a ProcessClickListener rather than the activity. When a result arrives on the delivering
 * thread, the code and data are ignored, and NewUserTutorialRunnable mode 1 is posted to the given
 * handler after 500 ms.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class FortuneTellingHistoryProcessActivity$8$1 extends ResultReceiver
{
    public final ProcessClickListener listener;
    
    public final Handler handler;
    
    public FortuneTellingHistoryProcessActivity$8$1(ProcessClickListener listener, Handler handler) {
        super(null);
        this.listener = listener;
        this.handler = handler;
    }
    
    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        NewUserTutorialRunnable runnable = new NewUserTutorialRunnable(this, 1);
        handler.postDelayed(runnable, 500L);
    }
}
