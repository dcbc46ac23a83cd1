/*
 * Handles MediaPlayer errors for two screens chosen by mode: mode 0 recovers the voice player on
 * FortuneTellerDetailActivity, and any other mode hides the loading video on
 * IntroductionSelectCategoriesActivity. The activity must be of the type its mode casts to.
 */
package jp.veltador.dallaren;

import android.media.MediaPlayer;
import android.widget.Toast;

import java.io.IOException;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final DallaRenBaseActivity activity;
    public final int mode;

    public PlayerErrorListener(DallaRenBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (mode) {
            case 0: {
                FortuneTellerDetailActivity fortuneTellerDetailActivity = (FortuneTellerDetailActivity) activity;
                Toast.makeText(fortuneTellerDetailActivity.getApplicationContext(), "Connection error", Toast.LENGTH_SHORT).show();
                // When the user did not pause, the player is stopped, reset and given the voice
                // URL again, which puts it back in the initialized state ready to be prepared. A
                // failure to set the source is ignored, and the play button is already showing.
                if (!fortuneTellerDetailActivity.isPausedByUser) {
                    mp.stop();
                    mp.reset();
                    fortuneTellerDetailActivity.showPlayButton();
                    try {
                        fortuneTellerDetailActivity.mediaPlayer.setDataSource(fortuneTellerDetailActivity.fortuneTeller.getVoiceUrl());
                    } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
                        // do nothing
                    }
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // its completion listener. The false returned below lets it do so.
                return true;
            }
        }
        IntroductionSelectCategoriesActivity.hideLoadingVideo((IntroductionSelectCategoriesActivity) activity);
        return false;
    }
}
