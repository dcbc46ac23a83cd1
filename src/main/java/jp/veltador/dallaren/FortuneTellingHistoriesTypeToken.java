/*
 * Captures the generic type ArrayList of FortuneTellingHistoryShort, so Gson can deserialize typed
 * history lists.
 */
package jp.veltador.dallaren;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;

class FortuneTellingHistoriesTypeToken extends TypeToken<ArrayList<FortuneTellingHistoryShort>> {
}
