package jp.veltador.dallaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * One answer of a diagnosis question: a button, and the state of the question it answers.
 */
public class OptionItemView extends FrameLayout {
    public final Button optionButton;
    public Object optionState;

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        optionButton = new Button(context);
        addView(optionButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Button getOptionButton() {
        return optionButton;
    }
}
