/*
 * Callback contract whose single method, onNewsRead, takes and returns nothing.
 */
package jp.veltador.dallaren.fragment;

public interface ResultCallback {
    void onNewsRead();
}
