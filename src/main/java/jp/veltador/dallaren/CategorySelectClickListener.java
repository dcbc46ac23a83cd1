/*
 * Click handler for the tutorial category screen, keyed by an integer mode. Modes 0 to 5 toggle
 * one of six category buttons, passing category id mode plus one and the button's checked state to
 * updateCategoryButton. Any other mode starts matching: it plays the loading video, sends the
 * selected categories to the server, and mirrors them as six true or false flags on the user
 * profile. The video listeners use mode 1, which for MediaPreparedListener falls into its default
 * branch and starts this activity's loading video drawn on top.
 */
package jp.veltador.dallaren;

import android.view.View;

import app.api.ApiTask;
import app.api.FavoriteRequest;
import app.billing.ProfileUpdate;
import app.net.stream.AbstractStream;

import java.util.HashMap;
import java.util.Map;

public final class CategorySelectClickListener implements View.OnClickListener {

    public final int mode;
    public final IntroductionSelectCategoriesActivity activity;

    public CategorySelectClickListener(IntroductionSelectCategoriesActivity activity, int position) {
        this.mode = position;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Example: tapping the first button passes categoryButton1, id 1 and whether it is
                // now checked.
                activity.updateCategoryButton(activity.categoryButton1, 1, activity.categoryButton1.isChecked());
                break;
            case 1:
                activity.updateCategoryButton(activity.categoryButton2, 2, activity.categoryButton2.isChecked());
                break;
            case 2:
                activity.updateCategoryButton(activity.categoryButton3, 3, activity.categoryButton3.isChecked());
                break;
            case 3:
                activity.updateCategoryButton(activity.categoryButton4, 4, activity.categoryButton4.isChecked());
                break;
            case 4:
                activity.updateCategoryButton(activity.categoryButton5, 5, activity.categoryButton5.isChecked());
                break;
            case 5:
                activity.updateCategoryButton(activity.categoryButton6, 6, activity.categoryButton6.isChecked());
                break;
            default:
                // Clears isReady and shows the container and loading video before any request is
                // sent.
                activity.isReady = false;
                activity.videoViewContainer.setVisibility(View.VISIBLE);
                activity.loadingVideoView.setVisibility(View.VISIBLE);
                activity.loadingVideoView.start();
                activity.loadingVideoView.setOnPreparedListener(new MediaPreparedListener(this.activity, 1));
                activity.loadingVideoView.setOnCompletionListener(new MediaCompletionListener(this.activity, 1));
                activity.loadingVideoView.setOnErrorListener(new PlayerErrorListener(this.activity, 1));

                AbstractStream.trackAnalyticsEvent("マッチングをはじめる(【画面】チュートリアル)");
                // The favorite request carries selectedCategories as they stand; its result goes
                // to MultiResponseHandler type 0, which is chained to a MultiCallbackHandler of
                // type 13 for this activity.
                MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler(activity, 13);
                MultiResponseHandler favoriteResultCallback = new MultiResponseHandler(0, activity, multiCallbackHandler);
                FavoriteRequest favRequest = new FavoriteRequest(activity.selectedCategories);
                new ApiTask(favRequest, favoriteResultCallback, activity, false).execute();

                // 初期化
                Map<String, Boolean> tutorialValues = new HashMap<>();
                tutorialValues.put("チュートリアルで選んだカテゴリ（恋愛）", false);
                tutorialValues.put("チュートリアルで選んだカテゴリ（人生）", false);
                tutorialValues.put("チュートリアルで選んだカテゴリ（不倫・浮気）", false);
                tutorialValues.put("チュートリアルで選んだカテゴリ（仕事・お金）", false);
                tutorialValues.put("チュートリアルで選んだカテゴリ（家族/育児/人間関係）", false);
                tutorialValues.put("チュートリアルで選んだカテゴリ（その他）", false);

                // 更新対象のセット
                for (int tutorialValue : activity.selectedCategories) {

                    // Only ids 1 to 6 set a flag; any other id is ignored, and a repeated id just
                    // sets the same flag to true again. Example: selections [1, 3] leave love and
                    // affair true and the other four false.
                    switch (tutorialValue) {
                        case 1:
                            tutorialValues.put("チュートリアルで選んだカテゴリ（恋愛）", true);
                            break;
                        case 2:
                            tutorialValues.put("チュートリアルで選んだカテゴリ（人生）", true);
                            break;
                        case 3:
                            tutorialValues.put("チュートリアルで選んだカテゴリ（不倫・浮気）", true);
                            break;
                        case 4:
                            tutorialValues.put("チュートリアルで選んだカテゴリ（仕事・お金）", true);
                            break;
                        case 5:
                            tutorialValues.put("チュートリアルで選んだカテゴリ（家族/育児/人間関係）", true);
                            break;
                        case 6:
                            tutorialValues.put("チュートリアルで選んだカテゴリ（その他）", true);
                            break;
                        default:
                            break;
                    }
                }

                final ProfileUpdate profileUpdate = new ProfileUpdate();
                // Copies each map entry onto the matching ProfileUpdate field; the map keys must
                // match the case labels exactly, since a key with no label is silently dropped.
                for (Map.Entry<String, Boolean> entry : tutorialValues.entrySet()) {
                    switch (entry.getKey()) {
                        case "チュートリアルで選んだカテゴリ（恋愛）" -> profileUpdate.tutorialLove = entry.getValue();
                        case "チュートリアルで選んだカテゴリ（人生）" -> profileUpdate.tutorialLife = entry.getValue();
                        case "チュートリアルで選んだカテゴリ（不倫・浮気）" -> profileUpdate.tutorialAffair = entry.getValue();
                        case "チュートリアルで選んだカテゴリ（仕事・お金）" -> profileUpdate.tutorialWork = entry.getValue();
                        case "チュートリアルで選んだカテゴリ（家族/育児/人間関係）" ->
                                profileUpdate.tutorialFamily = entry.getValue();
                        case "チュートリアルで選んだカテゴリ（その他）" -> profileUpdate.tutorialOther = entry.getValue();
                    }
                }
                // 値チェック
                if (profileUpdate.tutorialLove == null || profileUpdate.tutorialLife == null
                        || profileUpdate.tutorialAffair == null || profileUpdate.tutorialWork == null
                        || profileUpdate.tutorialFamily == null || profileUpdate.tutorialOther == null) {
                    throw new RuntimeException("Not enough parameters.");
                }
                // This sync is made right after the favorite task is started, not from that task's
                // callback.
                profileUpdate.toRequest().syncUserProfileToRepro();
                break;
        }
    }
}
