package app.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.d0_2;

import dallaren.ui.listeners.ClickActionListener;
import jp.veltador.dallaren.MailEditActivity;
import jp.veltador.dallaren.R;

/**
 * Sets up a screen's toolbar as its action bar: the title, the up button and the user's point
 * balance, which opens the point purchase when tapped. The mode is the kind of screen; mode 11
 * (the recommendation after a reading) logs its close, mode 5 (the chat) asks before leaving, every
 * other mode just finishes.
 */
public final class ActionBarHelper {
    public final Activity activity;
    public Toolbar toolbar;
    public TextView pointText;
    public int mode;

    public ActionBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        pointText = toolbar.findViewById(R.id.tvPointTextView);
        if (pointText != null) {
            pointText.setOnClickListener(new ClickActionListener(this, 1));
        }
        if (activity instanceof MailEditActivity) {
            addAction("送信", 5);
            addAction("画像を添付", 6);
        }
        setMode(mode);
    }

    public void setMode(int mode) {
        this.mode = mode;
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            // The history screens (mode 6) keep their bookmark button, and the point screens (mode 7)
            // their title, in the action bar's own view beside the point balance.
            if ((mode == 6 || mode == 7) && actionBar.getCustomView() == null) {
                actionBar.setCustomView(R.layout.actionbar_custom_view_point_balance_and_purchase);
                actionBar.setDisplayShowCustomEnabled(true);
                if (pointText == null) {
                    pointText = actionBar.getCustomView().findViewById(R.id.tvPointTextView);
                }
            }
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new ClickActionListener(this, mode == 11 ? 3 : mode == 5 ? 2 : 0));
        }
        updatePoints();
    }

    /** A button at the toolbar's end that runs the given ClickActionListener action (the mail screen's send and attach). */
    private void addAction(String label, int actionId) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(new ClickActionListener(this, actionId));
        toolbar.addView(button, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    /** Shows or hides the point balance. */
    public void setVisibility(int visibility) {
        if (pointText != null) {
            pointText.setVisibility(visibility);
        }
    }

    /** Applies the mode again and shows the point balance. */
    public void reset() {
        setVisibility(View.VISIBLE);
        setMode(mode);
    }

    public void refresh() {
        updatePoints();
    }

    public void update() {
        updatePoints();
    }

    public void updatePoints() {
        activity.runOnUiThread(new d0_2(this, 26));
    }
}
