/*
 * Runs when a Play services Task completes and turns remote config values into stored preferences.
 * On success, it loads both fetchers of the RemoteConfigSource, chains a TaskContinuation for when
 * both finish, and logs the test user type. Then, whatever the task's outcome, it parses two
 * remote JSON values with Gson: the teller detail button text and the first-time purchase dialog
 * data. For each one it picks an item by history version and writes a type number and the item to
 * the app's SharedPreferences.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;

import app.api.UnreadCounts;
import remoteconfig.RemoteConfigSource;
import app.support.AppHelpers;
import app.task.TaskContinuation;
import jp.veltador.dallaren.AdLoader;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.SplashScreenActivity;
import jp.veltador.dallaren.couchdb.model.ButtonTextItem;
import jp.veltador.dallaren.couchdb.model.FirstTimeDialogData;
import jp.veltador.dallaren.couchdb.model.FirstTimeDialogDataItem;
import jp.veltador.dallaren.couchdb.model.TellerDetailButtonText;

public final class RemoteConfigCompleteListener implements OnCompleteListener {
    public final RemoteConfigSource remoteConfig;
    public final Context context;
    public final AdLoader splashScreen;

    public RemoteConfigCompleteListener(RemoteConfigSource remoteConfigSource, Context context, AdLoader adLoader) {
        super();
        this.remoteConfig = remoteConfigSource;
        this.context = context;
        this.splashScreen = adLoader;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            RemoteConfigSource remoteConfigSource = this.remoteConfig;
            // Both loads start before whenAllComplete, so they run together. The continuation runs
            // on the source's executor and receives both tasks, whether or not each one succeeded.
            Task configFetchTask = remoteConfigSource.primaryFetcher.load();
            Task configFetchTask2 = remoteConfigSource.secondaryFetcher.load();
            Task taskWhenAllComplete = Tasks.whenAllComplete(configFetchTask, configFetchTask2);
            TaskContinuation continuationTask = new TaskContinuation(8, remoteConfigSource, configFetchTask, configFetchTask2);
            taskWhenAllComplete.continueWithTask(remoteConfigSource.executor, continuationTask);
            Context context = this.context;
            Bundle bundle = new Bundle();
            // The type is read now, without waiting for the loads above to finish.
            bundle.putString("type", remoteConfigSource.getString("remote_config_test_type"));
            AppHelpers.logAnalyticsEventWithParams(context, "test_user_type", bundle);
        }
        // Runs even when the task failed, using whatever values AppHelpers returns at that point.
        String buttonTextString = AppHelpers.getRemoteString("remote_config_teller_detail_button_text");
        long l = AppHelpers.getRemoteLong("remote_config_teller_detail_button_text_history_version");
        com.google.gson.j_2 gson2 = UnreadCounts.createGson().a();
        TellerDetailButtonText tellerDetailButtonText = (TellerDetailButtonText) gson2.b(TellerDetailButtonText.class, buttonTextString);
        // A null parse result or an empty model list skips the whole button-text step.
        if (tellerDetailButtonText != null) {
            int size = tellerDetailButtonText.getModelList().size();
            if (size > 0) {
                long l_2 = SplashScreenActivity.matchButtonText(tellerDetailButtonText, l);
                ButtonTextItem buttonTextItem;
                long l_3;
                // If matchButtonText returns more than -1, that value is the stored type, and the
                // item is the first one whose matchesHistoryVersion(l) is true; if none matches,
                // nothing is saved. Otherwise the fallback stores the list size as the type and
                // takes the last item. With 3 items, that stores type 3 and the item at index 2.
                if (l_2 > -1L) {
                    l_2 = SplashScreenActivity.matchButtonText(tellerDetailButtonText, l);
                    buttonTextItem = null;
                    if (tellerDetailButtonText.getModelList().size() > 0) {
                        Iterator iterator = tellerDetailButtonText.getModelList().iterator();
                        // first item matching the history version, if any
                        while (iterator.hasNext()) {
                            ButtonTextItem buttonTextItem2 = (ButtonTextItem) iterator.next();
                            if (buttonTextItem2.matchesHistoryVersion(l)) {
                                buttonTextItem = buttonTextItem2;
                                break;
                            }
                        }
                    }
                    l_3 = l_2;
                } else {
                    l_3 = (long) size;
                    ArrayList list = tellerDetailButtonText.getModelList();
                    buttonTextItem = (ButtonTextItem) list.get(size - 1);
                }
                if (buttonTextItem != null) {
                    // The type and the item are written in separate edits with commit, which
                    // writes synchronously, and the type is written first.
                    SharedPreferences.Editor sharedPreferencesEditor = ((SharedPreferences) IxrerexApp.instance.appModule.source).edit();
                    sharedPreferencesEditor.putLong("TELLER_DETAIL_BOTTOM_BUTTON_TYPE", l_3).commit();
                    UserPrefs userPrefsManager = IxrerexApp.instance.appModule;
                    String buttonTextItemStringValue = gson2.h(buttonTextItem);
                    ((SharedPreferences) userPrefsManager.source).edit().putString("TELLER_DETAIL_BUTTON_TEXT_ITEM", buttonTextItemStringValue).commit();
                }
            }
        }
        // l is reused for the dialog's own history version.
        String dialogDataString = AppHelpers.getRemoteString("remote_config_first_time_purchase_dialog_data");
        l = AppHelpers.getRemoteLong("remote_config_first_time_purchase_dialog_history_version");
        com.google.gson.j_2 gson_3 = UnreadCounts.createGson().a();
        FirstTimeDialogData firstTimeDialogData = (FirstTimeDialogData) gson_3.b(FirstTimeDialogData.class, dialogDataString);
        FirstTimeDialogDataItem firstTimeDialogDataItem = null;
        // Unlike the button step there is no fallback. Nothing is stored unless
        // matchFirstTimeDialog returns more than -1 and an item matches the version.
        long l_5 = -1L;
        if (firstTimeDialogData != null && firstTimeDialogData.getModelList().size() > 0) {
            long l_4 = SplashScreenActivity.matchFirstTimeDialog(firstTimeDialogData, l);
            if (l_4 > -1L) {
                l_5 = SplashScreenActivity.matchFirstTimeDialog(firstTimeDialogData, l);
                if (firstTimeDialogData.getModelList().size() > 0) {
                    Iterator dialogIterator = firstTimeDialogData.getModelList().iterator();
                    // first item matching the history version, if any
                    while (dialogIterator.hasNext()) {
                        FirstTimeDialogDataItem firstTimeDialogDataItem2 = (FirstTimeDialogDataItem) dialogIterator.next();
                        if (firstTimeDialogDataItem2.matchesHistoryVersion(l)) {
                            firstTimeDialogDataItem = firstTimeDialogDataItem2;
                            break;
                        }
                    }
                }
            }
            if (firstTimeDialogDataItem != null) {
                SharedPreferences.Editor sharedPreferencesEditorDialog = ((SharedPreferences) IxrerexApp.instance.appModule.source).edit();
                // The type key gets matchFirstTimeDialog's result, and the item key gets the
                // string gson_3.h returns for the chosen item.
                sharedPreferencesEditorDialog.putLong("FIRST_TIME_PURCHASE_DIALOG_TYPE", l_5).commit();
                UserPrefs userPrefsDialog = IxrerexApp.instance.appModule;
                String dialogItemStringValue = gson_3.h(firstTimeDialogDataItem);
                ((SharedPreferences) userPrefsDialog.source).edit().putString("FIRST_TIME_PURCHASE_DIALOG_DATA_ITEM", dialogItemStringValue).commit();
            }
        }
    }
}
