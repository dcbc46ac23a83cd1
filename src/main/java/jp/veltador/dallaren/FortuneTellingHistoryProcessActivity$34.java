/*
 * setKeyboardVisible passes this receiver to showSoftInput. When the input method reports back,
 * the result code and data are ignored, and NewUserTutorialRunnable mode 0 is posted to the
 * caller's handler after 200 ms.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class FortuneTellingHistoryProcessActivity$34 extends ResultReceiver
{
    public final FortuneTellingHistoryProcessActivity activity;
    
    public final Handler handler;
    
    public FortuneTellingHistoryProcessActivity$34(FortuneTellingHistoryProcessActivity activity, Handler handler) {
        super(null);
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        NewUserTutorialRunnable runnable = new NewUserTutorialRunnable(this, 0);
        handler.postDelayed(runnable, 200L);
    }
}
