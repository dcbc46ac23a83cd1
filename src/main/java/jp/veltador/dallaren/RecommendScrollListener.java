/*
 * Shrinks or grows the recommend screen's header as the RecyclerView scrolls, keeping the running
 * offset and the header height on the activity.
 */
package jp.veltador.dallaren;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class RecommendScrollListener extends RecyclerView.OnScrollListener {

  public final FortuneTellersChatRecommendActivity activity;

  public RecommendScrollListener(FortuneTellersChatRecommendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    float lastScrollOffset = activity.scrollOffset;
    activity.scrollOffset += (dy);

    // The delta is always -dy, so the height falls by the scroll distance. Example: height 200 and
    // dy 30 give 170, and dy -30 restores 200.
    float scrollDelta = (lastScrollOffset - activity.scrollOffset);
    activity.itemHeightPx += scrollDelta;

    ViewGroup.LayoutParams headerLayoutParams = activity.header.getLayoutParams();
    // The cast drops the fractional part, and the height is kept from going below zero.
    headerLayoutParams.height = Math.max(0, (int) activity.itemHeightPx);
    activity.header.setLayoutParams(headerLayoutParams);

  }
}
