package app.events2;

/**
 * Supplies the current value of one measurement setting.
 */
public interface p_2 {
    Object zza_2();
}
