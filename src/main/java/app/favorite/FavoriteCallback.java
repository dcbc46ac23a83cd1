package app.favorite;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.e_2;

import java.util.ArrayList;

import app.api.AsyncLoader;
import app.api.CompletionCallback;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.fragment.BaseFragment;

/**
 * Turns a teller's favourite state round from a list screen. The first result is the user's
 * favourite tellers: a teller among them is removed, any other is added (requests 18 and 13 of
 * the teller request), and when that is done the anchor view shows the new state and a toast says
 * what changed.
 */
public final class FavoriteCallback implements CompletionCallback {
    private static final int REQUEST_ADD = 13;
    private static final int REQUEST_REMOVE = 18;

    public final BaseFragment fragment;
    public final FragmentActivity activity;
    public final View view;
    public final long userId;
    /** Set once the favourite list is read: whether the teller was a favourite before. */
    private Boolean wasFavorite;

    public FavoriteCallback(BaseFragment fragment, FragmentActivity activity, View view, long userId) {
        this.fragment = fragment;
        this.activity = activity;
        this.view = view;
        this.userId = userId;
    }

    @Override
    public void onResult(Object result) {
        if (wasFavorite == null) {
            boolean favorite = false;
            for (Object teller : (ArrayList) result) {
                if (((FortuneTellerShort) teller).getId() == userId) {
                    favorite = true;
                }
            }
            wasFavorite = favorite;
            new AsyncLoader(new e_2(userId, favorite ? REQUEST_REMOVE : REQUEST_ADD), this, activity, false).execute();
            return;
        }
        if (!fragment.isAdded()) {
            return;
        }
        view.setSelected(!wasFavorite);
        Toast.makeText(activity, wasFavorite ? "お気に入りを解除しました" : "お気に入りに登録しました", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
    }
}
