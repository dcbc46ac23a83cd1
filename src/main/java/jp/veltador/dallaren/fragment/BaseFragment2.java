/*
 * Abstract Fragment base whose onActivityCreated only calls the superclass. setMenuVisibility and
 * onStop are final, so no subclass can override either callback.
 */
package jp.veltador.dallaren.fragment;

import android.app.Fragment;
import android.os.Bundle;

public abstract class BaseFragment2 extends Fragment {


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public final void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
