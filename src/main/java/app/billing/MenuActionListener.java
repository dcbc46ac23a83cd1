/*
 * Receives chat menu events: a generic item action and a selected MenuInChatModel, each with its
 * view.
 */
package app.billing;

import android.view.View;

import jp.veltador.dallaren.couchdb.model.MenuInChatModel;

public interface MenuActionListener {
    void onItemAction(View view, Object obj);

    void onMenuSelected(View view, MenuInChatModel menuInChatModel);
}
