/*
 * Consume recovery calls pause when it fails and resume when it finishes.
 */
package app.billing;

public interface Pausable {
    void pause();

    void resume();
}
