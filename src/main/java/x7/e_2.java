package x7;

/** The value that a ConstantMapper hands on for every input. */
public final class e_2 {
}
