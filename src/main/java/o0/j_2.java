package o0;

/** The fragment that a transition step (l_2) belongs to. */
public final class j_2 {
}
