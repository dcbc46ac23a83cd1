/*
 * Builds a vertical layout with the question text above a group of answer buttons, one per answer
 * in list order. Each option gets its own state object built from the counts, the answer and the
 * group, plus a click listener. The group holds the host so a chosen answer can be passed on. The
 * saved bundle decides which button starts out in the checked style.
 */
package jp.veltador.dallaren.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.a_2;
import com.google.android.gms.internal.ads.eb_2;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.DiagnosisAnswer;
import jp.veltador.dallaren.couchdb.model.DiagnosisQuestion;
import jp.veltador.dallaren.fragment.UserCacheWriter;

/**
 * One question of the diagnosis: its text and a button for each answer. A tap on an answer marks
 * it and hands it to host; an answer chosen before the screen was rebuilt shows marked again.
 */
public class DiagnosisQuestionView extends LinearLayout {
    public final OptionGroupView optionGroup;

    public DiagnosisQuestionView(Context context, UserCacheWriter host, DiagnosisQuestion question, int questionNumber, int optionCount, Bundle savedState) {
        super(context);
        setOrientation(VERTICAL);
        TextView text = new TextView(context);
        text.setText(question.getText());
        addView(text);

        optionGroup = new OptionGroupView(context, null);
        optionGroup.questionHost = host;
        // The index is -1 when there is no bundle or no saved key, and no answer index equals -1,
        // so every button starts unchecked.
        int selected = savedState == null ? -1 : savedState.getInt("SAVED_INSTANCE_SELECTED_INDEX", -1);
        ArrayList answers = question.getAnswers();
        for (int i = 0; i < answers.size(); i++) {
            DiagnosisAnswer answer = (DiagnosisAnswer) answers.get(i);
            OptionItemView option = new OptionItemView(context, null);
            option.optionState = new eb_2(optionCount, questionNumber, option, context, answer, optionGroup);
            Button button = option.getOptionButton();
            button.setText(answer.getText());
            // Only the answer at the saved index is styled as checked. For example, a saved index
            // of 2 marks the third answer white on the checked background.
            boolean checked = i == selected;
            button.setBackgroundResource(checked ? R.drawable.diagnosis_checked_background : R.drawable.diagnodis_select_background);
            button.setTextColor(getResources().getColor(checked ? R.color.text_white : R.color.diagnosis_border_color));
            button.setOnClickListener(new a_2(option, 23));
            // Each option goes into optionItems and into the layout in the same order, so list
            // index and child index match the answer index.
            optionGroup.optionItems.add(option);
            optionGroup.addView(option);
        }
        // The group is added after the question text, so the answers appear below it.
        addView(optionGroup);
    }
}
