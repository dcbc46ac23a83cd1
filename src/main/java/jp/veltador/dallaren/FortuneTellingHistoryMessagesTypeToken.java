/*
 * Captures the generic type ArrayList of Message, so Gson can rebuild typed message lists.
 */
package jp.veltador.dallaren;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import jp.veltador.dallaren.couchdb.model.Message;

class FortuneTellingHistoryMessagesTypeToken extends TypeToken<ArrayList<Message>> {
}
