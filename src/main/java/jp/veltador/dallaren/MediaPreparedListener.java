/*
 * Playback-ready listener whose mode chooses the activity type it drives. Mode 0 serves
 * FortuneTellerDetailActivity audio. Every other mode starts
 * IntroductionSelectCategoriesActivity's loading video, drawn on top of other views.
 */
package jp.veltador.dallaren;

import android.media.MediaPlayer;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int mode;
    public final DallaRenBaseActivity activity;

    public MediaPreparedListener(DallaRenBaseActivity activity, int position) {
        mode = position;
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                ((FortuneTellerDetailActivity) this.activity).isPausedByUser = false;
                // A pending resume flag wins over autoplay: the player is stopped, the play button
                // shown, and the flag cleared so the next prepare plays normally.
                if (!((FortuneTellerDetailActivity) activity).resumeAudioPending) {
                    mediaPlayer.start();
                } else {
                    ((FortuneTellerDetailActivity) activity).showPlayButton();
                    mediaPlayer.stop();
                    ((FortuneTellerDetailActivity) activity).resumeAudioPending = false;
                }
                break;
            default:
                ((IntroductionSelectCategoriesActivity) activity).loadingVideoView.setZOrderOnTop(true);
                ((IntroductionSelectCategoriesActivity) activity).loadingVideoView.start();
                break;
        }
    }
}
