/*
 * Mail authentication screen for registration. On creation it binds its views, sends an
 * authentication mail at once through an ApiTask whose outcome goes to an AuthCallbackHandler, and
 * attaches UserRegisterLinkClickListener to the change-mail, change-password and mail-setting
 * buttons. Most view fields and the status fields are public and are not read in this class. A
 * result for request code 0 that comes back OK sends the mail again, and any result for request
 * code 1 sets needsReload.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.api.ApiRequest2;
import app.api.ApiTask;
import app.api.CompletionCallback;
import app.media.ApiFetcher;
import jp.veltador.dallaren.couchdb.model.UserRegisterType;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class UserRegisterMailAuthActivity extends SubHierarchyActivity {

    public FrameLayout changeMailButton;
    public FrameLayout changePasswordButton;
    public LinearLayout contentLayout;
    public View divider;
    public ImageView authBadge;
    public TextView hintText;
    public LinearLayout introduceLayout;
    public UserRegisterType registerType;
    public TextView labelText;
    public FrameLayout mailSettingButton;
    public TextView mailText;
    public boolean needsReload;
    public RelativeLayout verifyMethodLayout;
    public LinearLayout verifyHintLayout;
    /**
     * Equals the request code 0 that onActivityResult checks to resend the mail.
     */
    public static final int REQUEST_CODE_AUTH = 0;
    public AuthStatus registerStatus;
    public boolean allowAction;

    /**
     * Default state: not registered, actions allowed and a reload pending.
     */
    public UserRegisterMailAuthActivity() {
        this.registerStatus = AuthStatus.NOT_REGISTER;
        this.allowAction = true;
        this.needsReload = true;
    }

    /**
     * The content is hidden before the request starts, and nothing in this class makes it visible
     * again.
     */
    public final void sendAuthMail() {
        this.contentLayout.setVisibility(View.INVISIBLE);
        AuthCallbackHandler callbackHandler = new AuthCallbackHandler(this, 2);
        new ApiTask((ApiRequest2) new ApiFetcher(8), (CompletionCallback) callbackHandler, (Context) this, true).execute(new Void[0]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register_mail_auth);
        this.verifyMethodLayout = (RelativeLayout) findViewById(R.id.verifyMethodRl);
        this.verifyHintLayout = (LinearLayout) findViewById(R.id.verifyHintLl);
        this.introduceLayout = (LinearLayout) findViewById(R.id.introduceLl);
        this.divider = findViewById(R.id.line);
        this.hintText = (TextView) findViewById(R.id.hintTv);
        this.contentLayout = (LinearLayout) findViewById(R.id.contentView);
        this.authBadge = (ImageView) findViewById(R.id.badgeAuthIv);
        this.labelText = (TextView) findViewById(R.id.labelTv);
        this.mailText = (TextView) findViewById(R.id.mailTv);
        this.changeMailButton = (FrameLayout) findViewById(R.id.changeMailBtn);
        this.changePasswordButton = (FrameLayout) findViewById(R.id.changePasswordBtn);
        this.mailSettingButton = (FrameLayout) findViewById(R.id.mailSettingBtn);
        ImageView arrowImage = (ImageView) findViewById(R.id.arrowImg);
        // Must come after contentLayout is bound above, because sendAuthMail hides it.
        sendAuthMail();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        actionBarHelper.setMode(2);
        this.changeMailButton.setOnClickListener(new UserRegisterLinkClickListener(this, 0));
        this.changePasswordButton.setOnClickListener(new UserRegisterLinkClickListener(this, 1));
        this.mailSettingButton.setOnClickListener(new UserRegisterLinkClickListener(this, 2));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK, and any other result for request 0 does nothing. Request 1 sets
        // needsReload whatever the result, and other request codes are ignored.
        if (i == 0) {
            if (i2 == -1) {
                sendAuthMail();
            }
        } else if (i == 1) {
            needsReload = true;
        }
    }
}
