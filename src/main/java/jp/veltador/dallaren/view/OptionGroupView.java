package jp.veltador.dallaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import jp.veltador.dallaren.fragment.UserCacheWriter;

/**
 * The answers of a diagnosis question, one under another; questionHost hears the chosen answer.
 */
public class OptionGroupView extends LinearLayout {
    public final ArrayList<OptionItemView> optionItems = new ArrayList<>();
    public UserCacheWriter questionHost;

    public OptionGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
