package app.click;

import android.app.Activity;
import android.view.View;

/** The button of an in-app message display: a click ends the display shown in the activity. */
public final class ButtonClickListener implements View.OnClickListener {
    /** What is on screen: the message, its view and the callbacks of its display. */
    public static final class State {
        public Object message;
        public View view;
        public r6.DisplayCallbacks callbacks;
    }

    public final State state;
    public final Activity target;

    public ButtonClickListener(State state, Activity target) {
        this.state = state;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        FinishHandler.handle(state, target);
    }
}
