/*
 * Makes one tappable text span whose linkId picks where a tap leads: BadgeUtil.launch, teller
 * search, the recommendation top screen, an in-app web page, or the FAQ screen. updateDrawState
 * styles every id the same way, so links differ only in their click target.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.badge.BadgeUtil;
import app.util.ImageLoader;

public final class DeleteAccountLinkSpan extends ClickableSpan {

	/**
	 * Values 0 to 6 have their own branches, and any other value opens the FAQ screen.
	 */
	public final int linkId;
	
	public final DeleteAccountActivity activity;

	public DeleteAccountLinkSpan(DeleteAccountActivity activity, int linkId) {
		this.linkId = linkId;
		this.activity = activity;
	}

	/**
	 * リンク文字クリック時の実行イベント
	 */
	@Override
	public void onClick(View v) {
		switch (linkId) {
		// Ids 0 and 5 behave the same, and so do ids 2 and 3.
		case 0:
			BadgeUtil.launch(activity);
			break;
		case 1:
			Intent si = new Intent(activity, FortuneTellersSearchActivity.class);
			activity.startActivity(si);
			break;
		case 2: {
			Intent idLinkIntent = new Intent(activity, UralaRecommendTopActivity.class);
			// Both extras are empty strings rather than absent, so the receiving screen reads a
			// non-null value.
			idLinkIntent.putExtra("extra_urala_recommend_from_page", "");
			idLinkIntent.putExtra("extra_urala_recommend_from_top_screen_type", "");
			activity.startActivity(idLinkIntent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
			break;
		case 3: {
			Intent intent = new Intent(activity, UralaRecommendTopActivity.class);
			intent.putExtra("extra_urala_recommend_from_page", "");
			intent.putExtra("extra_urala_recommend_from_top_screen_type", "");
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
			break;
		case 4: {
			int media_tag_id = DeleteAccountActivity.DEFAULT_INDEX;
			String site_id = "YOUR_MEDIA_ID";
			// The digest input is the user id followed by ";YOUR_MEDIA_ID;" and the key literal.
			// Because the literal part is never empty, the length check always passes and the
			// digest is always computed.
			String result = IxrerexApp.instance.appModule.getUserId()+";YOUR_MEDIA_ID;"+"YOUR_APPDRIVER_MEDIA_KEY";
        	String digest = "";
        	if(result.length() > 0) {
				digest = ImageLoader.hash(result.substring(0));
        	}
			// The query carries the same user id as identifier, then the media id and the digest
			// computed above.
			String _url =  "https://appdriver.jp/5/v1/index/YOUR_SITE_ID?identifier=" + IxrerexApp.instance.appModule.getUserId() + "&media_id=" + site_id + "&digest=" + digest;
			if (_url == null) {
				_url = "about:blank";
			}
			Uri uri = Uri.parse(_url);
			Intent inhouseIntent = new Intent(activity, InHouseContentWebViewActivity.class);
	        // The page reaches the web view activity as the Intent's data URI with ACTION_VIEW.
	        inhouseIntent.setAction(android.content.Intent.ACTION_VIEW);
	        inhouseIntent.setData(uri);
	        activity.startActivity(inhouseIntent);
		}
			break;
		case 5:
			BadgeUtil.launch(activity);
			break;
		case 6: {
			Intent intent = new Intent(activity, InHouseContentWebViewActivity.class);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://media.example/user_news/soudan_tejyun.html"));
			activity.startActivity(intent);
		}
			break;
		default:
			Intent intent = new Intent(activity, FaqContentActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	/**
	 * super sets the default link colour and underline for every id; the explicit call then keeps
	 * the underline on.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		switch (linkId) {
		case 0:
			super.updateDrawState(ds);
			// アンダーラインをつける
			ds.setUnderlineText(true);
			break;
		case 1:
			super.updateDrawState(ds);
			// アンダーラインをつける
			ds.setUnderlineText(true);
			break;
		case 2:
			super.updateDrawState(ds);
			// アンダーラインをつける
			ds.setUnderlineText(true);
			break;
		case 3:
			super.updateDrawState(ds);
			// アンダーラインをつける
			ds.setUnderlineText(true);
			break;
		case 4:
			super.updateDrawState(ds);
			// アンダーラインをつける
			ds.setUnderlineText(true);
			break;
		case 5:
			super.updateDrawState(ds);
			// アンダーラインをつける
			ds.setUnderlineText(true);
			break;
		case 6:
			super.updateDrawState(ds);
			// アンダーラインをつける
			ds.setUnderlineText(true);
			break;
		default:
			super.updateDrawState(ds);
			// アンダーラインをつける
			ds.setUnderlineText(true);
			break;
		}
	}
}
