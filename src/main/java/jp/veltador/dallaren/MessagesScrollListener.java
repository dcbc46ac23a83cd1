/*
 * Scroll listener for the chat message list. It keeps track of the scroll direction from scroll
 * state changes. When the list is scrolled up to the third row, it asks the server for older
 * messages, using the activity's loader as a guard so only one fetch runs at a time. It also shows
 * the jump button whenever the last row is off screen.
 */
package jp.veltador.dallaren;

import android.view.View;
import android.widget.AbsListView;

import app.api.ApiTask;
import app.api.CompletionCallback;
import app.chat.model.HistoryFetcher;
import jp.veltador.dallaren.couchdb.model.Message;

public final class MessagesScrollListener implements AbsListView.OnScrollListener {

  /** スクロール方向の変化を検知するために保持する */
  public int lastFirstVisible;
  /** 画面状態が変化したとき、上方向にスクロールしたか */
  public boolean scrollingUp;
  public final MessagesUpdaterActivity activity;

  public MessagesScrollListener(MessagesUpdaterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view,
                       int firstVisibleItem,
                       int visibleItemCount,
                       int totalItemsConnection) {
    // 上方向へのスクロールで先頭付近に達したら過去のメッセージを読み込む
    boolean shouldLoadHistory = (firstVisibleItem == 2) && scrollingUp;
    if (shouldLoadHistory) {
      // The loading flag is set before the task starts, so further scroll events near the top do
      // not start a second fetch while one is in flight.
      if (!activity.loader.loading && null != activity.loader.activity) {
        activity.loader.loading = true;
        long fortuneTellingHistoryId = ((MessagesUpdaterActivity) activity.loader.activity).fortuneTelling.getId();
        MessagesUpdaterActivity loaderActivity = (MessagesUpdaterActivity) activity.loader.activity;
        // The oldest loaded message's id is the fetch point; an empty list sends 0.
        long oldestItemOfTime = loaderActivity.messages.size() == 0 ? 0 : ((Message) loaderActivity.messages.get(0)).getId();
        HistoryFetcher historyFetcher = new HistoryFetcher(fortuneTellingHistoryId, oldestItemOfTime, 3);
        MultiCallbackHandler callbackHandler = new MultiCallbackHandler(activity.loader);
        new ApiTask(historyFetcher, (CompletionCallback) callbackHandler, (MessagesUpdaterActivity) activity.loader.activity, false).execute();
      }
    }

    if (null == activity.imageButton) {
      return;
    }
    //下部にスクロールされた場合
    if (view.getLastVisiblePosition() == view.getCount() - 1) {
      activity.imageButton.setVisibility(View.GONE);
    } else {
      activity.imageButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    int firstVisible = view.getFirstVisiblePosition();
    // Example: last first-visible 10 and now 7 gives scrolling up; if the position is unchanged
    // the previous direction is kept.
    if (firstVisible > lastFirstVisible) {
      // down
      scrollingUp = false;
    } else if (firstVisible < lastFirstVisible) {
      // up
      scrollingUp = true;
    }
    // The position is saved on every state change so that the next change is compared with this
    // one.
    lastFirstVisible = firstVisible;
  }
}
