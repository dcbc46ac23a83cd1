/*
 * Completion callback that fills PhoneVoucherCompleteActivity once its fortune teller has loaded.
 * onResult takes the teller from the first element of the result pair and stores it on the
 * activity. It then loads the avatar through a lazily created shared Picasso instance and labels
 * the call button with the per-minute point price. Last, it wires a TellerActions object and the
 * button's click listener. onStart does nothing.
 */
package jp.veltador.dallaren;

import android.util.Pair;

import app.api.CompletionCallback;
import app.api.TellerActions;
import app.util.ImageLoader;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

public final class FortuneTellerLoadCallback2 implements CompletionCallback {

    public final PhoneVoucherCompleteActivity activity;

    public FortuneTellerLoadCallback2(PhoneVoucherCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(Object result) {
        activity.teller = (FortuneTeller) ((Pair<?, ?>) result).first;
        // An avatar is fetched only when the teller exists and has a non-empty file id; otherwise
        // the stub drawable is set directly.
        if (null != activity.teller && activity.teller.getAvatarFileId() != null && activity.teller.getAvatarFileId().length() != 0) {
            String icon = activity.teller.getAvatarFileId();
            String url = "";
            if (icon != null && !icon.equals("")) {
                url = "https://files.example/service/api/filedownloader?file=" + icon;
            }
            // 共有の画像ローダーを未生成なら作成する
            if (ImageLoader.picasso == null) {
                // The shared Picasso is built once, on the first load, with a cache sized from an
                // eighth of the maximum heap; for example, a maxMemory of 268435456 bytes gives
                // 33554432.
                ImageLoader.memoryCache = new com.google.android.gms.internal.ads.o_2((int) (Runtime.getRuntime().maxMemory() / 8L));
                com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder(activity);
                builder.memoryCache(ImageLoader.memoryCache);
                ImageLoader.picasso = builder.build();
            }
            com.squareup.picasso.Picasso picasso = ImageLoader.picasso;
            if (picasso == null) {
                com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder(activity);
                com.google.android.gms.internal.ads.o_2 cache = ImageLoader.memoryCache;
                builder.memoryCache(cache == null
                        ? new com.google.android.gms.internal.ads.o_2((int) (Runtime.getRuntime().maxMemory() / 8L)) : cache);
                picasso = builder.build();
            }
            com.squareup.picasso.RequestCreator requestCreator = picasso.load(url);
            // The stub image shows until the download completes.
            requestCreator.placeholder(R.drawable.image_stub_small);
            requestCreator.into(activity.avatarView, null);
        } else {
            activity.avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_stub_small));
        }
        activity.avatarView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        int pt = activity.teller.getTellerRequiredPoint().getAmountTelPerMinute();
        // 新規鑑定師向けのポイントが設定されていればそちらを使う
        FortuneTeller.NewTellerRequiredPoint point = activity.teller.getNewTellerRequiredPoint();
        // -1 marks an unset new-teller price. Example: a standard price of 200 with a new-face
        // price of 150 gives 150, while a new-face price of -1 keeps 200.
        if (activity.teller.isNewFace() && point.getAmountTelPerMinute() != -1) {
            pt = point.getAmountTelPerMinute();
        }
        String btnText = String.format("電話で相談する（%dpt / 1分）", pt);
        activity.goButton.setText(btnText);
        MultiCallbackHandler comListener = new MultiCallbackHandler(this, 22);
        activity.resultHandler = new TellerActions(activity, activity.teller, comListener, comListener, null, null, "");
        activity.goButton.setOnClickListener(new MultiActionClickListener(this, 16));
    }
}
