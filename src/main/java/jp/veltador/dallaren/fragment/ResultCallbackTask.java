/*
 * Bundles several unrelated callbacks into one class and picks the behaviour by the mode fixed at
 * construction. With the three-argument constructor, modes 0 and 1 finish paging loads for
 * FavoriteNewsFragment and NewsFromTellerFragment2. Mode 2 shows a points-earned dialog, and other
 * modes show a completion dialog for TelephoneHistoryFragment. The Context constructor instead
 * keeps a preferences file for saveMessageUnread, or in mode 5 fills an ApiRequest with battery,
 * ringer, storage, app, device and network details.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;

import app.ads.DialogClickListener2;
import app.api.CompletionCallback;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.s;
import app.net.ApiRequest;
import app.net.IntModel;
import device.DeviceInfo2;
import app.dialog.DialogDismissListener;
import jp.veltador.dallaren.TopPagerActivity;
import org.json.JSONObject;

public final class ResultCallbackTask implements CompletionCallback {

	public final int mode;
	public final Object target;
	public final Object payload;

	public ResultCallbackTask(int mode, Object target, Object payload) {
		this.mode = mode;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public void onStart() {
		// Only modes 0 and 1 act on start: the loading flag is cleared, the footer is refreshed,
		// and the fragment's runnable is scheduled 100 ms later.
		switch (this.mode) {

		case 1:
			NewsFromTellerFragment2 ntf = (NewsFromTellerFragment2) this.target;
			ntf.loading = false;
			ntf.postShowView(ntf.footerView);

			ntf.handler.postDelayed(ntf.scrollListener, 100L);
			break;

		case 0:
			FavoriteNewsFragment fnf = (FavoriteNewsFragment) this.target;
			fnf.loading = false;
			fnf.postShowView(fnf.footerView);

			fnf.handler.postDelayed(fnf.refreshRunnable, 100L);
		}
	}

	@Override
	public void onResult(Object result) {
		// Modes 0 and 1 expect a Pair of item list and JSON page info. Every other mode expects a
		// JSONObject, and showResultDialog tells mode 2 apart from the rest.
		switch (this.mode) {
		default:
			showResultDialog((JSONObject) result);
			break;

		case 2:
			showResultDialog((JSONObject) result);
			break;

		case 1:
			handleResult((Pair) result);
			break;

		case 0:
			handleResult((Pair) result);
		}
	}

	/**
	 * Only reached with mode 0 or 1, so the default branch handles mode 1. A true payload replaces
	 * the list, and false appends to it. A missing next_page reads as false, leaving hasMore
	 * false. Flags and the delayed runnable are updated even when the fragment has no activity;
	 * only the adapter and footer work is skipped.
	 */
	public void handleResult(Pair result) {
		switch (this.mode) {

		default:
			ArrayList newsList = (ArrayList) result.first;
			JSONObject jo = (JSONObject) result.second;

			NewsFromTellerFragment2 ntf = (NewsFromTellerFragment2) this.target;
			ntf.hasMore = jo.optBoolean("next_page");
			ntf.loading = false;

			if (ntf.getActivity() != null) {
				if (!((Boolean) this.payload).booleanValue()) {
					ntf.newsAdapter.addItems(newsList);
				} else {
					ntf.newsAdapter.setItems(newsList);
				}

				ntf.postShowView(ntf.footerView);
			}

			if (ntf.parentListener != null) {
				ntf.parentListener.onNewsRead();
			}

			ntf.handler.postDelayed(ntf.scrollListener, 100L);
			break;

		case 0:
			ArrayList newsList2 = (ArrayList) result.first;
			JSONObject jo2 = (JSONObject) result.second;

			FavoriteNewsFragment fnf = (FavoriteNewsFragment) this.target;
			fnf.hasMore = jo2.optBoolean("next_page");
			fnf.loading = false;

			if (fnf.getActivity() != null) {
				if (!((Boolean) this.payload).booleanValue()) {
					fnf.adapter.addItems(newsList2);
				} else {
					fnf.adapter.setItems(newsList2);
				}

				fnf.postShowView(fnf.footerView);
			}

			fnf.handler.postDelayed(fnf.refreshRunnable, 100L);
		}
	}

	/**
	 * Reached for mode 2 and for modes other than 0 and 1, which take the default branch.
	 */
	public void showResultDialog(final JSONObject json) {
		switch (this.mode) {

		default:
			i0_2 task = (i0_2) this.target;
			if ((((TelephoneHistoryFragment) task.d)
					.getActivity() instanceof TopPagerActivity)) {
				TopPagerActivity pagerActivity = (TopPagerActivity) ((TelephoneHistoryFragment) task.d)
						.getActivity();
				pagerActivity.actionBarHelper.refresh();
			}

			final Activity fragmentActivity = (Activity) this.payload;

			AlertDialog.Builder builder = new AlertDialog.Builder(
					fragmentActivity);
			builder.setMessage("正常に処理が完了しました");
			builder.setPositiveButton("閉じる", new DialogClickListener2(this, 16));

			Dialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

			// The dialog is skipped if the activity is finishing, but the pending callback below
			// is dismissed in either case.
			if (!fragmentActivity.isFinishing()) {
				dialog.show();
			}

			((TelephoneHistoryFragment) task.d).pendingCallback
					.dismiss();
			break;

		case 2:
			Activity activity = (Activity) this.payload;
			if (activity.isFinishing()) {
				return;
			}
			if (activity.isDestroyed()) {
				return;
			}

			// A missing or non-positive point_amount drops the number: 30 gives 30ptを獲得しました, and 0
			// gives ptを獲得しました.
			int pAmt = 0;
			if (json.has("point_amount")) {
				pAmt = json.optInt("point_amount");
			}

			String msgPointCnt = pAmt > 0 ? String.valueOf(pAmt) : "";

			new AlertDialog.Builder(activity)
					.setTitle(msgPointCnt + "ptを獲得しました")
					.setPositiveButton("OK", null)
					.setOnDismissListener(new DialogDismissListener(this, 1))
					.show();
		}
	}

	/**
	 * Bytes are multiplied as long to avoid int overflow, then truncated to MiB: 4096-byte blocks
	 * times 262144 available blocks gives 1024. An unusable path yields 0.
	 */
	public static long availableMegabytes(File root) {
		long availableSize = 0L;
		try {
			StatFs fs = new StatFs(root.getAbsolutePath());
			availableSize = (long) fs.getBlockSize() * fs.getAvailableBlocks()
					/ 1048576L;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		return availableSize;
	}

	/**
	 * Same arithmetic as availableMegabytes, over all blocks instead of free ones.
	 */
	public static long totalMegabytes(File root) {
		long totalSize = 0L;
		try {
			StatFs fs = new StatFs(root.getAbsolutePath());
			totalSize = (long) fs.getBlockSize() * fs.getBlockCount() / 1048576L;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		return totalSize;
	}

	public ResultCallbackTask(Context context, int mode) {
		this.mode = mode;

		// Every mode except 5 stores the context as payload and its dihelp preferences as target.
		switch (this.mode) {

		case 4:
			this.payload = context;
			this.target = context.getSharedPreferences("dihelp", 0);
			break;

		case 5:
			ApiRequest request = new ApiRequest(14);
			this.payload = request;
			this.target = context;

			l_2 deviceInfo = (l_2) request.tertiary;

			// A null receiver returns the sticky battery intent without registering anything.
			Intent intent = context.registerReceiver(null, new IntentFilter(
					"android.intent.action.BATTERY_CHANGED"));

			int level = intent.getIntExtra("level", 0);
			int scale = intent.getIntExtra("scale", 0);
			try {
				// Battery percentage: level 45 of scale 50 gives 90. A zero scale throws, leaving
				// the field unchanged.
				deviceInfo.commitmentPaymentsCount = (level * 100 / scale);
			} catch (ArithmeticException e) {
				e.printStackTrace();
			}

			deviceInfo.subsequentCommitmentPaymentsCount = intent
					.getIntExtra("plugged", 0);

			((IntModel) request.primary).value = ((AudioManager) context
					.getSystemService("audio")).getRingerMode();

			DeviceInfo2 memInfo = (DeviceInfo2) request.quaternary;
			// External figures are 0 unless storage reports mounted.
			memInfo.externalAvailableMegabytes = ("mounted".equals(Environment
					.getExternalStorageState()) ? availableMegabytes(Environment
					.getExternalStorageDirectory()) : 0L);
			memInfo.internalAvailableMegabytes = availableMegabytes(Environment
					.getDataDirectory());

			memInfo.externalTotalMegabytes = ("mounted".equals(Environment
					.getExternalStorageState()) ? totalMegabytes(Environment
					.getExternalStorageDirectory()) : 0L);
			memInfo.internalTotalMegabytes = totalMegabytes(Environment
					.getDataDirectory());

			s appInfo = (s) request.quinary;
			String packageName = context.getPackageName();
			PackageManager packageManager = context.getPackageManager();
			try {
				// 128 is PackageManager.GET_META_DATA. If the package is not found, version and
				// name stay unset.
				PackageInfo packageInfo = packageManager.getPackageInfo(
						packageName, 128);

				appInfo.d = packageInfo.versionName;
				CharSequence applicationLabel = packageInfo.applicationInfo
						.loadLabel(packageManager);

				String appName = applicationLabel.toString();
				// An empty label is replaced by NO NAME.
				if (TextUtils.isEmpty(appName))
					appInfo.c = "NO NAME";
				else {
					appInfo.c = appName;
				}
				
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			memInfo.osVersion = Build.VERSION.RELEASE;
			memInfo.osName = "android";
			memInfo.model = Build.MODEL;
			memInfo.brand = Build.BRAND;
			memInfo.manufacturer = Build.MANUFACTURER;

			i_2 networkInfo = (i_2) request.secondary;
			NetworkInfo info = ((ConnectivityManager) context
					.getSystemService("connectivity")).getActiveNetworkInfo();
			// No active network is reported as NONE rather than left null.
			if (info == null)
				networkInfo.c = "NONE";
			else
				networkInfo.c = info.getTypeName();

			break;
		case 2:
		case 3:
		default:
			this.payload = context;
			this.target = context.getSharedPreferences("dihelp", 0);
		}
	}

	/**
	 * Only valid for instances built by the Context constructor in a mode other than 5, where
	 * target is the preferences; commit writes synchronously.
	 */
	public void saveMessageUnread(boolean flg) {
		SharedPreferences pref = (SharedPreferences) this.target;
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("messageunread", flg);
		editor.commit();
	}
}
