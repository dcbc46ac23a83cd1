/*
 * Callback with one method that receives the chosen value as a String.
 */
package jp.veltador.dallaren.fragment;

public interface SelectionListener {
    void onSelected(String value);
}
