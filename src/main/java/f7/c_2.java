package f7;

/** The event log that a kind 7 CrossProcessLock reports to. */
public interface c_2 {
}
