package nb;

/** The property a delegate gives the value of: its name. */
public interface h_2 {
    String getName();
}
