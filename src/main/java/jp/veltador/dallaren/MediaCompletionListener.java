/*
 * Reacts to a media clip finishing on three different screens. The type chosen at construction
 * decides which screen the activity is cast to and what happens next.
 */
package jp.veltador.dallaren;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final DallaRenBaseActivity activity;

    public MediaCompletionListener(DallaRenBaseActivity dallaRenBaseActivity, int type) {
        this.type = type;
        this.activity = dallaRenBaseActivity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int type = this.type;
        DallaRenBaseActivity dallaRenBaseActivity = this.activity;
        switch (type) {
            case 0:
                // Type 0: when playback ends, the teller detail is loaded again and the player is
                // stopped.
                FortuneTellerDetailActivity fortuneTellerDetailActivity = (FortuneTellerDetailActivity) dallaRenBaseActivity;
                int defaultFlags = FortuneTellerDetailActivity.DEFAULT_INDEX;
                fortuneTellerDetailActivity.loadFortuneTeller();
                fortuneTellerDetailActivity.mediaPlayer.stop();
                return;
            case 1:
                IntroductionSelectCategoriesActivity introductionSelectCategoriesActivity = (IntroductionSelectCategoriesActivity) dallaRenBaseActivity;
                // Until the category screen is ready, the loading video restarts on each
                // completion, so it keeps looping. Once ready, the next completion hides it.
                if (!introductionSelectCategoriesActivity.isReady) {
                    introductionSelectCategoriesActivity.loadingVideoView.start();
                    return;
                } else {
                    IntroductionSelectCategoriesActivity.hideLoadingVideo(introductionSelectCategoriesActivity);
                    return;
                }
            default:
                // Every other type belongs to the omikuji animation and opens the history result
                // when the clip ends.
                OmikujiAnimationActivity.openHistoryResult((OmikujiAnimationActivity) dallaRenBaseActivity);
                return;
        }
    }
}
