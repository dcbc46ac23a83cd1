/*
 * Makes links in a TextView act on touch: a press highlights the link under the finger, and a
 * release either opens a URL in the in-app web view or runs the span's own click. A URL link uses
 * the web view path only when owner is set, and then its text must exactly match an entry in a
 * JSON list kept in default shared preferences.
 */
package app.billing;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;

import jp.veltador.dallaren.FortuneTellerWebViewActivity;
import jp.veltador.dallaren.fragment.TellerDetailFragment;

import org.json.JSONArray;

public final class UrlLinkMovement extends LinkMovementMethod {
    public w00 owner = null;

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Only down (0) and up (1) are handled here; moves and cancels go to the default link
        // behavior.
        if (action != 1 && action != 0) {
            return super.onTouchEvent(textView, spannable, motionEvent);
        }
        // Touch coordinates are made relative to the text by removing padding and adding scroll,
        // then mapped to a line and a character offset.
        int x = (((int) motionEvent.getX()) - textView.getTotalPaddingLeft()) + textView.getScrollX();
        int y = (((int) motionEvent.getY()) - textView.getTotalPaddingTop()) + textView.getScrollY();
        Layout layout = textView.getLayout();
        x = layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x);
        ClickableSpan[] clickableSpanArr = (ClickableSpan[]) spannable.getSpans(x, x, ClickableSpan.class);
        if (clickableSpanArr.length == 0) {
            Selection.removeSelection(spannable);
            return super.onTouchEvent(textView, spannable, motionEvent);
        } else if (action == 1) {
            if (clickableSpanArr[0] instanceof URLSpan && this.owner != null) {
                Uri parse = Uri.parse(((URLSpan) clickableSpanArr[0]).getURL());
                w00 linkHandler = this.owner;
                String uri = parse.toString();
                // A missing key yields an empty string, which fails to parse and leaves the list
                // empty, so no link opens.
                String string = PreferenceManager.getDefaultSharedPreferences(((TellerDetailFragment) linkHandler.c).getActivity()).getString("PRELOAD_ASSETS_URLS", "");
                ArrayList arrayList;
                try {
                    JSONArray jSONArray = new JSONArray(string);
                    arrayList = new ArrayList();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        arrayList.add(jSONArray.getString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    arrayList = new ArrayList();
                }
                // Only preloaded asset URLs are opened in the in-app web view
                if (arrayList.contains(uri)) {
                    Intent intent = new Intent(((TellerDetailFragment) linkHandler.c).getActivity(), FortuneTellerWebViewActivity.class);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(parse);
                    ((TellerDetailFragment) linkHandler.c).startActivity(intent);
                }
            } else {
                clickableSpanArr[0].onClick(textView);
            }
            // A release on a link is always consumed, even when its URL is not in the list and
            // nothing opens.
            return true;
        } else if (action != 0) {
            return true;
        } else {
            // On press the link's whole span is selected, which highlights it until a touch lands
            // outside any link.
            Selection.setSelection(spannable, spannable.getSpanStart(clickableSpanArr[0]), spannable.getSpanEnd(clickableSpanArr[0]));
            return true;
        }
    }
}
