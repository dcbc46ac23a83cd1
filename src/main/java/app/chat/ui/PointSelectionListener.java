/*
 * Callback receiving a point and whether it is now checked.
 */
package app.chat.ui;

import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;

public interface PointSelectionListener {
    void onPointSelected(FortuneTellingPoint fortuneTellingPoint, boolean checked);
}
