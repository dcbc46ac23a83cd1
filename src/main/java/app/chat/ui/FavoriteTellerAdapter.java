/*
 * Fills a RecyclerView with favourite fortune tellers, one item_favorite_chat_list row per
 * FortuneTellerShort in the constructor's list, which is kept by reference rather than copied.
 * onCreateViewHolder inflates each row into a FriendViewHolder; onBindViewHolder writes a
 * width-capped name, a status label styled by online, chat and schedule state, a card tap
 * listener, and an avatar loaded by URL over a shared stub. Set clickHandler before rows bind,
 * since each bind copies its current value into the holder.
 */
package app.chat.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.billing.MenuActionListener;
import app.ui.tap.TapActionListener;
import app.util.ImageLoader;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.view.CircleImageView;

public final class FavoriteTellerAdapter extends RecyclerView.Adapter {

    public MenuActionListener clickHandler = null;
    public final List tellers;
    /**
     * Decoded once in the constructor and read through each holder's owner, so all rows share one
     * placeholder bitmap.
     */
    public final Bitmap stubBitmap;

    public FavoriteTellerAdapter(FragmentActivity activity, ArrayList tellers) {
        this.tellers = tellers;
        stubBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_stub_small);
    }

    @Override
    public final int getItemCount() {
        return tellers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendViewHolder vh = (FriendViewHolder) holder;

        FortuneTellerShort teller = (FortuneTellerShort) tellers.get(position);

        vh.nameLayout.setVisibility(View.VISIBLE);
        vh.statusLayout.setVisibility(View.VISIBLE);

        String tellerName = teller.getName();
        /* Cut the name once its display width exceeds 14 and append an ellipsis. */
        int width = 0;
        for (int index = 0; index < tellerName.length(); index++) {
            width += ImageLoader.getCharWidth(String.valueOf(tellerName.charAt(index)));
            // Example with every character measuring 2: the eighth character brings width to 16,
            // index drops from 7 to 6, and the name keeps its first six characters, so the
            // character before the overflowing one is cut too.
            if (width > 14) {
                index--;
                tellerName = tellerName.substring(0, index) + "...";
                break;
            }
        }

        TextView nameText = vh.nameText;
        nameText.setText(tellerName);

        TapActionListener listener = new TapActionListener(3, vh, teller);
        vh.card.setOnClickListener(listener);

        TextView statusText = vh.standByText;
        int bg;
        String schedule;
        // Online shows the status text on the active or paused background by chat availability;
        // offline shows the schedule on the next-standby background, or the status text on the
        // offline background when the schedule is empty.
        if (teller.isOnline()) {
            schedule = teller.getStatusText();
            bg = teller.isChatAvailable() ? R.drawable.shape_teller_state_active_background : R.drawable.shape_teller_state_paused_background;
        } else {
            schedule = teller.getScheduleText();
            if (schedule.isEmpty()) {
                schedule = teller.getStatusText();
                bg = R.drawable.shape_teller_state_offline_background;
            } else {
                bg = R.drawable.shape_next_standby_day_background;
            }
        }
        statusText.setBackgroundResource(bg);
        statusText.setText(schedule);
        statusText.setVisibility(View.VISIBLE);

        CircleImageView avatarImage = vh.thumbnail;
        avatarImage.setVisibility(View.VISIBLE);
        // Setting the stub first keeps a recycled row from showing the previous teller's avatar.
        avatarImage.setImageBitmap(vh.owner.stubBitmap);

        ImageLoader.loadImage(vh.context, teller.getAvatarThumbUrl(), avatarImage, false);

        vh.dataHolder = clickHandler;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_chat_list, parent, false);
        return new FriendViewHolder(this, view);
    }

}
