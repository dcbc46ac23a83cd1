/*
 * Callback that receives the FragmentMode picked by a selection.
 */
package jp.veltador.dallaren.fragment;

public interface SelectionCallback {
    void onSelected(FragmentMode fragmentMode);
}
