/*
 * Full-screen, title-less dialog that shows a login bonus: today's and tomorrow's point amounts, a
 * five-day grid built around the current login day, a play button that claims the bonus, and a
 * close button. Its public fields are state shared with DailyBonusClickListener and
 * RewardedAdListener. The claim click sets claimInProgress and activity, and the ad callbacks
 * clear adShowing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.chat.ui.DailyBonusAdapter;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.LoginBonus;

public final class LoginBonusDialog extends Dialog {
    public final LoginBonus loginBonus;
    public TextView todayMessageView;
    public TextView tomorrowMessageView;
    public Button playButton;
    public boolean claimInProgress = false;
    public Activity activity;
    public RecyclerView recyclerView;
    public final Context context;

    public boolean adShowing = false;

    public LoginBonusDialog(FragmentActivity activity, LoginBonus loginBonus) {
        super(activity, R.style.CustomDialogFill);

        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);

        this.context = activity;
        this.loginBonus = loginBonus;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.dialog_daily_bonus);

        todayMessageView = findViewById(R.id.todayMessageTv);
        tomorrowMessageView = findViewById(R.id.tomorrowMessageTv);
        playButton = findViewById(R.id.btnPlay);

        todayMessageView.setText(String.format("ウラーラポイント%dpt GET!", loginBonus.getTodayPoint()));
        tomorrowMessageView.setText(String.format("明日は%dptもらえるよ！", loginBonus.getTomorrowPoint()));

        playButton.setOnClickListener(new DailyBonusClickListener(this, 1));

        int loginDay = loginBonus.getLoginDay();

        ArrayList<LoginBonus> bonusList = new ArrayList<>();
        // Builds exactly five entries for days 1 to 5. The given loginBonus fills its own day's
        // slot, with its id set to that day; earlier days are new active entries and later days
        // are new inactive ones. For example, loginDay 3 gives active days 1 and 2, the passed
        // bonus at day 3, and inactive days 4 and 5. A loginDay outside 1 to 5 leaves the passed
        // bonus out of the list.
        for (int day = 1; day <= 5; day++) {
            if (day == loginDay) {
                loginBonus.setId(day);
                bonusList.add(loginBonus);
            } else {
                LoginBonus bonus = new LoginBonus(day);
                bonus.setActive(day < loginDay);
                bonusList.add(bonus);
            }
        }

        recyclerView = findViewById(R.id.rvDailyBonus);
        // Five columns, so all five days fit in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        DailyBonusAdapter adapter = new DailyBonusAdapter(context, bonusList);
        recyclerView.setAdapter(adapter);

        FloatingActionButton btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new DailyBonusClickListener(this, 0));
    }
}
