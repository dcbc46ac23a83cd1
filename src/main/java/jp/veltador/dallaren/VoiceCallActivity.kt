/*
 * Runs the voice call screen. On a first launch onCreate reads the teller and call history from
 * intent extras, starts a 3-second poll, builds an RtcSession and joins the Agora channel.
 * applyCallResult then reacts to each fetched history by stopping timers, leaving the channel and
 * moving to the next screen. A recreated instance never rejoins: it restores the saved history and
 * joined flag, shows the ending state, leaves the channel and polls status instead. The timers,
 * the RtcSession and the mute and speaker flags live on the activity and are shared with the
 * static helpers and ToggleClickListener.
 */
package jp.veltador.dallaren

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.core.StatusLine

import app.api.AsyncLoader
import app.api.SerializerProvider

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants

import java.util.Timer

import jp.veltador.dallaren.couchdb.model.FortuneTeller
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryActivityModel
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort
import jp.veltador.dallaren.couchdb.model.VoucherModel
import jp.veltador.dallaren.extendables.SubHierarchyActivity
import jp.veltador.dallaren.fragment.HistoryFragment

import org.json.JSONException
import org.json.JSONObject

import app.net.IntModel

import rtc.RtcSession

import util.ImageUtils

class VoiceCallActivity : SubHierarchyActivity() {
    
    @JvmField var callStartTime: Long = 0
    
    // UI Components
    lateinit var backgroundView: ImageView
    lateinit var tellerNameView: TextView
    lateinit var callStatusView: TextView
    lateinit var remainingTimeView: TextView
    lateinit var warningView: TextView
    
    // Data
    var fortuneTeller: FortuneTeller? = null
    var telephoneHistory: TelephoneHistoryShort? = null
    /**
     * Id of the call history, taken from the intent or from saved state; fetchHistory does nothing
     * while it is 0 or below.
     */
    @JvmField var historyId: Long = 0
    
    // Timers
    var pollTimer: Timer? = null
    /**
     * pollTask and pollTimer serve the first-launch path, and statusTask and statusTimer serve the
     * recreated path. Each pair runs its task every 3000 ms and is cancelled by onDestroy and
     * applyCallResult.
     */
    var pollTask: VoiceCallCountdownTask? = null
    var statusTimer: Timer? = null
    var statusTask: VoiceCallCountdownTask? = null
    @JvmField var timer: Timer? = null
    @JvmField var timeoutTask: VoiceCallPollTask? = null
    
    // Handler for post delayed operations
    @JvmField val handler = Handler()
    
    // Agora RTC Session for voice call
    @JvmField var rtcSession: RtcSession? = null
    /**
     * These mirror the local mute and speakerphone states so the button icons can be chosen;
     * speakerOn is re-read from the engine before each use.
     */
    var micMuted: Boolean = false
    var speakerOn: Boolean = false
    @JvmField var ended: Boolean = false
    
