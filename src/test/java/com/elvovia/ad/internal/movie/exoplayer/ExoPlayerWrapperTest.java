/*
 * Builds a real ExoPlayer under Robolectric, wraps it with a player view, a 3000 ms value and an
 * empty error sink, and checks that release removes a scheduled seek deadline from the wrapper's
 * handler and clears its pending task.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayer;

import com.elvovia.ad.internal.view.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A seek waits for its deadline by rechecking on the main thread; releasing the player cancels
 * the wait.
 */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerWrapperTest {

    @Test
    public void releaseCancelsThePendingSeekCheck() {
        Context context = RuntimeEnvironment.getApplication();
        ExoPlayer player = new ExoPlayer.Builder(context).build();
        ExoPlayerWrapper wrapper = new ExoPlayerWrapper(
                player, new PlayerView(context), 3000L, new PlayerErrorSink() {});
        // The deadline is 3000 ms ahead on the uptime clock, the clock that Handler times its
        // messages by.
        ExoPlayerWrapper.Deadline deadline =
                new ExoPlayerWrapper.Deadline(SystemClock.uptimeMillis() + 3000L);
        // Set by hand so that release has a pending task to clear.
        wrapper.pendingTask = deadline;

        wrapper.scheduleTask(deadline);
        // The check is queued as a message whose what is 0, with the deadline as its object.
        assertTrue(wrapper.handler.hasMessages(0, deadline));

        wrapper.release();
        assertFalse(wrapper.handler.hasMessages(0, deadline));
        assertNull(wrapper.pendingTask);
    }
}
