/*
 * Merges FusionRequester and Callback into one type, adding no members.
 */
package app.fusion;

import callback.Callback;

public interface FusionCoordinator extends FusionRequester, Callback {
}
