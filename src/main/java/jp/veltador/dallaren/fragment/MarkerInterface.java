/*
 * Declares an empty interface with no members, so implementing it adds no behaviour.
 */
package jp.veltador.dallaren.fragment;

public interface MarkerInterface {
}
