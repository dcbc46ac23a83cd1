/*
 * Purchase handling calls next after success and stop after a failed consume.
 */
package app.billing;

public interface PagerControl {
    void next();

    void reset();

    void stop();
}
