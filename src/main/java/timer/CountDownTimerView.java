/*
 * Shows a countdown in a text view, updated every second by CountDownTimer, with format turning
 * the remaining milliseconds into text; updates stop once the activity is finishing.
 */
package timer;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down to zero in a text view, once a second, as hours, minutes and seconds ("HH:MM:SS");
 * kind 1 shows the hours even when they are 0.
 */
public class CountDownTimerView extends CountDownTimer {
    private final Activity activity;
    private final TextView textView;
    private final int kind;

    public CountDownTimerView(Activity activity, TextView textView, int kind, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
        this.textView = textView;
        this.kind = kind;
    }

    static String format(long millis, int kind) {
        // Rounds up to whole seconds, so 1500 ms shows 00:02 and only the end shows zero; negative
        // input is clamped to 0.
        long seconds = Math.max(0L, (millis + 999L) / 1000L);
        long hours = seconds / 3600L;
        long minutes = seconds / 60L % 60L;
        long rest = seconds % 60L;
        // Without kind 1, times under an hour drop the hours: 3725 s gives 01:02:05, while 125 s
        // gives 02:05.
        if (kind != 1 && hours == 0L) {
            return String.format(Locale.ROOT, "%02d:%02d", minutes, rest);
        }
        return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, rest);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!activity.isFinishing()) {
            textView.setText(format(millisUntilFinished, kind));
        }
    }

    @Override
    public void onFinish() {
        if (!activity.isFinishing()) {
            textView.setText(format(0L, kind));
        }
    }
}
