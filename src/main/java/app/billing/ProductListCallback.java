/*
 * Receives a restore run's outcome: recorded product ids, or failure.
 */
package app.billing;

import java.util.ArrayList;

public interface ProductListCallback {
    void onSuccess(ArrayList products);
    void onFailure();
}
