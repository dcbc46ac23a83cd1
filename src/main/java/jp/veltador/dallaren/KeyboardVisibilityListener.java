/*
 * Watches each layout pass of a post-review screen to tell whether the soft keyboard is open, and
 * rearranges the bottom bars to match: kind 0 serves SimplePostReviewActivity, any other kind
 * UralaPostReviewActivity, with the same logic on each screen's own fields. The keyboard counts as
 * open when the part of the root view below the visible window frame exceeds 15% of the root
 * height. The submitting flag, or appReviewRequested on the second screen, latches the open state
 * so the setup runs once per opening, and scroll work is posted to runnables that run after the
 * current layout pass.
 */
package jp.veltador.dallaren;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final SubHierarchyActivity activity;
    /**
     * Bottom of the visible frame from the first measured pass, used as the baseline for the
     * closed state; 0 means not yet recorded.
     */
    public int lastBottom;

    public KeyboardVisibilityListener(final SubHierarchyActivity g, final int id) {
        this.kind = id;
        this.activity = g;
        this.lastBottom = 0;
    }

    @Override
    public final void onGlobalLayout() {
        SimplePostReviewActivity simpleActivity;
        Rect rect;
        switch (this.kind) {
            case 0:
                simpleActivity = (SimplePostReviewActivity) this.activity;
                // Before the root layout exists the pass is ignored.
                if (simpleActivity.rootLayout != null) {
                    if (simpleActivity.pointEdit.hasFocus()) {
                        simpleActivity.actionLayout.setVisibility(View.VISIBLE);
                    }
                    rect = new Rect();
                    simpleActivity.rootLayout.getWindowVisibleDisplayFrame(rect);
                    // Only the first pass records lastBottom; later passes compare against it.
                    if (lastBottom == 0) {
                        lastBottom = rect.bottom;
                    }
                    final int screenHeight = simpleActivity.rootLayout.getRootView().getHeight();
                    // Example: a 2000 px root with the visible frame ending at 1200 leaves 800 px,
                    // above the 300 px threshold, so the keyboard counts as open; a frame ending
                    // at 1950 leaves 50 px and counts as closed.
                    int keypadHeight = screenHeight - rect.bottom;
                    final double d = keypadHeight;
                    final double d2 = screenHeight;
                    if (d > 0.15 * d2) {
                        simpleActivity.bottomSpace.setVisibility(View.GONE);
                        // With the comment field focused, every bottom bar is hidden and the view
                        // scrolls to the postReviewLl view's top plus an offset of 84 converted by
                        // dpToPx.
                        if (simpleActivity.reviewCommentEdit.hasFocus()) {
                            if (!simpleActivity.submitting) {
                                simpleActivity.submitting = true;
                            }
                            simpleActivity.actionLayout.setVisibility(View.GONE);
                            simpleActivity.sendLayout.setVisibility(View.GONE);
                            simpleActivity.bottomSpace.setVisibility(View.GONE);
                            simpleActivity.scrollContainer.postDelayed(new PostReviewScrollRunnable2(this, 0), 0L);
                        } else if (!simpleActivity.submitting) {
                            simpleActivity.submitting = true;
                            simpleActivity.setSendingState(true);
                            if (simpleActivity.scrollContainer != null) {
                                simpleActivity.scrollContainer.postDelayed(new PostReviewScrollRunnable2(this, 1), 0L);
                            }
                        }
                    } else if (simpleActivity.submitting && rect.bottom == lastBottom) {
                        simpleActivity.submitting = false;
                        simpleActivity.scrollContainer.postDelayed(new PostReviewScrollRunnable2(this, 2), 0L);
                    } else {
                        simpleActivity.submitting = false;
                        simpleActivity.sendLayout.setVisibility(View.VISIBLE);
                        simpleActivity.actionLayout.setVisibility(View.GONE);
                        if (simpleActivity.giftLayout.getVisibility() == View.VISIBLE) {
                            simpleActivity.bottomSpace.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            
            default:
                // Mirrors kind 0, using PostReviewScrollRunnable for the deferred scrolls.
                UralaPostReviewActivity ralaActivity = (UralaPostReviewActivity) this.activity;
                if (ralaActivity.rootLayout != null) {
                    if (ralaActivity.pointEdit.hasFocus()) {
                        ralaActivity.actionLayout.setVisibility(View.VISIBLE);
                    }
                    rect = new Rect();
                    ralaActivity.rootLayout.getWindowVisibleDisplayFrame(rect);
                    if (lastBottom == 0) {
                        lastBottom = rect.bottom;
                    }
                    final int screenHeight = ralaActivity.rootLayout.getRootView().getHeight();
                    int keypadHeight = screenHeight - rect.bottom;
                    final double d = keypadHeight;
                    final double d2 = screenHeight;
                    if (d > 0.15 * d2) {
                        ralaActivity.bottomSpaceView.setVisibility(View.GONE);
                        if (ralaActivity.commentEdit.hasFocus()) {
                            if (!ralaActivity.appReviewRequested) {
                                ralaActivity.appReviewRequested = true;
                            }
                            ralaActivity.actionLayout.setVisibility(View.GONE);
                            ralaActivity.sendLayout.setVisibility(View.GONE);
                            ralaActivity.bottomSpaceView.setVisibility(View.GONE);
                            ralaActivity.scrollView.postDelayed(new PostReviewScrollRunnable(this, 0), 0L);
                        } else if (!ralaActivity.appReviewRequested) {
                            ralaActivity.appReviewRequested = true;
                            ralaActivity.setEditMode(true);
                            if (ralaActivity.scrollView != null) {
                                ralaActivity.scrollView.postDelayed(new PostReviewScrollRunnable(this, 1), 0L);
                            }
                        }
                    } else if (ralaActivity.appReviewRequested && rect.bottom == lastBottom) {
                        ralaActivity.appReviewRequested = false;
                        ralaActivity.scrollView.postDelayed(new PostReviewScrollRunnable(this, 2), 0L);
                    } else {
                        ralaActivity.appReviewRequested = false;
                        ralaActivity.sendLayout.setVisibility(View.VISIBLE);
                        ralaActivity.actionLayout.setVisibility(View.GONE);
                        if (ralaActivity.giftLayout.getVisibility() == View.VISIBLE) {
                            ralaActivity.bottomSpaceView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }
}
