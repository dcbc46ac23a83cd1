/*
 * Swallows every long click on an adapter view item by returning true, which marks the event as
 * handled.
 */
package jp.veltador.dallaren.fragment;

import android.view.View;
import android.widget.AdapterView;

public final class ConsumeLongClickListener implements AdapterView.OnItemLongClickListener {
    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        return true;
    }
}
