package app.lock;

import java.util.ArrayList;

import jp.veltador.dallaren.MailHistoryDetailActivity;

/**
 * Walks on to the next cached page of a mail history on the UI thread. Kind 3 clears the page
 * that follows pageId, carrying the keys gathered so far, until the last page removes them all.
 */
public final class NextPageLoader implements Runnable {
    public final MailHistoryDetailActivity activity;
    public final long pageId;
    public final ArrayList arrayKeys;
    public final ArrayList metaKeys;
    public final int kind;

    public NextPageLoader(MailHistoryDetailActivity activity, long pageId, ArrayList arrayKeys, ArrayList metaKeys, int kind) {
        this.activity = activity;
        this.pageId = pageId;
        this.arrayKeys = arrayKeys;
        this.metaKeys = metaKeys;
        this.kind = kind;
    }

    @Override
    public void run() {
        MailHistoryDetailActivity.clearPagedMessageCache(activity, pageId, arrayKeys, metaKeys);
    }
}
