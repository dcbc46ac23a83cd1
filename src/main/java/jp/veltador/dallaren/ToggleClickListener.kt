/*
 * Handles taps on the call screen's microphone and speaker buttons. A buttonType of 0 flips the
 * activity's micMuted flag and mutes or unmutes local audio in the RTC engine, and any other value
 * flips speakerphone. Each branch then swaps the button's image to match the new flag.
 */
package jp.veltador.dallaren

import android.view.View
import android.widget.ImageButton

class ToggleClickListener(
    val activity: VoiceCallActivity,
    val button: ImageButton,
    val buttonType: Int
) : View.OnClickListener {
    
    companion object {
        private const val NO_VALUE = 0
    }

    override fun onClick(v: View) {
        when (buttonType) {
            NO_VALUE -> {
                // For mute/unmute microphone
                val session = activity.rtcSession!!
                val muted = !activity.micMuted
                session.rtcEngine!!.muteLocalAudioStream(muted)
                activity.micMuted = muted
                button.setImageResource(
                    if (activity.micMuted) 2131231305 
                    else 2131231304
                )
            }
            
            else -> {
                // For speaker toggle
                activity.speakerOn = activity.rtcSession!!.rtcEngine!!.isSpeakerphoneEnabled
                // speakerOn is first re-read from the engine, so the toggle starts from the real
                // speakerphone state rather than a stale flag.
                activity.rtcSession!!.enableSpeaker(!activity.speakerOn)
                activity.speakerOn = !activity.speakerOn
                
                button.setImageResource(
                    if (activity.speakerOn) 2131231355 
                    else 2131231354
                )
            }
        }
    }
}
