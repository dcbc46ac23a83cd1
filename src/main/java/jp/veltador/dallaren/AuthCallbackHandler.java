/*
 * One callback object serves several screens, and kind decides both what each callback does and
 * which class target is cast to. Kind 0 works with a recommendation input activity, kind 1 with a
 * recommendation top activity, kind 2 with the mail-authentication activity and kind 3 with a
 * UserRegisterLinkSpan. Any other kind, such as 4, uses a NewUserTutorialRunnable in onStart. Each
 * of onResult, onStart, onError and onFatalError switches on kind, so a target of the wrong class
 * fails with ClassCastException in any branch that casts it. onResult passes register data to
 * handleRegisterType and JSON replies to handleJsonResponse.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.api.AsyncCallback;
import app.api.CompletionCallback;
import app.api.SerializerProvider;
import app.billing.ProfileUpdate;
import app.dialog.NoticeDialog;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.communications.IxrerexTokenExpiredException;
import jp.veltador.dallaren.couchdb.model.UralaRecommend;
import jp.veltador.dallaren.couchdb.model.UserRegisterType;
import jp.veltador.dallaren.fragment.HomeType;
import jp.veltador.dallaren.fragment.RegisterType;
import rtc.RtcSession;
import app.util.ImageLoader;

import org.json.JSONObject;

public final class AuthCallbackHandler implements AsyncCallback, CompletionCallback {

    /**
     * Fixed at construction, and the class of target must match it, because no method checks the
     * type before casting.
     */
    public final int kind;

    public final Object target;

    public AuthCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Acts only for kind 2 and only when registerType.isOk(); for any other kind, including those
     * sent here from onResult's default branch, it returns without touching target.
     */
    public final void handleRegisterType(UserRegisterType registerType) {
        switch (kind) {
            case 2:
                // ユーザ登録情報取得成功の場合は画面表示をつける
                if (registerType.isOk()) {
                    UserRegisterMailAuthActivity activity = (UserRegisterMailAuthActivity) target;
                    // The content layout is made visible only here, after a successful reply.
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.registerType = registerType;
                    // The status comes from the email: null means not registered, and a non-empty
                    // address splits on isMailAuthenticated(). An empty string matches neither
                    // branch, so registerStatus, the profile label and the stored RegisterType all
                    // keep their earlier values.
                    if (activity.registerType.getEmail() == null) {
                        activity.registerStatus = AuthStatus.NOT_REGISTER;
                        // Each branch sends its Japanese registration label as a profile update
                        // and stores the matching RegisterType in the app module, so the label and
                        // the stored type are changed together.
                        ProfileUpdate profileChange = new ProfileUpdate();
                        profileChange.userRegistration = "ユーザー未登録";
                        profileChange.toRequest().syncUserProfileToRepro();
                        RegisterType registerTypeFlag = RegisterType.NOT_REGISTER;
                        IxrerexApp.instance.appModule.setRegisterType(registerTypeFlag);
                    } else if (!activity.registerType.getEmail().isEmpty()) {
                        if (activity.registerType.isMailAuthenticated()) {
                            activity.registerStatus = AuthStatus.ALREADY_AUTH;
                            ProfileUpdate profileChange = new ProfileUpdate();
                            profileChange.userRegistration = "ユーザー登録済（認証済）";
                            profileChange.toRequest().syncUserProfileToRepro();
                            RegisterType registerTypeFlag = RegisterType.ALREADY_AUTH;
                            IxrerexApp.instance.appModule.setRegisterType(registerTypeFlag);
                        } else {
                            activity.registerStatus = AuthStatus.NOT_AUTH;
                            ProfileUpdate profileChange = new ProfileUpdate();
                            profileChange.userRegistration = "ユーザー登録済（未認証）";
                            profileChange.toRequest().syncUserProfileToRepro();
                            RegisterType registerTypeFlag = RegisterType.NOT_AUTH;
                            IxrerexApp.instance.appModule.setRegisterType(registerTypeFlag);
                        }
                    }

                    // 認証状態で表示を変更する
                    switch (activity.registerStatus) {
                        // The layout follows registerStatus rather than the branch above, so it
                        // also runs for an empty email, using whatever status was set before.
                        case ALREADY_AUTH:
                            // 登録済な場合はテキスト変更アイコン表示変更
                            activity.labelText.setText("ユーザー登録済です");
                            activity.mailText.setText(activity.registerType.getEmail()); // mail
                            activity.authBadge.setImageResource(2131230989); // badge
                            // メール導入部分非表示
                            activity.introduceLayout.setVisibility(View.GONE);
                            activity.verifyHintLayout.setVisibility(View.GONE);
                            activity.verifyMethodLayout.setVisibility(View.GONE);
                            activity.divider.setVisibility(View.GONE);
                            break;
                        case NOT_AUTH:
                            // 未認証の場合
                            activity.labelText.setText("メールアドレスが未認証です");
                            activity.mailText.setText(activity.registerType.getEmail()); // mail表示
                            activity.authBadge.setImageResource(2131230991); // アイコン表示変更
                            activity.introduceLayout.setVisibility(View.VISIBLE);
                            activity.verifyHintLayout.setVisibility(View.VISIBLE);
                            activity.divider.setVisibility(View.VISIBLE);

                            // リンク作成
                            SpannableString string = new SpannableString("未認証の方、メールが届いていない方は下記リンクよりメールを受け取り、認証用URLをクリックしてください。 \n認証用メールを受け取る\n\nその他ご不明な点がございましたらFAQのユーザー登録についてをご確認ください。");
                            UserRegisterLinkSpan span = new UserRegisterLinkSpan(activity, 0);
                            UserRegisterLinkSpan spanRegisterFaq = new UserRegisterLinkSpan(activity, 1);
                            // The offsets are character indices into the literal above, and
                            // arguments 0 and 1 pick UserRegisterLinkSpan's two behaviours;
                            // rewording the text without moving 54 to 65 and 87 to 97 links the
                            // wrong characters.
                            string.setSpan(span, 54, 65, 33);
                            string.setSpan(spanRegisterFaq, 87, 97, 33);
                            // 文章部分にリンクをセット
                            activity.hintText.setText(string);
                            // LinkMovementMethod forwards taps to the ClickableSpan objects, so
                            // without it the links are drawn but do nothing. The transparent
                            // highlight hides the selection colour on tap.
                            activity.hintText.setMovementMethod(LinkMovementMethod.getInstance());
                            activity.hintText.setHighlightColor(Color.TRANSPARENT);
                            break;
                        case NOT_REGISTER:
                            // An unregistered user is not kept on this screen; it closes.
                            activity.finish();
                            break;
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Kind 1 treats the reply's ok flag as permission to open the message-input screen with
     * request code 1000, passing on the source page and top screen type. It re-enables the start
     * button whether or not ok was true. Every other kind casts target as UserRegisterLinkSpan.
     */
    public final void handleJsonResponse(JSONObject obj) {
        switch (kind) {
            case 1:
                if (obj.optBoolean("ok")) {
                    UralaRecommendTopActivity activity = (UralaRecommendTopActivity) target;
                    Intent intent = new Intent(activity, UralaRecommendInputMessageActivity.class);
                    intent.putExtra("extra_urala_recommend_input_from_page", activity.fromPage);
                    intent.putExtra("extra_urala_recommend_input_from_top_screen_type", activity.fromTopScreenType);
                    activity.startActivityForResult(intent, 1000);
                }
                ((UralaRecommendTopActivity) target).startRecommendButton.setEnabled(true);
                break;
            default:
                // allowAction is restored before the alert, so the link works again even when the
                // activity is finishing and no alert appears.
                UserRegisterLinkSpan span = (UserRegisterLinkSpan) target;
                span.activity.allowAction = true;
                if (!span.activity.isFinishing()) {
                    ImageLoader.showAlert(span.activity,
                            "認証用URLを送信しましたので\nメールをご確認ください",
                            "閉じる", null, null, false);
                }
                break;
        }
    }

    /**
     * arg is cast by kind: kind 0 expects a UralaRecommend, kinds 1 and 3 a JSONObject, and kind 2
     * or any other kind a UserRegisterType.
     */
    @Override
    public void onResult(Object arg) {
        switch (kind) {
            case 0: {
                UralaRecommend uralaRecommend = (UralaRecommend) arg;
                // The recommendation is serialized with Gson so it can travel to the matching
                // screen as a String extra under recommendStr.
                String str = SerializerProvider.createGson().build().toJson(uralaRecommend);
                UralaRecommendInputMessageActivity activity = (UralaRecommendInputMessageActivity) target;
                switch (activity.fromTopScreenType) {
                    case "telephone":
                        HomeType.TellersForTel.getPosition();
                        break;
                    case "chat":
                        HomeType.TellersForChat.getPosition();
                        break;
                    case "mail":
                        HomeType.TellersForMail.getPosition();
                        break;
                    case "favorite":
                        HomeType.MyFavoriteTellers.getPosition();
                        break;
                    default:
                        break;
                }
                Intent intent = new Intent(activity, UralaRecommendMatchingActivity.class);
                intent.putExtra("recommendStr", str);
                intent.putExtra("extra_recommend_matching_from_page", activity.fromPage);
                activity.startActivityForResult(intent, 1000);
                activity.okButton.setEnabled(true);
            }
            break;
            case 2: {
                handleRegisterType((UserRegisterType) arg);
            }
            break;
            case 1:
            case 3:
                handleJsonResponse((JSONObject) arg);
                break;
            default:
                handleRegisterType((UserRegisterType) arg);
                break;
        }
    }

    /**
     * Kinds 0 and 1 re-enable their buttons, kind 3 frees its link and shows a plain Error alert,
     * and kind 2 does nothing; any other kind goes to the default branch.
     */
    @Override
    public void onStart() {
        switch (kind) {
            case 0:
                ((UralaRecommendInputMessageActivity) target).okButton.setEnabled(true);
                break;
            case 2:
                break;
            case 3:
                UserRegisterLinkSpan span = (UserRegisterLinkSpan) target;
                span.activity.allowAction = true;
                if (!span.activity.isFinishing()) {
                    ImageLoader.showAlert(span.activity,
                            "Error",
                            "閉じる", null, null, false);
                }
                break;
            default: {
                VoiceCallPollTask pollTask;
                NewUserTutorialRunnable runnable = (NewUserTutorialRunnable) target;
                pollTask = (VoiceCallPollTask) runnable.target;
                // A session is closed and busy is set only when the poll task's stored error is
                // IxrerexTokenExpiredException and its RTC session is still active. A null task or
                // any other error changes nothing.
                if (pollTask.task != null && pollTask.task.error instanceof IxrerexTokenExpiredException) {
                    RtcSession rtcSession = pollTask.activity.rtcSession;
                    if (rtcSession != null && rtcSession.active) {
                        rtcSession.close();
                        ((VoiceCallPollTask) runnable.target).busy = true;
                    }
                }
            }
            break;
            // Java matches case labels regardless of where they sit, so kind 1 lands here even
            // though default comes earlier.
            case 1:
                ((UralaRecommendTopActivity) target).startRecommendButton.setEnabled(true);
                break;
        }
    }

    /**
     * Kind 0 and the default kinds set showDialog and re-enable their button; kind 2 only sets
     * showDialog.
     */
    @Override
    public void onError(IxrerexException e) {
        switch (kind) {
            case 0:
                e.showDialog = true;
                ((UralaRecommendInputMessageActivity) target).okButton.setEnabled(true);
                break;
            case 2:
                e.showDialog = true;
                break;
            // onStart, which runs next, frees kind 3's link with its own alert and handles kind
            // 4's expired token.
            case 3:
            case 4:
                break;
            // Every kind other than 0, 2, 3 and 4 casts target as UralaRecommendTopActivity.
            default:
                e.showDialog = true;
                ((UralaRecommendTopActivity) target).startRecommendButton.setEnabled(true);
                break;
        }
    }

    /**
     * Kind 0 and the default kinds each give one error code a custom dialog instead of setting
     * showDialog, and both re-enable their button whichever code arrives. Kind 2 only sets
     * showDialog, and kinds 3 and 4 do nothing.
     */
    @Override
    public void onFatalError(IxrerexException e) {
        // The code is compared as is, and only the kind 0 branch reads this flag.
        boolean mismatch = (e.errorCode == 40061);
        switch (kind) {
            case 0: {
                if (mismatch) {
                    UralaRecommendInputMessageActivity activity = (UralaRecommendInputMessageActivity) target;
                    NoticeDialog dialog = new NoticeDialog(activity);
                    // The dialog is built before the finishing check but is shown only while the
                    // activity is alive. Its button gets a MultiActionClickListener2 with action
                    // 3, this handler and the dialog.
                    if (!activity.isFinishing()) {
                        String message = e.getMessage();
                        View.OnClickListener listener = new MultiActionClickListener2(3, this, dialog);
                        ((Button) dialog.listener).setOnClickListener(listener);
                        ((TextView) dialog.view).setText(message);
                        dialog.show();
                    }
                } else {
                    e.showDialog = true;
                }
                ((UralaRecommendInputMessageActivity) target).okButton.setEnabled(true);
            }
            break;
            case 2:
                e.showDialog = true;
                break;
            case 3:
            case 4:
                break;
            default: {
                // Code 40057 gets a plain AlertDialog with the exception message and an OK button
                // bound to DialogClickListener action 14; every other code falls back to
                // showDialog.
                if (e.errorCode == 40057) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder((UralaRecommendTopActivity) target);
                    builder.setMessage(e.getMessage());
                    builder.setPositiveButton("OK", new DialogClickListener(this, 14));
                    builder.show();
                } else {
                    e.showDialog = true;
                }
                ((UralaRecommendTopActivity) target).startRecommendButton.setEnabled(true);
            }
            break;
        }
    }
}
