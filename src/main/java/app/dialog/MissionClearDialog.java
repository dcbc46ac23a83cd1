/*
 * Non-cancelable full-screen dialog announcing a cleared mission. Callers set result and points
 * after construction but before the dialog is first shown, because both are read only once, in
 * onCreate, to pick the banner image and the points line.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.veltador.dallaren.MissionActivity;
import jp.veltador.dallaren.MissionClickListener;
import jp.veltador.dallaren.R;

public final class MissionClearDialog extends Dialog {

    public final View.OnClickListener closeListener;
    /**
     * Used only for ACTION_DONE; for example 30 is formatted as "30pt GET！".
     */
    public int points = DEFAULT_POINT;

    public ActionResult result = ActionResult.ACTION_DONE;

    public ImageView messageImage;
    public TextView pointText;

    public MissionClearDialog(MissionActivity activity, MissionClickListener listener) {

        super(activity, R.style.CustomDialogFill);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.closeListener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, because the window throws once content
        // has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_mission_clear);
        messageImage = (ImageView) findViewById(R.id.missionClearMessageImg);
        pointText = (TextView) findViewById(R.id.pointGetTv);

        // ACTION_COMPLETE hides the points text; ACTION_DONE, the default, shows it with the
        // current points value.
        switch (result) {

            case ACTION_COMPLETE: {

                messageImage.setImageResource(2131231844);
                pointText.setVisibility(View.GONE);
                break;
            }
            default: {

                messageImage.setImageResource(2131231846);
                pointText.setVisibility(View.VISIBLE);
                pointText.setText(String.format("%dpt GET！", points));
                break;
            }
        }
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.btnClose);
        fab.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 11));
    }

    public static final int DEFAULT_POINT = 0;
}
