package jp.veltador.dallaren.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Type of the id list stored under "mail-history-id-array-key", the mail histories already seen.
 */
class MailHistoriesFragment$3$2$1 extends TypeToken<ArrayList<Long>> {
}
