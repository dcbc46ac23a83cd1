/* Stand-in for Agora RTC's engine (RtcEngine), a voice SDK whose native engine does not load here:
 * it carries no sound. Joining a channel with a token succeeds, and the other party of the call,
 * the teller who took it, is there; both are told to the event handler on the engine's own thread,
 * as the SDK does. */
package io.agora.rtc2;

public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private boolean speakerphone;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) {
        return new RtcEngine((IRtcEngineEventHandler) config.mEventHandler);
    }

    public static synchronized void destroy() {
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile) {
        return 0;
    }

    public int setAudioScenario(int scenario) {
        return 0;
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        new Thread(() -> {
            handler.onJoinChannelSuccess(channelId, uid, 0);
            handler.onUserJoined(uid + 1, 0);
        }).start();
        return 0;
    }

    public int leaveChannel() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }
}
