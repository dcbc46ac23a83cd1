/*
 * One handler class serves many separate requests and picks its behaviour in every callback by
 * kind. target and payload are untyped, and their real types depend on kind, so each case casts
 * them; a mismatched kind and object fails with ClassCastException. Kinds 4, 5, 6 and the default
 * handle email, password and registration forms. onError shows field messages from the server's
 * error JSON, and onResult routes to onResponse, which clears them on an ok reply and shows a
 * dialog. Kind 2 handles mission points, 0 the category intro, 1, 7 and 8 history flags, and 3 and
 * 9 a loaded user.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import app.api.CompletionCallback;
import app.api.ErrorAwareCallback;
import app.api.UnreadCounts;
import app.api.ListCallback;
import app.billing.UserPrefs;
import app.dialog.ActionResult;
import app.dialog.MissionClearDialog;
import app.net.stream.AbstractStream;
import app.support.AppHelpers;
import app.util.ImageLoader;

import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.PointGetModel;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.UserReadHistoryModel;
import jp.veltador.dallaren.couchdb.model.UserRegisterValidateError;
import jp.veltador.dallaren.fragment.RegisterType;

import org.json.JSONObject;

public final class MultiResponseHandler implements CompletionCallback,
		ErrorAwareCallback, ListCallback {
	/**
	 * Selects the branch in every callback; the sets of kinds differ per method, so a kind can hit
	 * a named case in one method and the default in another.
	 */
	public final int kind;
	/**
	 * Its type varies by kind: a String for 2 and 5, a MultiCallbackHandler for 0, a Button for 3,
	 * a User for 9, a UserPrefs for 1, 7 and 8, and a DialogInterface.OnClickListener for 4, 6 and
	 * the registration default.
	 */
	public final Object payload;
	/**
	 * The owner of the UI to update: the activity itself for 0, 2, 3, 5 and 8, another
	 * MultiResponseHandler for 4, an ActionClickListener for 9, and for 6 and the default an
	 * object whose g field holds the activity.
	 */
	public final Object target;

	public MultiResponseHandler(int kind, Object target, Object two) {
		super();
		this.kind = kind;
		this.target = target;
		this.payload = two;
	}

	/**
	 * Field messages that are present are shown and absent ones are hidden and blanked. showDialog
	 * is set to true only on paths where no field message was handled here.
	 */
	@Override
	public void onError(IxrerexException exception) {
		switch(this.kind) {
		default: {
			// Default registration path: the error JSON is re-serialised with String.valueOf and
			// parsed into UserRegisterValidateError through the shared parser.
			JSONObject errorJson4 = exception.errorJson;
			if (errorJson4 != null) {
				UserRegisterValidateError validateError = (UserRegisterValidateError) UnreadCounts.getInstance().getParser()
						.parse(UserRegisterValidateError.class, String.valueOf(errorJson4));
				// If any of the three fields is present, each error view is updated on its own and
				// the method returns without setting showDialog. For example, an email-only
				// message shows the mail error and hides and blanks both password errors.
				if (validateError.hasEmail() || validateError.hasPasswordConfirmation() || validateError.hasPassword()) {
					if (validateError.getEmail() != null && !validateError.getEmail().isEmpty()) {
						((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).mailErrorView.setVisibility(0);
						((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).mailErrorView.setText((CharSequence)validateError.getEmail());
					}
					else {
						((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).mailErrorView.setVisibility(8);
						((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).mailErrorView.setText((CharSequence)"");
					}
					if (validateError.getPassword() != null && !validateError.getPassword().isEmpty()) {
						((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).passwordErrorView.setVisibility(0);
						((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).passwordErrorView.setText((CharSequence)validateError.getPassword());
					}
					else {
						((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).passwordErrorView.setVisibility(8);
						((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).passwordErrorView.setText((CharSequence)"");
					}
					if (validateError.getPasswordConfirmation() != null && !validateError.getPasswordConfirmation().isEmpty()) {
						((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).passwordConfirmErrorView.setVisibility(0);
						((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).passwordConfirmErrorView.setText((CharSequence)validateError.getPasswordConfirmation());
						return;
					}
					((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).passwordConfirmErrorView.setVisibility(8);
					((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g).passwordConfirmErrorView.setText((CharSequence)"");
					return;
				}
				// An error JSON naming none of the three fields clears all messages and falls
				// through to showDialog, the same as having no JSON at all.
				UserRegisterActivity.clearErrors((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g);
			}
			else {
				UserRegisterActivity.clearErrors((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g);
			}
			exception.showDialog = true;
			return;
		} 
		case 4: {
			JSONObject errorJson = exception.errorJson;
			if (errorJson != null) {
				// Kind 4 reaches the activity through the target handler's own target. A non-empty
				// email message is shown and ends the call; otherwise the mail error is cleared
				// and showDialog is set.
				if (errorJson.has("email") && !errorJson.optString("email").isEmpty()) {
					((RegisterInfoEditActivity)((MultiResponseHandler)this.target).target).newMailError.setVisibility(0);
					((RegisterInfoEditActivity)((MultiResponseHandler)this.target).target).newMailError.setText((CharSequence)errorJson.optString("email"));
					return;
				}
				else {
					RegisterInfoEditActivity.clearMailError((RegisterInfoEditActivity)((MultiResponseHandler)this.target).target);
				}
			}
			else {
				RegisterInfoEditActivity.clearMailError((RegisterInfoEditActivity)((MultiResponseHandler)this.target).target);
			}
			exception.showDialog = true;
			return;
		}
		case 5: {
			JSONObject errorJson2 = exception.errorJson;
			if (errorJson2 != null) {
				// Same rule as kind 4, but here target is the RegisterInfoEditActivity itself.
				if (errorJson2.has("email") && !errorJson2.optString("email").isEmpty()) {
					((RegisterInfoEditActivity)this.target).newMailError.setVisibility(0);
					((RegisterInfoEditActivity)this.target).newMailError.setText((CharSequence)errorJson2.optString("email"));
					return;
				}
				else {
					RegisterInfoEditActivity.clearMailError((RegisterInfoEditActivity)this.target);
				}
			}
			else {
				RegisterInfoEditActivity.clearMailError((RegisterInfoEditActivity)this.target);
			}
			exception.showDialog = true;
			return;
		}
		case 6: {
			JSONObject errorJson3 = exception.errorJson;
			if (errorJson3 != null) {
				// If none of the three password keys exist, messages are cleared and showDialog is
				// set. If any key exists, each view is shown or hidden by whether optString, which
				// gives an empty string for a missing key, is non-empty, and the call returns
				// without showDialog. For example, {"password":"short"} shows only the
				// new-password error.
				if (!errorJson3.has("old_password") && !errorJson3.has("password") && !errorJson3.has("password_confirmation")) {
					RegisterInfoEditActivity.clearPasswordErrors((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g);
				}
				else {
					if (!errorJson3.optString("old_password").isEmpty()) {
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).oldPasswordError.setVisibility(0);
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).oldPasswordError.setText((CharSequence)errorJson3.optString("old_password"));
					}
					else {
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).oldPasswordError.setVisibility(8);
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).oldPasswordError.setText((CharSequence)"");
					}
					if (!errorJson3.optString("password").isEmpty()) {
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).newPasswordError.setVisibility(0);
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).newPasswordError.setText((CharSequence)errorJson3.optString("password"));
					}
					else {
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).newPasswordError.setVisibility(8);
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).newPasswordError.setText((CharSequence)"");
					}
					if (!errorJson3.optString("password_confirmation").isEmpty()) {
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).newPasswordConfirmError.setVisibility(0);
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).newPasswordConfirmError.setText((CharSequence)errorJson3.optString("password_confirmation"));
						return;
					}
					else {
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).newPasswordConfirmError.setVisibility(8);
						((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g).newPasswordConfirmError.setText((CharSequence)"");
						return;
					}
				}
			}else{
				RegisterInfoEditActivity.clearPasswordErrors((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g);
			}
			exception.showDialog = true;
			return;
		}
		}
	}

	@Override
	public void onResult(final Object o) {
		// Routes by kind: 2 mission points, 0 intro completion, 1, 7 and 8 history, 3 and 9 a
		// loaded user, and 4, 5, 6 and any other kind a JSON reply.
		switch (this.kind) {
		case 2: {
			final PointGetModel pointGetModel = (PointGetModel) o;
			final MissionActivity missionActivity = (MissionActivity) this.target;
			// The payload String is the analytics event name logged before any dialog shows.
			AppHelpers.logAnalyticsEvent(missionActivity,
					(String) this.payload);
			// Both branches show a MissionClearDialog. Clearing every mission marks it
			// ACTION_COMPLETE; otherwise it is marked ACTION_DONE and carries the earned points.
			if (pointGetModel.getClearAllMission()) {
				final MissionClearDialog dialog = new MissionClearDialog(
						missionActivity,
						new MissionClickListener(this, 0));
				dialog.result = ActionResult.ACTION_COMPLETE;
				dialog.show();
			} else {
				final MissionClearDialog dialog = new MissionClearDialog(
						missionActivity,
						new MissionClickListener(this, 1));
				dialog.result = ActionResult.ACTION_DONE;
				dialog.points = pointGetModel.getPoint();
				dialog.show();
			}
			// One second later a MissionResetRunnable in mode 1 runs on the main thread, matching
			// the mode 0 one that onStart posts for this kind.
			new Handler(Looper.getMainLooper()).postDelayed(
					(Runnable) new MissionResetRunnable(this, 1),
					1000L);
			break;
		}
		case 0: {
			((IntroductionSelectCategoriesActivity) this.target).isReady = true;
			final MultiCallbackHandler multiCallbackHandler = (MultiCallbackHandler) this.payload;
			if (multiCallbackHandler != null) {
				final IntroductionSelectCategoriesActivity introductionSelectCategoriesActivity = (IntroductionSelectCategoriesActivity) multiCallbackHandler.target;
				IxrerexApp.instance.appModule.setTutorialFinished();
				// -1 is Activity.RESULT_OK, returned to whichever screen started this one.
				introductionSelectCategoriesActivity.setResult(-1);
				introductionSelectCategoriesActivity.finish();
			}
			break;
		}
		case 1: {
			this.onHistoryLoaded((UserReadHistoryModel) o);
			break;
		}
		case 4: {
			this.onResponse((JSONObject) o);
			break;
		}
		case 5: {
			this.onResponse((JSONObject) o);
			break;
		}
		case 6: {
			this.onResponse((JSONObject) o);
			break;
		}
		case 3: {
			this.onUserLoaded((User) o);
			break;
		}
		case 9: {
			this.onUserLoaded((User) o);
			break;
		}
		case 7: {
			this.onHistoryLoaded((UserReadHistoryModel) o);
			break;
		}
		case 8: {
			this.onHistoryLoaded((UserReadHistoryModel) o);
			break;
		}
		default: {
			this.onResponse((JSONObject) o);
		}
		}
	}

	/**
	 * Each case acts only when the reply's ok flag is true, since optBoolean gives false for a
	 * missing key; otherwise the method does nothing.
	 */
	public void onResponse(final JSONObject jsonObject) {
		switch (this.kind) {
		case 5: {
			if (jsonObject.optBoolean("ok")) {
				final RegisterInfoEditActivity registerInfoEditActivity = (RegisterInfoEditActivity)this.target;
				RegisterInfoEditActivity.clearMailError(registerInfoEditActivity);
				final String s = (String)this.payload;
				// Kind 5 asks for confirmation before saving and hands the pending String payload
				// to RegisterInfoSaveListener, whose "yes" button carries on the save.
				ImageLoader.showConfirmDialog(registerInfoEditActivity, "この内容で登録しますか？", "はい",
						new RegisterInfoSaveListener(this, s), "いいえ", true);
			}
			return;
		}
		case 6: {
			if (jsonObject.optBoolean("ok")) {
				RegisterInfoEditActivity.clearPasswordErrors((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g);
				// Kinds 6, 4 and the default show a single-button notice; the payload listener
				// runs when it is closed.
				ImageLoader.showConfirmDialog(((RegisterInfoEditActivity)((com.google.firebase.messaging.s)this.target).g), "パスワードを変更しました", "閉じる", (DialogInterface.OnClickListener)this.payload, null, false);
			}
			return;
		}
		case 4: {
			if (jsonObject.optBoolean("ok")) {
				RegisterInfoEditActivity.clearMailError((RegisterInfoEditActivity)((MultiResponseHandler)this.target).target);
				ImageLoader.showConfirmDialog(((RegisterInfoEditActivity)((MultiResponseHandler)this.target).target), "認証用URLを送信しましたので\nメールをご確認ください", "閉じる", (DialogInterface.OnClickListener)this.payload, null, false);
			}
			return;
		}
		default: {
			if (jsonObject.optBoolean("ok")) {
				UserRegisterActivity.clearErrors((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g);
				// The registration type becomes NOT_AUTH before the mail notice is shown.
				IxrerexApp.instance.appModule.setRegisterType(RegisterType.NOT_AUTH);
				ImageLoader.showConfirmDialog(((UserRegisterActivity)((com.google.firebase.messaging.s)this.target).g), "認証用URLを送信しましたので\nメールをご確認ください", "閉じる", (DialogInterface.OnClickListener)this.payload, null, false);
			}
		}
		}
	}

	@Override
	public void onStart() {
		// Work done before the request by kind; kinds 1, 7 and 8 do nothing here.
		switch (this.kind) {
		case 0: {
			IntroductionSelectCategoriesActivity.hideLoadingVideo((IntroductionSelectCategoriesActivity) this.target);
			break;
		}
		case 1: {
			break;
		}
		case 2: {
			// Posts a mode 0 MissionResetRunnable to the main thread after 1000 ms.
			new Handler(Looper.getMainLooper()).postDelayed(
					(Runnable) new MissionResetRunnable(this, 0),
					1000L);
			break;
		}
		case 3: {
			// The Button payload is optional; when present it is re-enabled.
			final Button button = (Button) this.payload;
			if (button != null) {
				button.setEnabled(true);
				break;
			}
			break;
		}
		case 8:{
			break;
		}
		case 7: {
			break;
		}
		// Any other kind, including 4, 5, 6 and 9, treats target as an ActionClickListener and
		// re-enables the start button of its UralaRecommendTopActivity.
		default: {
			((UralaRecommendTopActivity) ((ActionClickListener) this.target).target).startRecommendButton
					.setEnabled(true);
		}
	}
}

	public void onUserLoaded(final User user) {
		// i stays 1 unless the point check fails; only then is the start flow below skipped.
		int i = 1;
		switch (this.kind) {
		// Kind 3 completes the new-user tutorial. It marks the tutorial finished, runs
		// NewUserTutorialRunnable(12) asynchronously and closes the tutorial screen. It then opens
		// FreePointFirstTimeActivity when the 500 bonus flag is set, or TopPagerActivity
		// otherwise.
		case 3: {
			final Button button = (Button) this.payload;
			if (button != null) {
				button.setEnabled(true);
			}

			IxrerexApp.instance.appModule.setTutorialFinished();

			final NewUserTutorialActivity newUserTutorialActivity = (NewUserTutorialActivity) this.target;
			AbstractStream.runAsyncTask(newUserTutorialActivity,
					new NewUserTutorialRunnable(this, 12));
			// finish() only schedules the close, so starting the next activity after it still
			// works.
			newUserTutorialActivity.finish();
			if (IxrerexApp.instance.appModule.isBonusPoint500Received()) {
				final Intent intent = new Intent(newUserTutorialActivity,
						FreePointFirstTimeActivity.class);
				newUserTutorialActivity.startActivity(intent);
				return;
			}
			final Intent intent2 = new Intent(newUserTutorialActivity,
					TopPagerActivity.class);
			newUserTutorialActivity.startActivity(intent2);
			return;
		}
		default: {
			final ActionClickListener actionClickListener = (ActionClickListener) this.target;
			((UralaRecommendTopActivity) actionClickListener.target).startRecommendButton
					.setEnabled(true);
			// The loaded user replaces the logged-in user, and its recommend-today flag is written
			// to preferences synchronously with commit.
			AbstractStream.setLoginedUser(user);
			final UserPrefs userPrefs = IxrerexApp.instance.appModule;
			final boolean hasRecommendToday = user.hasRecommendToday();
			((SharedPreferences) userPrefs.source).edit()
					.putBoolean("HAS_RECOMMEND_TODAY", hasRecommendToday).commit();
			final String s = "鑑定を始めるには" + String.valueOf(user.getRecommendRequiredPoint())
					+ "pt以上必要です。ポイントを購入してください。";
			final UralaRecommendTopActivity activity = (UralaRecommendTopActivity) actionClickListener.target;
			final User currentUser = (User) this.payload;
			// The balance checked is the payload user's, compared with the freshly loaded user's
			// required point; e.g. 80 points against 100 required shows the buy dialog and sets i
			// to 0.
			final long requiredPoint = user.getRecommendRequiredPoint();
			// Not enough points: offer to buy more instead of starting
			if (currentUser.getPoint() < requiredPoint) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage((CharSequence) s);
				builder.setPositiveButton(R.string.buy_now, new DialogClickListener(activity, 13))
						.setNegativeButton(R.string.CLOSE, null);
				builder.show();
				i = 0;
			}
			if (i != 0) {
				// With enough points, a user who has a recommendation today must confirm through
				// DialogClickListener(12) before starting. Any other user starts the
				// recommendation directly.
				if (user.hasRecommendToday()) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setTitle((CharSequence) "200ptで利用しますか");
					builder.setMessage((CharSequence) "お客様都合で鑑定しなかった場合、取り消すことはできません。200ptが消費されます。");
					builder.setPositiveButton((CharSequence) "はい",
							new DialogClickListener(this, 12));
					builder.setNegativeButton((CharSequence) "いいえ", (DialogInterface.OnClickListener) null);
					builder.show();
					return;
				}
				UralaRecommendTopActivity.startUralaRecommend(activity);
			}
		}
		}
	}

	public void onHistoryLoaded(final UserReadHistoryModel userReadHistoryModel) {
		// Every kind copies the three history display flags into the payload UserPrefs.
		switch (this.kind) {
		case 7: {
			((UserPrefs) this.payload).setShowHistoryOverlay(userReadHistoryModel.isOverlayShown());
			((UserPrefs) this.payload).setShowHistoryBalloon(userReadHistoryModel.isBalloonShown());
			((UserPrefs) this.payload).setShowHistoryMenuBadge(userReadHistoryModel.isMenuBadgeShown());
			break;
		}
		case 1: {
			((UserPrefs) this.payload).setShowHistoryOverlay(userReadHistoryModel.isOverlayShown());
			((UserPrefs) this.payload).setShowHistoryBalloon(userReadHistoryModel.isBalloonShown());
			((UserPrefs) this.payload).setShowHistoryMenuBadge(userReadHistoryModel.isMenuBadgeShown());
			break;
		}
		// Only kinds other than 1 and 7, which is kind 8 through onResult, also reload the
		// TopPagerActivity target's tabs and badges.
		default: {
			((UserPrefs) this.payload).setShowHistoryOverlay(userReadHistoryModel.isOverlayShown());
			((UserPrefs) this.payload).setShowHistoryBalloon(userReadHistoryModel.isBalloonShown());
			((UserPrefs) this.payload).setShowHistoryMenuBadge(userReadHistoryModel.isMenuBadgeShown());
			((TopPagerActivity) this.target).reloadTabs();
			((TopPagerActivity) this.target).refreshBadges();
			break;
		}
		}
	}
}
