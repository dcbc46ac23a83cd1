/*
 * Click listener for DiagnosisTopFragment, where the int picks the action. Action 0 stops the
 * fragment's scheduler, resets the stored diagnosis answers and swaps in a new DiagnosisFragment.
 * Any other value opens a fixed page in InHouseContentWebViewActivity.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import jp.veltador.dallaren.InHouseContentWebViewActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsMenuClickListener implements View.OnClickListener {
    public final DiagnosisTopFragment fragment;
    public final int action;


    public NewsMenuClickListener(DiagnosisTopFragment fragment, int index) {
        this.action = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> {
                // The scheduler is shut down and cleared before the screen is replaced, so it
                // starts no new tasks for it.
                if (fragment.scheduler != null) {
                    fragment.scheduler.shutdown();
                    fragment.scheduler = null;
                }

                // clear saved answers
                try {
                    // Answers under keys "1" to "4" are all reset to 0 and stored as a JSON
                    // string. If building the object throws, an empty JSON object is stored
                    // instead.
                    JSONObject answers = new JSONObject();
                    answers.put("1", 0);
                    answers.put("2", 0);
                    answers.put("3", 0);
                    answers.put("4", 0);
                    IxrerexApp.instance.appModule.setDiagnosisAnswers(answers.toString());

                } catch (JSONException jsonException) {
                    IxrerexApp.instance.appModule.setDiagnosisAnswers("{}");
                }
                DiagnosisFragment frag = new DiagnosisFragment();
                // The same fade animation is used for enter, exit, pop-enter and pop-exit. The
                // transaction is added to the back stack, so Back restores the previous content of
                // R.id.frame with a fade.
                FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out, R.anim.fragment_fade_in, R.anim.fragment_fade_out);
                ft.replace(R.id.frame, frag).addToBackStack(null).commit();
            }
            default -> {

                // Every action other than 0 comes here and opens the fixed page URL in the in-app
                // web view activity.
                Intent intent = new Intent(fragment.getActivity(), InHouseContentWebViewActivity.class);
                intent.setData(Uri.parse("https://media.example/user_news/soudan_tejyun.html"));
                fragment.startActivity(intent);
            }
        }
    }
}
