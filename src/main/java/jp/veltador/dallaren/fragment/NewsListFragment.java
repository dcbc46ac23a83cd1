/*
 * Shows news items in a ListView and loads them page by page. onActivityCreated resets the paging
 * flags, adds a loading footer, sets up NewsAdapter and a scroll listener, then loads the first
 * page. Each later page asks the API for items after the id of the last row. A result coming back
 * from a news screen marks that row as read and tells the host activity through NewsReadListener.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.UserNews;

import app.api.ApiRequest;
import app.api.ApiTask;
import app.chat.ui.NewsAdapter;
import app.lock.CrossProcessLock;

public class NewsListFragment extends BaseFragment {

    public ListView listView;
    public NewsAdapter adapter;
    public View footerView;

    public boolean loading = false;
    public boolean hasMore = true;
    public NewsReadListener listener = null;

    public NewsListFragment() {
    }

    public final void loadNextPage(Boolean forceReload) {
        // Skipped while a request is running or when hasMore is false; loading is set before the
        // request is sent, so repeated scroll events send only one request.
        if (loading || !hasMore) {
            return;
        }

        loading = true;
        postShowView(footerView);
        CrossProcessLock callback = new CrossProcessLock(this, forceReload, 25);

        long sinceId = 0;
        // sinceId is the id of the last row, or 0 when the list is empty, as on the first load.
        if (adapter.getCount() != 0) {
            sinceId = ((UserNews) adapter.getItem(adapter.getCount() - 1)).getId();
        }
        Long sinceIdLong = Long.valueOf(sinceId);
        ApiRequest request = new ApiRequest(sinceIdLong, 11);
        new ApiTask(request, callback, getActivity(), false).execute();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loading = false;
        hasMore = true;
        listView = (ListView) getView().findViewById(R.id.lvOperatingCompanyNews);

        footerView = createLoadingFooter();
        listView.addFooterView(footerView);
        postShowView(footerView);

        adapter = new NewsAdapter(getActivity(), new ArrayList());
        listView.setAdapter(adapter);
        adapter.adView = new w00(this, 22);

        ListPagingScrollListener scrollListener = new ListPagingScrollListener(this, 3);
        listView.setOnScrollListener(scrollListener);

        loadNextPage(false);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_news_from_operating_company, viewGroup, false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // requestCode is used as the row position, and only an in-range position is marked read.
        // The listener is told whenever has_read is true, even if no row matched.
        if ((intent != null) && (intent.getBooleanExtra("has_read", false))) {
            if (this.adapter.getCount() > requestCode) {
                ((UserNews) this.adapter.getItem(requestCode)).markAsRead();
                this.adapter.notifyDataSetChanged();
            }
            if (this.listener != null) {
                this.listener.onNewsRead();
            }
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if ((activity instanceof NewsReadListener)) {
            this.listener = ((NewsReadListener) activity);
        }
    }
}
