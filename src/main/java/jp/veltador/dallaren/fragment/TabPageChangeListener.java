/*
 * Reacts to page changes in HistoryFragment's ViewPager. On each selection it logs an analytics
 * event for tab 0, 1 or 2 (chat, phone and mail by their labels) and hides the soft keyboard. When
 * the pager starts settling, it passes the current page's name to e_2.z.
 */
package jp.veltador.dallaren.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.e_2;

import app.net.stream.AbstractStream;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HistoryFragment host;

    public TabPageChangeListener(HistoryFragment host) {
        super();
        this.host = host;
    }

    @Override public void onPageScrolled(int i, float v, int i1) {}

    @Override public void onPageSelected(int position) {
        // Positions above 2 log nothing but still hide the keyboard.
        switch (position) {
            case 0:
                AbstractStream.trackAnalyticsEvent("チャット履歴(【画面】履歴_チャットタブ)");
                break;
            case 1:
                AbstractStream.trackAnalyticsEvent("電話履歴(【画面】履歴_電話タブ)");
                break;
            case 2:
                AbstractStream.trackAnalyticsEvent("メール履歴(【画面】履歴_メールタブ)");
                break;
        }

        // The host must be attached and have a view, because getActivity() and getView() are used
        // without null checks.
        InputMethodManager imm = (InputMethodManager)host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(host.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override public void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager.SCROLL_STATE_SETTLING, so this runs once per settle, with the page
        // the pager reports at that moment.
        if (state == 2) {
            int position = host.viewPager.getCurrentItem();
            e_2.z(host.pagerAdapter.getPageName(position));
        }
    }
}
