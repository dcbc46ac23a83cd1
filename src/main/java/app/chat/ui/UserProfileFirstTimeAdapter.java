/*
 * Shows UserProfileFirstTimeModel items as name and value rows. onCreateViewHolder inflates the
 * same row layout into a NameValueViewHolder for every view type. onBindViewHolder copies the
 * item's name and value into the holder's two text views.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.teller.NameValueViewHolder;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.UserProfileFirstTimeModel;

public final class UserProfileFirstTimeAdapter extends BaseListAdapter {
    public final LayoutInflater inflater;

    public UserProfileFirstTimeAdapter(Context context, ArrayList<UserProfileFirstTimeModel> items) {
        super(items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates NameValueViewHolder.
        NameValueViewHolder viewHolder = (NameValueViewHolder) holder;
        // The item comes from the list passed to the BaseListAdapter constructor and is cast to
        // the model type.
        UserProfileFirstTimeModel item = (UserProfileFirstTimeModel) this.getItem(position);
        String name = item.getName();
        viewHolder.nameText.setText(name);
        viewHolder.valueText.setText(item.getValue());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_dialog_user_profile_first_time, parent, false);
        return new NameValueViewHolder(view);
    }
}
