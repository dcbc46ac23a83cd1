package events;

import com.google.android.gms.internal.measurement.zzcl;

/** What the measurement start is given: the initial time value and the init arguments. */
public class StartParams {
    public final long initialValue;
    public final zzcl initArgs;

    public StartParams(long initialValue, zzcl initArgs) {
        this.initialValue = initialValue;
        this.initArgs = initArgs;
    }
}
