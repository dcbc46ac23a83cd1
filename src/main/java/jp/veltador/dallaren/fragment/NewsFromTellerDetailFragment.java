/*
 * Shows one direct-message thread, passed as JSON in the "direct_message_thread" argument, as a
 * title, a body and a creation date. onCreate parses the JSON with the app's Gson parser.
 * onViewCreated fills the three text views. When the argument or the JSON is absent, the thread
 * stays null and the views keep their layout contents.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.m3_2;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.DirectMessageThread;

import app.api.UnreadCounts;

public final class NewsFromTellerDetailFragment extends BaseFragment2 {
    public DirectMessageThread thread;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String extra = getArguments().getString("direct_message_thread");
            if (extra != null) {
                thread = (DirectMessageThread) UnreadCounts.createGson().getParser().fromJson(DirectMessageThread.class, extra);
            }
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflating with a null parent means the layout root's layout parameters are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_news_from_teller_detail, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (thread != null) {
            ((TextView) getView().findViewById(R.id.news_from_teller_detail_title)).setText(thread.getName());
            ((TextView) getView().findViewById(R.id.news_from_teller_detail_body)).setText(thread.getMessage());
            TextView tvCreated = (TextView) getView().findViewById(R.id.tvCreated);
            // The thread's created date is turned into display text by m3_2.l.
            tvCreated.setText(m3_2.l(thread.getCreatedDate()));
        }
    }
}
