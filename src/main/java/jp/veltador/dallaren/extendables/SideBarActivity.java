package jp.veltador.dallaren.extendables;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import dallaren.ui.listeners.AutoHideScrollListener;
import jp.veltador.dallaren.R;

/**
 * Base of the top-level screens: their lists hide the toolbar while scrolling down through
 * drawerHelper.
 */
public class SideBarActivity extends IxrerexActivity {
    public AutoHideScrollListener drawerHelper;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerHelper = new AutoHideScrollListener(this);
    }

    /** Sets up the toolbar of the layout set by the subclass. */
    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            actionBarHelper.setToolbar(toolbar);
        }
    }
}
