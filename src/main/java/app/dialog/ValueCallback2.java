/*
 * Callback interface that receives an int tag together with a string value in a single onResult
 * call.
 */
package app.dialog;

public interface ValueCallback2 {
    void onResult(int tag, String value);
}
