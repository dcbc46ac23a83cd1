/*
 * Callback contract with one method, invoke, that takes and returns nothing.
 */
package jp.veltador.dallaren.fragment;

public interface ActionCallback {
    void invoke();
}
