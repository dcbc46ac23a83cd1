package okhttp3;

/** Makes the calls that send requests. */
public interface e_2 {
}
