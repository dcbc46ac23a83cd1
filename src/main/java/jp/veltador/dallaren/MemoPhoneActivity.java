/*
 * Shows a phone reading's memo screen with preview and save buttons, a bookmark toggle and a
 * character count, backed by a telephone history passed as JSON in the intent. onCreate parses
 * that history, starts one async request for the history through ApiRequest and one for its teller
 * through TellerRequest, and registers a not-exported block-teller receiver that onDestroy
 * removes. Leaving by the back key or the up button compares originalMemo with the edit text, then
 * either leaves at once or asks first through showDiscardDialog. The bookmark flag is carried
 * across recreation through the saved instance state.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.ApiRequest;
import app.api.AsyncLoader;
import app.api.SerializerProvider;
import app.api.TellerActions;
import app.dialog.AlertDialogBuilder;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import app.receiver.MultiplexReceiver;
import request.TellerRequest;
import app.lock.IntentFilterFactory;

/**
 * メモ電話詳細画面
 */
public class MemoPhoneActivity
        extends SubHierarchyActivity {
    public final static int NO_VALUE = 0x00;
    public MultiplexReceiver blockTellerReceiver;
    public FortuneTeller teller;
    public Button previewButton, saveButton;
    public EditText memoEditText;
    public ImageButton bookmarkButton;
    public LinearLayout buttonsLayout;
    public TelephoneHistoryShort telephoneHistory;
    public TextView tellerNameText, finishedAtText, dialDurationText, countText;
    public boolean bookmarked = false;
    /**
     * The text compared with the edit field when leaving; any difference brings up the discard
     * dialog.
     */
    public String originalMemo = "";
    public AlertDialogBuilder scrollHelper;
    /**
     * Stays 0 unless the history carries a teller short whose id is 1 or more.
     */
    public long tellerId = 0;
    /**
     * When set, the next onResume shows the button bar without the apply-phone and preview
     * buttons, then clears the flag.
     */
    public boolean needsLayoutReset = false;
    public TellerActions resultHandler;

    /**
     * Sets the icon to off and clears the flag; nothing else is updated here.
     */
    public final void resetBookmark() {
        bookmarkButton.setImageResource(R.drawable.ic_bookmark_off);
        bookmarked = false;
    }

    /**
     * Both dialog buttons route to MemoPhoneDialogClickListener with different modes. Touching
     * outside does not dismiss the dialog, so the user must pick one.
     */
    public final void showDiscardDialog() {
        MemoPhoneDialogClickListener clickListener =
                new MemoPhoneDialogClickListener(this, 1);
        MemoPhoneDialogClickListener noClickListener =
                new MemoPhoneDialogClickListener(this, 2);
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setMessage("メモの内容が保存されていません。\nこの画面を離れてよろしいですか？");
        builder.setPositiveButton("はい", clickListener);
        builder.setNegativeButton("いいえ", noClickListener);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Showing a dialog for an activity that is finishing can fail because its window is going
        // away, so the dialog is skipped then.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when resultHandler is set; nothing else happens here.
        if (this.resultHandler != null) {
            this.resultHandler.handleActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_phone);
        // A toolbar in the layout becomes the support action bar before actionBarHelper and
        // getSupportActionBar are used below.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        memoEditText = findViewById(R.id.edtPhoneMemo);
        previewButton = findViewById(R.id.btnPreview);
        saveButton = findViewById(R.id.btnSave);
        countText = findViewById(R.id.tvCount);
        tellerNameText = findViewById(R.id.tvTellerName);
        finishedAtText = findViewById(R.id.tvFinishedAt);
        dialDurationText = findViewById(R.id.tvDialCallDuration);


        actionBarHelper.setMode(6);

        // When the custom action bar view sits inside a Toolbar, the start inset beside the
        // navigation icon is removed.
        ViewParent parent = getSupportActionBar().getCustomView().getParent();
        if (parent instanceof Toolbar) {
            ((Toolbar) parent).setContentInsetStartWithNavigation(0);
        }
        blockTellerReceiver = new MultiplexReceiver(this, 13);
        IntentFilter blockTellerFilter = IntentFilterFactory.create("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
        // Registered on the application object, so onDestroy unregisters it from that same object.
        ContextCompat.registerReceiver(IxrerexApp.currentApp, blockTellerReceiver, blockTellerFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Without this extra, telephoneHistory stays null and neither the history request nor the
        // teller request starts.
        if (getIntent().hasExtra("EXTRA_TELEPHONE_HISTORY_SHORT")) {
            telephoneHistory = (TelephoneHistoryShort) SerializerProvider.getInstance().getConverter()
                    .parse(TelephoneHistoryShort.class, getIntent().getStringExtra("EXTRA_TELEPHONE_HISTORY_SHORT"));

        }
        if (getIntent().hasExtra("FortuneTellerShort")) {
            FortuneTellerShort tellerShort = (FortuneTellerShort) SerializerProvider.getInstance().getConverter()
                    .parse(FortuneTellerShort.class, getIntent().getStringExtra("FortuneTellerShort"));
        }

        memoEditText.setOnTouchListener(new EditTextTouchListener(this, 1));

        /* ブックマーク状態を復帰 */
        if (savedInstanceState != null) {
            // Only saved state sets the flag here; a fresh launch starts with the icon off.
            bookmarked = (boolean) savedInstanceState.getBoolean("SAVE_INSTANCE_PHONE_DETAIL_BOOKMARK_FLAG", false);
        }
        bookmarkButton = getSupportActionBar().getCustomView().findViewById(R.id.btnBookmark);

        if (bookmarkButton != null) /* ブックマークボタンがある場合のみ有効化 */ {
            bookmarkButton.setVisibility(LinearLayout.VISIBLE);
            bookmarkButton.setImageResource(bookmarked ? R.drawable.ic_bookmark_on
                                                       : R.drawable.ic_bookmark_off);
            bookmarkButton.setOnClickListener(new MemoPhoneClickListener(this, 2));
        }

        previewButton.setOnClickListener(new MemoPhoneClickListener(this, 0));
        saveButton.setOnClickListener(new MemoPhoneClickListener(this, 1));
        memoEditText.addTextChangedListener(new TextInputWatcher(this, 2));
        if (telephoneHistory != null) {
            // Loads the history by its id, and MemoPhoneActivityCallback handles the response for
            // this activity.
            final MemoPhoneActivityCallback callback =
                    new MemoPhoneActivityCallback(this, 3);
            final AsyncLoader asyncTask =
                    new AsyncLoader(new ApiRequest(telephoneHistory.getId(),
                            5), callback, this, false);

            asyncTask.execute();
        }

        // onResume uses this reference when needsLayoutReset is set.
        buttonsLayout = findViewById(R.id.buttonViews);

        // The teller short is read only from the history. A teller is requested only when its id
        // is 1 or more, and tellerId records that id.
        FortuneTellerShort short1 = telephoneHistory != null ? telephoneHistory.getTellerShort() : null;
        if (telephoneHistory != null && short1 != null) {
            if (short1.getId() >= 1) {
                tellerId = short1.getId();
                PhoneTellerLoadCallback callback = new PhoneTellerLoadCallback(this);
                AsyncLoader asyncTask = new AsyncLoader(new TellerRequest(tellerId),
                        callback, this, false);

                asyncTask.execute();
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (blockTellerReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(blockTellerReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the base class never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On a task-root launch, an unchanged memo moves the whole task to the back instead of
            // finishing, which keeps this activity alive.
            if (isTaskRootLaunch) {
                /* 未編集ならタスクごと背面へ移動 */
                if (originalMemo.equals(memoEditText.getText().toString())) {
                    moveTaskToBack(true);
                    return true;
                }
                // On a task-root launch an edited memo shows the discard dialog too.
                showDiscardDialog();
                return true;
            }
            // Otherwise an unchanged memo finishes the screen, and a changed one asks first.
            if (originalMemo.equals(memoEditText.getText().toString())) {
                finish();
                return true;
            } else {
                showDiscardDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up button follows the same rule as back but has no task-root case.
        if (item.getItemId() == android.R.id.home) {
            if (originalMemo.equals(memoEditText.getText().toString())) {
                finish();
                return true;
            } else {
                showDiscardDialog();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed only to a set resultHandler.
        if (this.resultHandler != null) {
            this.resultHandler.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (needsLayoutReset) {
            // Shows the bar but keeps the apply-phone and preview buttons hidden. This runs once
            // each time the flag is set.
            buttonsLayout.setVisibility(View.VISIBLE);
            ((Button) buttonsLayout.findViewById(R.id.btnApplyPhone)).setVisibility
                    (View.GONE);
            ((Button) buttonsLayout.findViewById(R.id.btnPreview)).setVisibility
                    (View.GONE);
            needsLayoutReset = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key onCreate reads on recreation.
        outState.putBoolean("SAVE_INSTANCE_PHONE_DETAIL_BOOKMARK_FLAG", bookmarked);
    }
}
