/*
 * Adds requestFusion, which takes an int mode and returns an int.
 */
package app.fusion;

public interface FusionRequester extends FusionBase {
    int requestFusion(int mode);
}
