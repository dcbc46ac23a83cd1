/*
 * Runs the screen for writing a mail to one fortune teller, who is identified by tellerId. The id
 * comes from saved state, from a serialized FortuneTeller extra, or from a bare id extra, and in
 * the last case the teller is fetched later through loadTeller. The message text is kept as a
 * per-teller draft in the default SharedPreferences under draftKey; saveDraft writes it when the
 * user leaves with the back key or the home button, and clearDraft removes it. Images come from
 * the camera (request 1002), the photo picker launcher, or an ACTION_GET_CONTENT chooser (request
 * 1003), and showAttachments draws them. Permission results lead back into launchCamera or
 * launchGallery, and sendMail submits the teller id, the text and the attachments list.
 */
package jp.veltador.dallaren;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.h9_2;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.measurement.m3_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.SelectionClickListener;
import request.TellerRequest;
import app.api.AsyncCallback;
import app.api.AsyncLoader;
import app.api.CompletionCallback;
import app.api.SerializerProvider;

/**
 * State is held in public fields. onCreate must set tellerId before it builds draftKey, because
 * the draft key embeds the id and every draft read or write uses that key.
 */
public class MailEditActivity extends SubHierarchyActivity {
    /**
     * Zero is the value tellerId keeps when neither an extra nor saved state supplied an id, and
     * onCreate treats a saved id of 0 as no teller.
     */
    public static final int NO_TELLER_ID = 0;
    /**
     * Stays null until the FortuneTeller extra is deserialized or a load fills it in; saveDraft
     * reads its name and sendMail reads its id.
     */
    public FortuneTeller teller = null;
    public long tellerId;
    public EditText messageInput;
    public Bitmap attachedBitmap;
    public ImageView attachImageView;
    public TextView fileNameView;
    /**
     * loadTeller sets this to true before it starts a request, and while it is true any further
     * loadTeller call returns without starting another request.
     */
    public boolean loading = false;
    /**
     * Passed as is into the h9_2 request built in sendMail.
     */
    public ArrayList<Uri> attachments = new ArrayList<>();
    /**
     * Registered in onCreate with a limit of four items; launchGallery uses it when the photo
     * picker path is taken.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    /**
     * Holds "MAIL_EDIT_TO_TELLER_ID_" followed by tellerId, so id 42 gives
     * "MAIL_EDIT_TO_TELLER_ID_42" and each teller keeps its own draft; it stays empty until
     * onCreate builds it.
     */
    public String draftKey = "";
    /**
     * launchCamera creates this MediaStore entry before the camera opens, and it is saved across
     * recreation so that result 1002 can still find the photo.
     */
    public Uri cameraImageUri;
    /**
     * Cleared and refilled on each showAttachments call, with one entry for each image that
     * decoded.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_edit);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        actionBarHelper.setVisibility(View.GONE);

        messageInput = (EditText) findViewById(R.id.editText);
        attachImageView = (ImageView) findViewById(R.id.ivAttachImage);
        fileNameView = (TextView) findViewById(R.id.tvFileName);
        ImageView ivDelete = (ImageView) findViewById(R.id.ivDelete);
        // The teller object itself is not saved, so a restored id is fetched again and the label
        // shows an empty name in the meantime.
        if(savedInstanceState != null) {
            // getLong returns 0 for a missing key, so a missing id and an id of 0 both skip the
            // reload.
            if(savedInstanceState.getLong("save_instance_key_teller_id") != 0) {
                tellerId = savedInstanceState.getLong("save_instance_key_teller_id");
                loadTeller(tellerId);
                setToLabel("");
            }
        } else {
            // A serialized teller gives its name and id at once, so no request is needed.
            if(getIntent().hasExtra("FortuneTeller")) {
                teller = (FortuneTeller) SerializerProvider.getInstance().getSerializer().deserialize(FortuneTeller.class, getIntent().getStringExtra("FortuneTeller"));
                setToLabel(teller.getName());
                tellerId = teller.getId();
            } else if(getIntent().hasExtra("FortuneTellerId")) {
                // The id extra is read with getInt and widened to long; a missing extra or one not
                // stored as an int reads as 0.
                tellerId = getIntent().getExtras().getInt("FortuneTellerId");
                loadTeller(tellerId);
                setToLabel("");
            }
        }
        // Built after both branches so it uses the final tellerId; when no id arrived, the key
        // ends in 0.
        draftKey = "MAIL_EDIT_TO_TELLER_ID_" + tellerId;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // フラグが false のときだけチュートリアルを表示し、表示済みにする
        boolean hasShownTutorial = preferences.getBoolean("hasShownTutorialMail", true);
        RelativeLayout rlTutorial = (RelativeLayout) findViewById(R.id.rlTutorial);
        if (!hasShownTutorial) {
            rlTutorial.setVisibility(View.VISIBLE);
            rlTutorial.setOnClickListener(new MultiActionClickListener2(1, this, rlTutorial));
            // commit writes the flag synchronously as soon as the overlay is made visible, so the
            // overlay appears at most once even if the user leaves before tapping it.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("hasShownTutorialMail", true);
            editor.commit();
            e_2.z("TutorialMail");
        } else {
            rlTutorial.setVisibility(View.GONE);
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // A draft is restored only when the stored string is non-empty; the "" default means a
        // missing key leaves the field as laid out.
        if (sp.getString(draftKey, "") != null && sp.getString(draftKey, "").length() != 0) {
            messageInput.setText(sp.getString(draftKey, ""));
        }
        // PickMultipleVisualMedia(4) caps a picker selection at four images, the same limit that
        // the request 1003 path enforces, and the chosen results go to MailEditResultCallback.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(4),
                new MailEditResultCallback(MailEditActivity.this)
        );

        final LinearLayout llAttachImages = findViewById(R.id.llAttachImages);
        final View contentView = getWindow().getDecorView();
        // The insets listener is installed only on API 30 (R) and above; on lower versions
        // llAttachImages gets no inset handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            contentView.setOnApplyWindowInsetsListener(new ImeInsetsListener(llAttachImages));
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        // The key must match the one written in onSaveInstanceState.
        Uri uri = savedInstanceState.getParcelable("MailEditActivity.mCameraImageUri");
        // The field is overwritten only when a URI was saved, so a URI already set is kept.
        if (uri != null) {
            cameraImageUri = uri;
        }
    }

    /**
     * アクティビティの状態を保存
     *
     * @param outState インスタンス
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored only once a camera capture has created a URI.
        if (cameraImageUri != null) {
            outState.putParcelable("MailEditActivity.mCameraImageUri", cameraImageUri);
        }

        // tellerId is always saved, even when it is 0, and onCreate ignores 0 on restore.
        outState.putLong("save_instance_key_teller_id", tellerId);
    }

    public final void loadTeller(long id){
        if(loading){
            return;
        }
        loading = true;

        // MailEditCallback with mode 0 receives the result of TellerRequest for this id.
        AsyncLoader task = new AsyncLoader(new TellerRequest(id), (CompletionCallback) new MailEditCallback(this, 0), this, false);
        task.execute();
    }

    public final void setToLabel(String name){
        // A finishing activity skips the update, so its views are not touched while it closes.
        if(isFinishing()){ return; }
        TextView toLabel = (TextView) findViewById(R.id.tvToTeller);
        // The name is put into the to_teller format string; an empty name gives the template with
        // a blank in its place.
        name = String.format(getString(R.string.to_teller), name);
        toLabel.setText(name);
    }

    public final void saveDraft(){
        // 下書き保存
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        // Non-empty text is stored and confirmed in a dialog whose 戻る button goes to
        // MailEditClickListener mode 2. Empty text removes the draft and finishes at once, so
        // leaving with an empty field leaves no old draft behind.
        if(messageInput.getText().toString().length() != 0) {
            // commit writes the draft to disk before the dialog appears.
            editor.putString(draftKey, messageInput.getText().toString()).commit();
            String name = teller.getName();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage(name + "先生への鑑定内容を一時保存しました。");
            builder.setPositiveButton("戻る", new MailEditClickListener(this, 2));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            // ちゃんと下書きをクリアする
            if(sp.getString(draftKey, "") != null) {
                // clearDraft must run before finish, because clearDraft does nothing once the
                // activity is finishing.
                clearDraft();
                finish();
            }
        }
    }

    public final void clearDraft(){
        // Nothing is removed once the activity is finishing or destroyed, so callers have to clear
        // the draft before they call finish.
        if (!isFinishing() && !isDestroyed()) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            // 下書きをクリア
            if (sp.getString(draftKey, "") != null) {
                sp.edit().remove(draftKey).commit();
            }
        }
    }

    /**
     * バックボタンで下書き保存
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the activity is finishing, key events get the default handling, so a back press
        // during shutdown does not run saveDraft again.
        if(isDestroyed() || isFinishing()) { return super.onKeyDown(keyCode, event); }
        if(keyCode == KeyEvent.KEYCODE_BACK){
            saveDraft();

            // Returning true consumes the back press so the activity does not close by default;
            // saveDraft decides whether it closes.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(isDestroyed() || isFinishing()) { return super.onOptionsItemSelected(item); }
        switch(item.getItemId()) {
            // The toolbar's up button takes the same draft path as the back key.
            case android.R.id.home: {
                // 下書き保存
                saveDraft();

                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    public final String getFileName(Uri uri) {
        String result = "";
        String scheme = uri.getScheme();
        if ("file".equalsIgnoreCase(scheme)) {
            result = uri.getLastPathSegment();
        } else {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    }
                } finally {
                    // finally closes the cursor even when reading the column throws.
                    cursor.close();
                }
            }
        }
        return result;
    }
    /**
     * Rebuilds llDynamic from scratch, with one mail_attach_image row per URI and the row's index
     * 0..n-1 as its tag. Each delete icon goes to SelectionClickListener in mode 2. An image that
     * fails to decode keeps its row and file name but gets no picture and no bitmaps entry, so
     * bitmaps can be shorter than the row count. An empty list shows a toast and leaves the rows
     * already shown.
     */
    public final void showAttachments(List<Uri> uriList) {
        bitmaps.clear();
        if(!uriList.isEmpty()) {
            uriList.size();
            for (Uri uri : uriList) {
                uri.toString();
            }
            LinearLayout llDynamic = findViewById(R.id.llDynamic);
            llDynamic.removeAllViews();
            int i = 0;
            for (Uri uri : uriList) {
                View view = LayoutInflater.from(this).inflate(R.layout.mail_attach_image, llDynamic, false);
                // The tag records the row's index in uriList.
                view.setTag(i);
                llDynamic.addView(view);
                View ivDelete = view.findViewById(R.id.ivDelete);
                ivDelete.setOnClickListener(new SelectionClickListener(MailEditActivity.this, view, llDynamic , 2));
                TextView fileNameView = view.findViewById(R.id.tvFileName);
                ImageView ivAttachImage = view.findViewById(R.id.ivAttachImage);
                fileNameView.setText(getFileName(uri));
                try {
                    // After the loop, attachedBitmap holds the last image that decoded.
                    attachedBitmap = new lh(this).a(uri);
                    ivAttachImage.setImageBitmap(attachedBitmap);
                    bitmaps.add(attachedBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                i++;
            }
            for (int j = 0; j < bitmaps.size(); j++) {
                Integer.toHexString(System.identityHashCode(bitmaps.get(j)));
            }
        } else {
            Toast.makeText(this, "画像を取得できませんでした。", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result other than RESULT_OK returns early for every request code.
        switch (requestCode) {
            case 1001:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // Request 1001 shows a single image in the fixed views that onCreate found.
                Uri uri = (intent != null ? intent.getData() : null);
                if (uri == null) {
                    Toast.makeText(this, "画像を取得できませんでした。", Toast.LENGTH_LONG).show();
                } else {
                    fileNameView.setText(getFileName(uri));
                    try {
                        attachedBitmap = new lh(this).a(uri);
                        attachImageView.setImageBitmap(attachedBitmap);
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1002: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                List<Uri> uriList = new ArrayList<>();
                // The camera writes to the URI passed as EXTRA_OUTPUT, so the stored
                // cameraImageUri is used and the intent data is ignored. A null URI gives an empty
                // list, and showAttachments then shows its toast.
                Uri cameraUri = cameraImageUri;
                if (cameraUri != null) {
                    uriList.add(cameraUri);
                }
                showAttachments(uriList);
                break;
            }
            case 1003:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // A multiple selection arrives as ClipData. More than four items rejects the whole
                // selection with a toast instead of cutting it down, so five picks show nothing,
                // and items without a URI are skipped.
                if(intent.getClipData() != null) {
                    int count = intent.getClipData().getItemCount();
                    if(count > 4) {
                        Toast.makeText(this, "写真は4枚までしか送信できません。選択しなおしてください。", Toast.LENGTH_SHORT).show();
                    } else {
                        List<Uri> uriList = new ArrayList<>();
                        for( int i = 0 ; i < count ; i ++ ){
                            uri = intent.getClipData().getItemAt(i).getUri();
                            if(uri != null) {
                                uriList.add(uri);
                            }
                        }
                        showAttachments(uriList);
                    }
                } else if(intent.getData() != null) {
                    // A single selection arrives as the intent's data URI.
                    uri = intent.getData();
                    uri.getPath();
                    List<Uri> uriList = new ArrayList<>();
                    uriList.add(uri);
                    showAttachments(uriList);
                }
                break;
        }
    }

    /**
     * カメラ起動
     */
    public final void launchCamera() {
        // カメラで撮影した画像の保存パス
        String path = System.currentTimeMillis() + ".jpg";
        // ContentValues はリクエストで渡すための値を入れる場所。
        // DBのレコードと似ている。
        ContentValues values = new ContentValues();
        // insert 先のテーブルカラムと値を設定する。
        values.put(MediaStore.Images.Media.TITLE, path);
        // The millisecond time plus ".jpg" is used only as the TITLE of the new MediaStore row.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // 画像などの保存先
        cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the photo into the inserted row, and the result
        // comes back as request 1002.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        MailEditActivity.this.startActivityForResult(intent, 1002);
    }

    /**
     * ギャラリー起動
     */
    public final void launchGallery() {
        int sdk = Build.VERSION.SDK_INT;
        // API 33 and above always use the picker launcher; below that the picker is used only when
        // isPhotoPickerAvailable is true, and otherwise a chooser with EXTRA_ALLOW_MULTIPLE
        // returns its result under request 1003.
        if(sdk >= 33) {
            pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
        // Photo Pickerが使用可能か確認
        else if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1003);
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps each permission name to whether it was granted.
        HashMap<String, Boolean> permissionRatioAlways = new HashMap<>();
        boolean isAllSuccess = true;
        // isAllSuccess stays true only if every result is PERMISSION_GRANTED; empty arrays leave
        // it true.
        for (int i = 0; i < permissions.length; i++) {
            isAllSuccess = isAllSuccess && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            permissionRatioAlways.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        if(isAllSuccess) {
            // Request code 1 leads to launchCamera and request code 2 to launchGallery.
            if(requestCode == 1) {
                launchCamera();
            } else if(requestCode == 2) {
                launchGallery();
            }
        } else {
            // 拒否された権限に応じて設定画面への案内メッセージを選ぶ
            String message = "メール鑑定で画像を添付するには、設定より許可を選択しカメラをチェックして下さい";
            int sdk = Build.VERSION.SDK_INT;
            // On API 33 and above a camera request returns without a dialog while a rationale can
            // still be shown; otherwise a granted camera clears the message and a denied camera
            // keeps the camera message, and any other request code gets no dialog.
            if(sdk >= 33) {
                boolean shouldShowCameraRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                if(requestCode == 1) {
                    if (shouldShowCameraRationale) {
                        return;
                    } else {
                        Boolean isCameraPermitted = permissionRatioAlways.get(Manifest.permission.CAMERA);
                        if (shouldShowCameraRationale || isCameraPermitted) {
                            message = null;
                        }
                    }
                } else {
                    message = null;
                }
            } else {
                // Below API 33 the camera and storage permissions are both checked. For a camera
                // request, both denied with no rationale gives the camera-and-storage message, and
                // camera granted with storage denied and no rationale gives the storage message. A
                // gallery request gets the storage message only when no storage rationale can be
                // shown.
                boolean shouldShowCameraRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                boolean shouldShowWriteRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (requestCode == 1) {
                    if (shouldShowCameraRationale && shouldShowWriteRationale) {
                        return;
                    } else {
                        Boolean isCameraPermitted = permissionRatioAlways.get(Manifest.permission.CAMERA);
                        Boolean isWriteExternalPermitted = permissionRatioAlways.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (!shouldShowCameraRationale && !shouldShowWriteRationale && !isCameraPermitted && !isWriteExternalPermitted) {
                            message = "メール鑑定で画像を添付するには、設定より許可を選択しカメラとストレージをチェックして下さい";
                        } else if (shouldShowCameraRationale || isCameraPermitted) {
                            if (shouldShowWriteRationale || isWriteExternalPermitted) {
                                message = null;
                            } else {
                                message = "メール鑑定で画像を添付するには、設定より許可を選択しストレージをチェックして下さい";
                            }
                        }
                    }
                } else if (requestCode != 2 || shouldShowWriteRationale) {
                    message = null;
                } else {
                    message = "メール鑑定で画像を添付するには、設定より許可を選択しストレージをチェックして下さい";
                }
            }
            // The 設定 button goes to MailEditClickListener mode 3, and 許可しない has no listener, so it
            // only dismisses the dialog.
            if (message != null) {
                new AlertDialog.Builder(this).setMessage(message).setPositiveButton(
                        "設定", new MailEditClickListener(MailEditActivity.this, 3)).setNegativeButton("許可しない", null).create().show();
            }
        }
    }

    public final void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The はい button goes to MailEditClickListener in mode 7.
        builder.setPositiveButton("はい", new MailEditClickListener(this, 7));
        builder.create().show();
    }

    /**
     * Static and takes the activity explicitly; ma.teller has to be set already, because its id
     * goes into the request.
     */
    public static void sendMail(final MailEditActivity ma) {
        // m3_2.s receives "send_mail" before the request starts.
        m3_2.s(ma, "send_mail", null);

        MailEditCallback callback = new MailEditCallback(ma, 1);
        // The h9_2 request carries the teller id, the text at the moment of sending and the
        // attachments list, and MailEditCallback mode 1 receives the result.
        AsyncLoader task = new AsyncLoader(new h9_2(ma.teller.getId(), ma.messageInput.getText().toString(), ma.attachments), (AsyncCallback) callback, ma, true);
        task.execute();
    }
}
