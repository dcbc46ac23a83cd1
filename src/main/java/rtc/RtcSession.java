package rtc;

import android.content.Context;

import org.json.JSONObject;

import jp.veltador.dallaren.TelephoneHistoryCallback;
import jp.veltador.dallaren.VoiceCallRunnable;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;

/**
 * One voice call over the RTC engine: the channel and uid from the call's config, the engine made
 * on demand, and whether the call has joined. The engine's events reach the call screen on its UI
 * thread through VoiceCallRunnable: joined (0), the other party joined (2) or gone (1). Closing it
 * leaves the channel and frees the engine.
 */
public class RtcSession {
    private final Context context;
    public final JSONObject config;
    public final boolean resuming;
    public RtcEngine rtcEngine;
    public boolean isJoined;
    public boolean active = true;
    public TelephoneHistoryCallback callback;
    public int remoteUid;

    private final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            isJoined = true;
            callback.activity.runOnUiThread(new VoiceCallRunnable(callback, 0));
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            isJoined = false;
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            remoteUid = uid;
            callback.activity.runOnUiThread(new VoiceCallRunnable(callback, 2));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            if (uid == remoteUid) {
                remoteUid = 0;
                callback.activity.runOnUiThread(new VoiceCallRunnable(callback, 1));
            }
        }
    };

    public RtcSession(Context context, JSONObject config, boolean resuming) {
        this.context = context;
        this.config = config;
        this.resuming = resuming;
    }

    public String getChannelId() {
        return config == null ? "" : config.optString("channel_name");
    }

    public int getLocalUid() {
        return config == null ? 0 : config.optInt("local_uid", 0);
    }

    public void initEngine() throws Exception {
        RtcEngineConfig engineConfig = new RtcEngineConfig();
        engineConfig.mContext = context.getApplicationContext();
        engineConfig.mAppId = config == null ? "" : config.optString("app_id");
        engineConfig.mEventHandler = handler;
        rtcEngine = RtcEngine.create(engineConfig);
    }

    /** Routes the call's audio to the loudspeaker, or back to the earpiece. */
    public void enableSpeaker(boolean on) {
        rtcEngine.setEnableSpeakerphone(on);
    }

    public void leave() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        isJoined = false;
    }

    public void close() {
        if (!active) {
            return;
        }
        active = false;
        leave();
        if (rtcEngine != null) {
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }
}
