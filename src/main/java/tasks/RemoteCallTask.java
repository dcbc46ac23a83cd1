package tasks;

/** A call to run on a Play services client, by kind (16: report telemetry data); payload is its argument. */
public class RemoteCallTask extends com.google.android.gms.common.api.internal.j_2 {
    public final int kind;
    public final Object payload;

    public RemoteCallTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
