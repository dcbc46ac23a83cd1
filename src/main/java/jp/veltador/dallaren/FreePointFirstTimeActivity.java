/*
 * Shows a screen with one confirm button, whose clicks go to MultiActionClickListener mode 7, and
 * keeps the back key from closing the screen.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class FreePointFirstTimeActivity extends SubHierarchyActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_point_first_time);

        Button confirmBtn = (Button) findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new MultiActionClickListener(this, 7));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // pushing back button jumps back to the background instead of finishing the app
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            // Returning true consumes the key so super.onKeyDown never sees it; every other key
            // falls through.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