    // Method to create RtcSession from intent data
    fun createRtcSession(resuming: Boolean) {
        // Collects the app id and the token, channel and uid extras into one JSON config. A
        // missing local_uid becomes -1, and a missing string extra leaves its key absent because
        // JSONObject.put with a null value removes the key.
        val configData = JSONObject()
        try {
            configData.put("app_id", "YOUR_AGORA_APP_ID")
            configData.put("rtc_token", intent.getStringExtra("rtc_token"))
            configData.put("channel_name", intent.getStringExtra("channel_name"))
            configData.put("local_uid", intent.getIntExtra("local_uid", -1))
        } catch (e: JSONException) {
        }
        // The resuming flag goes straight to RtcSession: false on a first launch, true after
        // recreation. The callback is attached before the session is stored on the activity.
        val rtcSession = RtcSession(this, configData, resuming)
        rtcSession.callback = TelephoneHistoryCallback(this, 0)
        this.rtcSession = rtcSession
    }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Keeps the display awake for the whole call; onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_voice_call)
        
        // Get fortune teller from intent
        if (intent.hasExtra("EXTRA_FORTUNE_TELLER")) {
            // Both extras are JSON strings. Without the teller extra, fortuneTeller stays null and
            // bindViews skips the avatar and name.
            fortuneTeller = SerializerProvider.getInstance().getSerializer()
                .fromJson(FortuneTeller::class.java, intent.getStringExtra("EXTRA_FORTUNE_TELLER"))
        }
        
        // Get telephone history from intent
        if (intent.hasExtra("EXTRA_TELEPHONE_HISTORY_SHORT")) {
            telephoneHistory = SerializerProvider.getInstance().getSerializer()
                .fromJson(TelephoneHistoryShort::class.java, intent.getStringExtra("EXTRA_TELEPHONE_HISTORY_SHORT"))
            // The non-null assertion throws if the history extra deserializes to null.
            historyId = telephoneHistory!!.getId()
        }
        
        // A null bundle means a first launch, so the call is joined. A non-null bundle means the
        // system recreated the activity, so the call is wound down instead of resumed.
        if (savedInstanceState == null) {
            // Initialize UI components
            bindViews()
            
            // Start polling for call status
            pollTask?.cancel()
            // Any earlier poll is stopped first. A cancelled Timer cannot schedule again, so a new
            // Timer is built each time.
            pollTimer?.cancel()
            
            pollTask = VoiceCallCountdownTask(this, null)
            // A delay of 0 and a period of 3000 run the first poll at once and then every 3
            // seconds, on the Timer's own thread.
            pollTimer = Timer().also { timer ->
                timer.schedule(pollTask, 0L, 3000L)
            }
            
            // Create RtcSession
            createRtcSession(false)
            
            if (intent != null && intent.hasExtra("EXTRA_VOUCHER_CONFIRM_DATA")) {
                val voucherJson = intent.getStringExtra("EXTRA_VOUCHER_CONFIRM_DATA")
                val voucherModel = SerializerProvider.getInstance().getSerializer()
                    .fromJson<VoucherModel>(VoucherModel::class.java, voucherJson)
                if (voucherModel != null && voucherModel.getCallDuration() > 0) {
                    val now = System.currentTimeMillis() / 1000L
                }
            } else {
                val now = System.currentTimeMillis() / 1000L
                fortuneTeller!!.getAffordableCount()
            }
            
            // Join Agora channel if not already joined
            rtcSession!!.let { session ->
                if (!session.isJoined) {
                    // The engine is created lazily, only when the session has none yet.
                    if (session.rtcEngine == null) {
                        session.initEngine()
                    }
                    
                    // Set client role and configure audio
                    session.rtcEngine!!.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
                    session.rtcEngine!!.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
                    
                    session.rtcEngine!!.setAudioProfile(
                        Constants.AudioProfile.getValue(Constants.AudioProfile.DEFAULT)
                    )
                    session.rtcEngine!!.setAudioScenario(
                        Constants.AudioScenario.getValue(Constants.AudioScenario.DEFAULT)
                    )
                    
                    val channelMediaOptions = ChannelMediaOptions()
                    channelMediaOptions.autoSubscribeVideo = true
                    channelMediaOptions.autoSubscribeAudio = true
                    
                    val config = session.config!!
                    // optString returns an empty string when rtc_token is absent, for example when
                    // the intent lacked the extra, and then no join is attempted.
                    val token = config.optString("rtc_token")
                    if (token.isNotEmpty()) {
                        session.rtcEngine!!.joinChannel(
                            token, 
                            session.channelId, 
                            session.localUid,
                            channelMediaOptions
                        )
                    }
                }
            }
        } else {
            // Restore state
            val historyJson = savedInstanceState.getString("TELEPHONE_HISTORY_SHORT")
            // Restores the history saved in onSaveInstanceState so that historyId is available
            // again for fetchHistory.
            if (historyJson != null) {
                telephoneHistory = SerializerProvider.getInstance().getSerializer()
                    .fromJson(TelephoneHistoryShort::class.java, 
                        savedInstanceState.getString("TELEPHONE_HISTORY_SHORT"))
                historyId = telephoneHistory!!.getId()
            }
            
            bindViews()
            
            // Recreate RtcSession
            createRtcSession(true)
            
            // The joined flag comes from the saved bundle, not the new engine. If it was true the
            // channel is left, so a recreated screen only shows the ending and waits for the
            // polled result.
            rtcSession?.let { session ->
                session.isJoined = savedInstanceState.getBoolean("IS_JOINED_SAVED_INSTANCE")
                
                // Show ending state
                showEndedState()
                
                // Leave Agora channel if currently joined
                if (session.isJoined) {
                    session.leave()
                }
                
                // Restart status polling
                startStatusPolling()
            }
        }
    }
    
    // Method to bind UI views
    fun bindViews() {
        // Runs on both onCreate paths before any view is used; reading a lateinit view before this
        // point throws.
        backgroundView = findViewById(R.id.ivFortuneTellerBackground)
        tellerNameView = findViewById(R.id.tvTellerName)
        callStatusView = findViewById(R.id.tvCallStatus)
        remainingTimeView = findViewById(R.id.tvRemainingTime)
        warningView = findViewById(R.id.tvWarning)
        
        // Set fortune teller background and name
        fortuneTeller?.let { teller ->
            ImageUtils.loadImage(this, teller.getMainAvatarFileUrl(), backgroundView)
            tellerNameView.text = fortuneTeller?.getName()
        }
        
        // Setup UI initial state
        callStatusView.text = "鑑定師にお繋ぎしています\nこのままお待ち下さい..."
        // Remaining time and warning stay hidden until showConnectedControls reveals them.
        remainingTimeView.visibility = View.GONE
        warningView.visibility = View.GONE
    }
    
    // Method to show ended state
    fun showEndedState() {
        callStatusView.visibility = View.VISIBLE
        callStatusView.text = "通話終了中"
        findViewById<ImageButton>(R.id.btnHangup).isEnabled = false
        remainingTimeView.visibility = View.GONE
        warningView.visibility = View.GONE
        
        // Only timer and timeoutTask are stopped here. The poll and status timers are left
        // running, and the restore path starts status polling right after this call.
        timer?.cancel()
        timeoutTask?.cancel()
    }
    
    // Method to start status polling
    fun startStatusPolling() {
        // Uses the same stop-and-rebuild pattern as the first-launch poll, but the task is built
        // without the second argument given there.
        statusTask?.cancel()
        statusTimer?.cancel()
        
        statusTask = VoiceCallCountdownTask(this)
        statusTimer = Timer().also { timer ->
            timer.schedule(statusTask, 0L, 3000L)
        }
    }
    
    public override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        
        // Stops both polling pairs so that their tasks stop firing once the activity is destroyed;
        // timer and timeoutTask are not touched here.
        pollTask?.cancel()
        pollTimer?.cancel()
        statusTask?.cancel()
        statusTimer?.cancel()
    }

    
    // Handle back button
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Back sends the whole task to the background instead of finishing, so the activity
            // and the call keep running; returning true consumes the key.
            KeyEvent.KEYCODE_BACK -> {
                moveTaskToBack(true)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
    
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        
        // The history is saved as JSON only when present. The joined flag is always written and
        // relies on rtcSession existing, which both onCreate paths ensure.
        telephoneHistory?.let {
            outState.putString("TELEPHONE_HISTORY_SHORT",
                SerializerProvider.getInstance().getSerializer().toJson(it))
        }
        
        outState.putBoolean(
            "IS_JOINED_SAVED_INSTANCE",
            rtcSession!!.isJoined
        )
    }
    
    /**
     * Built once with the activity and attached to the hangup button by showConnectedControls.
     */
    val hangupListener = ActionClickListener(
        this,
        11
    )
    
    companion object {
        
        // Passed to ToggleClickListener to select its microphone branch; any other value, such as
        // the 1 used for the speaker, selects the speaker branch.
        const val NO_VALUE = 0
        
        @JvmStatic
        fun fetchHistory(activity: VoiceCallActivity, handler: Handler, retryCount: Int) {
            // Skips the fetch once the activity is finishing or destroyed. A count of zero or a
            // history id of 0 or below ends the chain.
            if (!activity.isFinishing && !activity.isDestroyed) {
                
                // Exit if retry count is 0 or no history ID
                if (retryCount == 0 || activity.historyId <= 0) {
                    return
                }
                
                // Create AsyncLoader to fetch telephone history
                val statusLine = StatusLine(
                    retryCount - 1,
                    activity,
                    handler,
                    4
                )
                
                // The StatusLine receives retryCount - 1, so a call with 3 passes 2 onward; if
                // that count comes back here as 0, the method returns at once. The history id is
                // narrowed to Int for the request model.
                val task = AsyncLoader(
                    IntModel(
                        activity.historyId.toInt(),
                        21
                    ),
                    statusLine,
                    activity,
                    false
                )
                
                task.execute()
            }
        }

        // Method to show connected state controls
        @JvmStatic
        fun showConnectedControls(activity: VoiceCallActivity) {
            activity.callStatusView.visibility = View.GONE
            
            // Show mic and speaker controls
            activity.findViewById<LinearLayout>(R.id.llMic).visibility = View.VISIBLE
            val micButton = activity.findViewById<ImageButton>(R.id.btnMic)
            
            activity.findViewById<LinearLayout>(R.id.llSpeaker).visibility = View.VISIBLE
            val speakerButton = activity.findViewById<ImageButton>(R.id.btnSpeaker)
            
            // Setup hangup button
            val hangupButton = activity.findViewById<ImageButton>(R.id.btnHangup)
            hangupButton.visibility = View.VISIBLE
            hangupButton.setBackgroundResource(R.drawable.rounded_rect_end_call_phone)
            hangupButton.setImageDrawable(
                ContextCompat.getDrawable(activity, R.drawable.ic_call_end_white_36dp)
            )
            hangupButton.setOnClickListener(activity.hangupListener)
            
            // Setup mic button
            micButton.setImageResource(
                if (activity.micMuted) 2131231305 
                else 2131231304
            )
            micButton.setOnClickListener(ToggleClickListener(activity, micButton, NO_VALUE))
            
            // Setup speaker button
            activity.speakerOn = activity.rtcSession!!.rtcEngine!!.isSpeakerphoneEnabled
            // The speaker icon is chosen from speakerOn, which was just refreshed from the engine,
            // so the first icon matches the real speakerphone state.
            speakerButton.setImageResource(
                if (activity.speakerOn) 2131231355 
                else 2131231354
            )
            speakerButton.setOnClickListener(ToggleClickListener(activity, speakerButton, 1))
            
            // Show remaining time and warning
            activity.remainingTimeView.visibility = View.VISIBLE
            activity.warningView.visibility = View.VISIBLE
            
            val handler = Handler()
            // Posts PostReviewUpdater after a 150 ms delay on a Handler created here.
            handler.postDelayed(PostReviewUpdater(activity, handler, 4), 150L)
        }
        
        @JvmStatic
        fun applyCallResult(activity: VoiceCallActivity, history: TelephoneHistoryActivityModel) {
            // The branches are tested in order and only the first true one runs: finished, then
            // teller cancel, then user cancel, then started. A history that matches none of them
            // changes nothing.
            when {
                // Call is finished
                history.isFinished -> {

                    // Cancel all timers and tasks
                    activity.pollTask?.cancel()
                    activity.pollTimer?.cancel()
                    activity.statusTask?.cancel()
                    activity.statusTimer?.cancel()
                    
                    // Leave Agora channel
                    activity.rtcSession!!.let { session ->
                        if (session.isJoined) {
                            session.leave()
                        }
                    }

                    // A voucher call goes to the voucher completion screen, with the teller id
                    // when a teller is known. Otherwise the user is sent to the history tab of the
                    // top pager.
                    if (activity.intent.hasExtra("EXTRA_VOUCHER_CONFIRM_DATA")) {
                        val completeIntent = Intent(
                            activity,
                            PhoneVoucherCompleteActivity::class.java
                        )
                        activity.fortuneTeller?.let {
                            completeIntent.putExtra(
                                "EXTRA_TELLER_ID", it.getId().toInt()
                            )
                        }
                        activity.startActivity(completeIntent)
                        activity.finish()
                    
                    } else {
                        val intent = Intent(activity, TopPagerActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra(
                            "extra_fragment_position", 
                            MainTab.HISTORY.position
                        )
                        intent.putExtra("EXTRA_FINISH", true)
                        intent.putExtra(
                            "init_history_page", 
                            HistoryFragment.INITIAL_TAB_TEL
                        )

                        // Handle review if available
                        when {
                            // The full review is checked first, so when both review flags are set
                            // only the full-review extra is added; both extras carry the same
                            // serialized history.
                            history.isReviewWritable -> {
                                intent.putExtra(
                                    "review_for_telephone_history_short",
                                    SerializerProvider.getInstance().getSerializer()
                                        .toJson(activity.telephoneHistory)
                                )
                            }
                            history.isSimpleReviewWritable -> {
                                intent.putExtra(
                                    "simple_review_for_telephone_history_short",
                                    SerializerProvider.getInstance().getSerializer()
                                        .toJson(activity.telephoneHistory)
                                )
                            }
                        }

                        // Handle point shortage
                        if (history.isNotifiedUser) {
                            intent.putExtra("message_for_user_not_having_enough_point", true)
                        }
                        
                        // Handle point back
                        if (history.pointBackAmount > 0L) {
                            // The point-back message is added only for a positive amount; zero or
                            // a negative amount adds nothing.
                            intent.putExtra(
                                "point_back_message", history.pointBackMessage
                            )
                        }
                        
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
                
                // Call cancelled by teller
                history.isCancelFromTeller -> {

                    // Cancel all timers and tasks
                    activity.pollTask?.cancel()
                    // Polling stops, the channel is left and the screen closes.
                    activity.pollTimer?.cancel()
                    activity.statusTask?.cancel()
                    activity.statusTimer?.cancel()
                    // Unlike the finished branch, this one tolerates a null rtcSession.
                    activity.rtcSession?.let { session -> if (session.isJoined) session.leave() }
                    activity.finish()
                }
                
                // Call cancelled by user
                history.isCancelFromUser -> {

                    // Cancel all timers and tasks
                    activity.pollTask?.cancel()
                    activity.pollTimer?.cancel()
                    activity.statusTask?.cancel()
                    activity.statusTimer?.cancel()
                    activity.rtcSession?.let { session -> if (session.isJoined) session.leave() }
                    activity.finish()
                }
                
                // Call started
                history.isStarted -> {

                    // Cancel poll task but keep status polling
                    activity.pollTask?.cancel()
                    // Only the first-launch poll stops here. statusTimer, if running, keeps
                    // polling so that a later finish or cancel result is still seen.
                    activity.pollTimer?.cancel()
                }
            }
        }
    }
}
