package okhttp3;

/** A task the client's connection code may be handed, as the app's API tasks are. */
public interface m_2 {
}
