/*
 * Callback that receives the list of items once a search has loaded them.
 */
package jp.veltador.dallaren;

import java.util.ArrayList;

public interface SearchResultListener {
    void onItemsLoaded(ArrayList arrayList);
}
