package jp.veltador.dallaren.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import jp.veltador.dallaren.couchdb.model.MailHistoryShort;

/**
 * Type of the mail history list cached under "mail-histories-array", read back by HistoryFragment2.
 */
class MailHistoriesFragment$2 extends TypeToken<ArrayList<MailHistoryShort>> {
}
