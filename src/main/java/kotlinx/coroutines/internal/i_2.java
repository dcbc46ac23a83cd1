package kotlinx.coroutines.internal;

/**
 * An entry that AppHelpers.accumulateException gathers: the first is kept as it is, and more of
 * them go into one list.
 */
public class i_2 {
}
