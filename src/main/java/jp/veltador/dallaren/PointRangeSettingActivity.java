package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

/**
 * Picks the price range of a teller search. Extras in and out: "scope_type" (the SearchScope,
 * which sets the unit: points per character for chat, per minute for telephone), "lower_limit"
 * and "upper_limit"; Long.MIN_VALUE and Long.MAX_VALUE mean no bound, as in SearchResultFragment.
 */
public class PointRangeSettingActivity extends SubHierarchyActivity {
    /** Price steps offered for chat, in points per character. */
    public static final long[] CHAT_STEPS = {5, 10, 15, 20, 25, 30, 40, 50};
    /** Price steps offered for telephone, in points per minute. */
    public static final long[] TELEPHONE_STEPS = {100, 150, 200, 250, 300, 400, 500};

    public SearchScope scope = SearchScope.chat;
    public long lowerLimit = Long.MIN_VALUE;
    public long upperLimit = Long.MAX_VALUE;
    public final ArrayList<String> lowerLimitItems = new ArrayList<>();
    public final ArrayList<Long> lowerValues = new ArrayList<>();
    public final ArrayList<String> upperLimitItems = new ArrayList<>();
    public final ArrayList<Long> upperValues = new ArrayList<>();
    public TextView lowerLimitView;
    public TextView upperLimitView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_range_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        setTitle("料金で絞り込む");

        Intent intent = getIntent();
        if (intent.hasExtra("scope_type")) {
            scope = SearchScope.getSearchScopeType(intent.getStringExtra("scope_type"));
        }
        lowerLimit = intent.getLongExtra("lower_limit", Long.MIN_VALUE);
        upperLimit = intent.getLongExtra("upper_limit", Long.MAX_VALUE);

        long[] steps = scope == SearchScope.telephone ? TELEPHONE_STEPS : CHAT_STEPS;
        lowerLimitItems.add("下限なし");
        lowerValues.add(Long.MIN_VALUE);
        for (long step : steps) {
            lowerLimitItems.add(formatPoint(step));
            lowerValues.add(step);
            upperLimitItems.add(formatPoint(step));
            upperValues.add(step);
        }
        upperLimitItems.add("上限なし");
        upperValues.add(Long.MAX_VALUE);

        lowerLimitView = (TextView) findViewById(R.id.tvLowerLimit);
        upperLimitView = (TextView) findViewById(R.id.tvUpperLimit);
        lowerLimitView.setOnClickListener(new PointRangeClickListener(this, PointRangeClickListener.LOWER_LIMIT));
        upperLimitView.setOnClickListener(new PointRangeClickListener(this, PointRangeClickListener.UPPER_LIMIT));
        findViewById(R.id.btnDone).setOnClickListener(new PointRangeClickListener(this, PointRangeClickListener.COMPLETED));
        refreshRange();
    }

    /** "20pt / 1文字" for chat, "200pt / 1分" for telephone. */
    public final String formatPoint(long point) {
        return point + (scope == SearchScope.telephone ? "pt / 1分" : "pt / 1文字");
    }

    /** Shows the chosen bounds. */
    public final void refreshRange() {
        lowerLimitView.setText(lowerLimit == Long.MIN_VALUE ? "下限なし" : formatPoint(lowerLimit));
        upperLimitView.setText(upperLimit == Long.MAX_VALUE ? "上限なし" : formatPoint(upperLimit));
    }

    public static void showMessage(PointRangeSettingActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
