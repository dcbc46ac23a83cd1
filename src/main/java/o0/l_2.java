package o0;

/** A transition step of a fragment (j_2). */
public interface l_2 {
}
