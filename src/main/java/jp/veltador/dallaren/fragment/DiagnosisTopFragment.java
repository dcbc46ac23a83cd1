/*
 * Shows the diagnosis top screen: two buttons wired to click listeners, and a shine image that
 * slides sideways across the start button. A single-thread scheduler runs a RefreshRunnable every
 * 3 seconds after a first 3-second delay. The scheduler is created in onActivityCreated. onPause
 * shuts it down and clears it, and onResume creates a new one. startShineAnimation reads the start
 * button's width, so the sweep distance is only meaningful after layout has measured the button.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.util.ImageLoader;
import jp.veltador.dallaren.R;

public class DiagnosisTopFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public Button startButton;
    public Button consultButton;
    public ImageView shineView;


    /**
     *
     *  シャインエフェクトを3秒毎に実行するスケジューラ
     * */
    public ScheduledExecutorService scheduler;



    /**
     *  シャインエフェクトのアニメーションを実行
     * */
    public static void startShineAnimation(DiagnosisTopFragment instance) {
        // The travel is the button width plus 70 dp in pixels. For example, if dpToPx(70) returns
        // 210, a 300 px wide button gives a 510 px sweep.
        int position = instance.startButton.getWidth();
        float px = ImageLoader.dpToPx(70, instance.getActivity());
        float limitDistance = px + position;
        float startDistance = 0;
        // Both Y values and the starting X offset are 0, so the move is purely horizontal and
        // starts from the view's own layout position.
        float fromX = DEFAULT_VALUE;
        float endX = startDistance;
        float fromY = DEFAULT_VALUE;
        float endY = DEFAULT_VALUE;
        TranslateAnimation effectAnimation = new TranslateAnimation(
                fromX,
                endX + limitDistance,
                fromY,
                endY);
        // The sweep takes 550 ms, well inside the 3-second scheduling period.
        effectAnimation.setDuration(550);
        // アニメーション終了後に最後のアニメーション状態を保持しない
        effectAnimation.setFillAfter(false);
        // アニメーションを加速してから減速するようにセットする
        effectAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // シャインエフェクト用のImageViewにアニメーションをセット&実行
        instance.shineView.startAnimation(effectAnimation);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top_diagnosis, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        startButton = getView().findViewById(R.id.btnStartDiagnosis);
        consultButton = getView().findViewById(R.id.btnConsultProcedure);
        shineView = getView().findViewById(R.id.shine);

        startButton.setOnClickListener(new NewsMenuClickListener(this, 0));
        consultButton.setOnClickListener(new NewsMenuClickListener(this, 1));

        // With fixed-rate scheduling the first run comes 3 s after this call and later runs every
        // 3 s. The task runs on the executor's single worker thread.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(
                new RefreshRunnable(this, 0),
                3,
                3,
                TimeUnit.SECONDS
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onActivityCreated the scheduler already exists, so the null
        // check prevents a second one. After onPause it is null, and a new one is started.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(
                    new RefreshRunnable(this, 1),
                    3L,
                    3L,
                    TimeUnit.SECONDS
            );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scheduler != null) {
            // shutdown stops future runs. Clearing the field lets onResume recreate the scheduler.
            scheduler.shutdown();
            scheduler = null;
        }
    }
}
