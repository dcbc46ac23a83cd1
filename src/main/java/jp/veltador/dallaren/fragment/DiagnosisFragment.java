/*
 * Shows one step of a question-based diagnosis and rebuilds its question view on demand.
 * onCreateView runs first and fills model and question from saved state, or else from the
 * arguments, so onActivityCreated can branch on whether a question exists. Without one, it starts
 * an API request and shows the stop link. With one, it posts a delayed view update one second
 * later. rebuildQuestionView swaps the frame's child for a fresh DiagnosisQuestionView built from
 * the current question and the Bundle kept from onCreateView.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.api.ApiTask;
import app.api.MiscApiTask;
import jp.veltador.dallaren.LinkClickSpan;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.DiagnosisModel;
import jp.veltador.dallaren.couchdb.model.DiagnosisQuestion;
import jp.veltador.dallaren.view.DiagnosisQuestionView;

public class DiagnosisFragment extends BaseFragment {
    public int selectedIndex = -1;
    public Bundle savedState;
    public FrameLayout frame;
    public TextView stopButton;
    public TextView noteView;
    public DiagnosisModel model;
    public DiagnosisQuestion question;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // The default of -1 keeps the field's initial "nothing selected" value when the key is
            // absent.
            this.selectedIndex = savedInstanceState.getInt("SAVED_INSTANCE_SELECTED_INDEX", -1);
        }
        this.stopButton = (TextView) getView().findViewById(R.id.tvStopDiagnosis);
        this.frame = (FrameLayout) getView().findViewById(R.id.diagnosisFrame);
        this.noteView = (TextView) getView().findViewById(R.id.tvNote);
        SpannableString ss = new SpannableString("診断をやめる");
        // The span covers characters 0 to 6, the whole six-character label, so any tap on the text
        // fires LinkClickSpan. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        ss.setSpan(new LinkClickSpan(this, 8), 0, 6, 33);
        this.stopButton.setText(ss);
        // Spans only receive clicks when LinkMovementMethod is set. A highlight colour of 0 keeps
        // the pressed text from being tinted.
        this.stopButton.setMovementMethod(LinkMovementMethod.getInstance());
        this.stopButton.setHighlightColor(0);
        // question is non-null here only if onCreateView found it in saved state or in the
        // arguments.
        if (this.question == null) {
            CallbackDispatcher dispatcher = new CallbackDispatcher(this, 17);
            new ApiTask(new MiscApiTask(2, 0), dispatcher, getActivity(), false).execute(new Void[0]);
            this.stopButton.setVisibility(0);
            return;
        }
        new Handler().postDelayed(new ViewUpdateTask(this, 20), 1000L);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        Bundle bundle = getArguments();
        if (savedInstanceState != null) {
            this.model = (DiagnosisModel) savedInstanceState.getParcelable("SAVED_INSTANCE_MODEL");
            this.question = (DiagnosisQuestion) savedInstanceState.getParcelable("SAVED_INSTANCE_QUESTION");
        } else if (bundle != null) {
            this.question = (DiagnosisQuestion) bundle.getParcelable("EXTRA_QUESTION");
            this.model = (DiagnosisModel) bundle.getParcelable("EXTRA_MODEL");
        }
        return inflater.inflate(R.layout.fragment_top_question_diagnosis, container, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("SAVED_INSTANCE_MODEL", this.model);
        outState.putParcelable("SAVED_INSTANCE_QUESTION", this.question);
        outState.putInt("SAVED_INSTANCE_SELECTED_INDEX", this.selectedIndex);
    }

    public static void rebuildQuestionView(DiagnosisFragment fragment) {
        // The callback can arrive after the activity has gone, and touching the frame or creating
        // a view then would use a dead context, so it bails out.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) {
            return;
        }
        fragment.frame.removeAllViews();
        DiagnosisQuestion question = fragment.question;
        // The question id is parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException here. The answer count and the Bundle saved in onCreateView are
        // passed along, so the rebuilt view sees the same restored state.
        fragment.frame.addView(new DiagnosisQuestionView(fragment.getActivity(), new UserCacheWriter(fragment), question, Integer.parseInt(question.getId()), fragment.question.getAnswers().size(), fragment.savedState));
    }
}
