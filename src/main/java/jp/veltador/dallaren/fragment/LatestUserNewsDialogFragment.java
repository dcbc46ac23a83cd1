/*
 * Dialog fragment that lists the latest user news items, passed in as JSON under the "news_list"
 * argument. onCreate parses that string into latestNews with the app's Gson. onCreateDialog builds
 * a dialog with no title and a transparent background that ignores touches outside it.
 * onCreateView puts the parsed list into a UserNewsAdapter on a vertical RecyclerView and adds a
 * floating close button. The other lifecycle overrides only call their superclass.
 */
package jp.veltador.dallaren.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.api.UnreadCounts;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.UserNewsFromTellerShort;
import sharing.ClickHandler;
import app.chat.ui.UserNewsAdapter;

public class LatestUserNewsDialogFragment
        extends DialogFragment {
    /**
     * Stays null when the fragment has no arguments, and onCreateView hands it to the adapter
     * unchanged.
     */
    public List<UserNewsFromTellerShort> latestNews = null;

    public LatestUserNewsDialogFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(null != getArguments()){
            String latestNewsStr = getArguments().getString("news_list");
            // The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson
            // builds UserNewsFromTellerShort elements. The cast is unchecked, which is why the
            // warning is suppressed.
            latestNews = (List<UserNewsFromTellerShort>) UnreadCounts.createGson().getGson()
                    .fromJson(latestNewsStr, new TypeToken<List<UserNewsFromTellerShort>>(){}.getType());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // disable the dialog box title
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets its content, which is why it is called
        // here, before the dialog is returned.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, the inflated layout supplies the visible shape
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest_usernews_list, container, false);
        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        UserNewsAdapter adapter = new UserNewsAdapter(this.getActivity(), latestNews);
        // The adapter's item actions go through a CallbackDispatcher bound to this fragment with
        // the int 7. The close button below uses a ClickHandler with the int 8.
        adapter.fragment = new CallbackDispatcher(LatestUserNewsDialogFragment.this, 7);
        recyclerView.setAdapter(adapter);
        FloatingActionButton floatingActionButton = (FloatingActionButton) view.findViewById(R.id.btnClose);
        floatingActionButton.setOnClickListener(new ClickHandler(LatestUserNewsDialogFragment.this, 8));

        return view;
    }
}
