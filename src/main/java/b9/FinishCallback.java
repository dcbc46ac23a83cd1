package b9;

/** Told when an in-app message display has finished. */
public interface FinishCallback {
    void onFinish();
}
