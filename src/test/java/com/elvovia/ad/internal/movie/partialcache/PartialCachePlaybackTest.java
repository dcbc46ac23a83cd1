/*
 * Exercises partial-cache playback through the plain state numbers of its players.
 * AudioTrackStarter builds and plays an AudioTrack from a media format only while the player's
 * state is 2, and a second start replaces the first track and releases it. AudioWriteTask with no
 * track changes nothing. After onError, the video and audio decoder callbacks keep their states
 * and refuse retries, and AudioPlayer.handleError keeps the player's state.
 */
package com.elvovia.ad.internal.movie.partialcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.media.AudioTrack;
import android.media.MediaFormat;

import com.elvovia.ad.internal.AdError;
import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.movie.partialcache.audio.AudioCodecListener;
import com.elvovia.ad.internal.movie.partialcache.audio.AudioPlayer;
import com.elvovia.ad.internal.movie.partialcache.audio.AudioTrackStarter;
import com.elvovia.ad.internal.movie.partialcache.audio.AudioWriteTask;
import com.elvovia.ad.internal.movie.partialcache.mediacodec.BufferIndex;
import com.elvovia.ad.internal.movie.partialcache.video.VideoCodecCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How a movie played from its partial cache starts its audio and how its decoders stop at the
 * first error.
 */
@RunWith(RobolectricTestRunner.class)
public class PartialCachePlaybackTest {

    /**
     * 44100 Hz stereo raw audio; pcm-encoding 2 is AudioFormat.ENCODING_PCM_16BIT.
     */
    private static MediaFormat stereoFormat() {
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 44100, 2);
        format.setInteger("pcm-encoding", 2);
        return format;
    }

    @Test
    public void startingAudioReplacesTheTrackWithAPlayingOne() {
        AudioPlayer player = new AudioPlayer();
        player.state = 2;
        new AudioTrackStarter(player, stereoFormat()).run();
        AudioTrack first = player.audioTrack;
        assertNotNull(first);
        // The new track matches the format and is already playing.
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, first.getPlayState());
        assertEquals(44100, first.getSampleRate());
        assertEquals(2, first.getChannelCount());

        // A second start builds a new track; the old one is released, which leaves it
        // uninitialized, and the state stays 2.
        new AudioTrackStarter(player, stereoFormat()).run();
        assertNotSame(first, player.audioTrack);
        assertEquals(AudioTrack.STATE_UNINITIALIZED, first.getState());
        assertEquals(2, player.state);
    }

    @Test
    public void audioOutsideThePlayingStateIsLeftAlone() {
        AudioPlayer player = new AudioPlayer();
        player.state = 1;
        // State 1 is not the state a track is started in, so no track is built.
        new AudioTrackStarter(player, stereoFormat()).run();
        assertNull(player.audioTrack);
        // No track in state 2 means no write either, and no error.
        player.state = 2;
        new AudioWriteTask(player, new byte[16]).run();
        assertEquals(2, player.state);
    }

    @Test
    public void decodersIgnoreEverythingAfterTheFirstError() {
        AdError error = new AdError(ErrorCode.BAD_APP_ID, null, null, null);

        VideoCodecCallback video = new VideoCodecCallback();
        video.state = 5;
        video.onError(error);
        assertEquals(5, video.state);
        // After the error no buffer is retried.
        assertFalse(video.shouldRetry(null, new BufferIndex(0, null)));
        // Later calls with null arguments must return quietly; any exception would fail the test.
        video.onOutputBuffer(null, null);

        AudioCodecListener audio = new AudioCodecListener();
        audio.state = 6;
        audio.onError(error);
        assertEquals(6, audio.state);
        assertFalse(audio.shouldRetry(null, new BufferIndex(0, null)));
        audio.onOutputFormatChanged(null, stereoFormat());

        AudioPlayer player = new AudioPlayer();
        player.state = 3;
        // handleError on the player keeps state 3 too.
        AudioPlayer.handleError(player, error);
        assertEquals(3, player.state);
    }
}
