/*
 * Callback interface that reports a selection as two int values.
 */
package app.dialog;

public interface ValueSelectionListener {
    void onSelected(int first, int second);
}
