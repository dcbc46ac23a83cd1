package rtc

import android.content.Context
import app.api.CompletionCallback
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import org.json.JSONObject

/**
 * One voice call over the RTC engine: the channel and uid from the call's config, the engine made
 * on demand, and whether the call has joined. Closing it leaves the channel and frees the engine.
 */
class RtcSession(private val context: Context, @JvmField val config: JSONObject?, @JvmField val resuming: Boolean) {
    @JvmField
    var rtcEngine: RtcEngine? = null

    @JvmField
    var isJoined: Boolean = false

    @JvmField
    var active: Boolean = true

    @JvmField
    var callback: CompletionCallback? = null

    @JvmField
    var remoteUid: Int = 0

    val channelId: String
        get() = config?.optString("channel_name") ?: ""

    val localUid: Int
        get() = config?.optInt("local_uid", 0) ?: 0

    private val handler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            isJoined = true
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            isJoined = false
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            remoteUid = uid
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            if (uid == remoteUid) {
                remoteUid = 0
            }
        }
    }

    fun initEngine() {
        val engineConfig = RtcEngineConfig()
        engineConfig.mContext = context.applicationContext
        engineConfig.mAppId = config?.optString("app_id") ?: ""
        engineConfig.mEventHandler = handler
        rtcEngine = RtcEngine.create(engineConfig)
    }

    fun leave() {
        rtcEngine?.leaveChannel()
        isJoined = false
    }

    fun close() {
        if (!active) {
            return
        }
        active = false
        leave()
        if (rtcEngine != null) {
            RtcEngine.destroy()
            rtcEngine = null
        }
    }
}
