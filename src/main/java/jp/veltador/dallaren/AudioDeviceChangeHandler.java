/*
 * Kotlin two-argument callback that takes a device list and an AudioDevice; beyond casting them
 * and reading a static field, it only returns Unit.INSTANCE.
 */
package jp.veltador.dallaren;

import com.twilio.audioswitch.AudioDevice;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AudioDeviceChangeHandler implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // These casts throw ClassCastException for other types; null passes through.
        List list = (List) obj;
        AudioDevice audioDevice = (AudioDevice) obj2;
        int i = TelephoneProcessActivity.DEFAULT_FLAG;
        return Unit.INSTANCE;
    }
}
