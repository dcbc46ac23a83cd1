/*
 * Caches the avatar, name and unblock button of one blocked-teller row, looked up by id once when
 * the holder is created so binding does not search the view tree again.
 */
package app.chat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.view.CircleImageView;

public final class BlockedTellerViewHolder extends RecyclerView.ViewHolder {
    public final CircleImageView avatar;
    public final TextView name;
    public final Button unblockButton;

    public BlockedTellerViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.icTeller);
        name = itemView.findViewById(R.id.tvTellerName);
        unblockButton = itemView.findViewById(R.id.btnUnblock);
    }
}
