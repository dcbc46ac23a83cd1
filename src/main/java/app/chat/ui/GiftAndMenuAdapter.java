/*
 * Backs a list or grid widget in one of two modes fixed at construction: a gift grid that resolves
 * each gift's drawable by name and shows its name and point price, or an in-chat menu of image
 * buttons. Every adapter method branches on mode, so both the item types and the host object must
 * match the constructor used. Menu mode also keeps menuOwner.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import app.ui.tap.TapActionListener;
import jp.veltador.dallaren.DeleteAccountClickListener;
import app.billing.MenuActionListener;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.GiftModel;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;

public final class GiftAndMenuAdapter extends BaseAdapter {

    // mode = 0: gift grid (host is a Context),
    // mode = 1: in-chat menu (host is a LayoutInflater).
    public final int mode;
    public final Object host;
    public final List items;
    public Object menuOwner;

    /**
     * Menu-mode constructor; it caches a LayoutInflater once so getView does not create one per
     * row.
     */
    public GiftAndMenuAdapter(Context context, ArrayList items, MenuActionListener menuOwner) {
        this.mode = 1;
        this.host = LayoutInflater.from(context);
        this.items = items;
        this.menuOwner = menuOwner;
    }

    /**
     * Gift-mode constructor; menuOwner stays null here.
     */
    public GiftAndMenuAdapter(Context context, ArrayList items) {
        this.mode = 0;
        this.host = context;
        this.items = items;
    }

    /**
     * Casts the item to MenuInChatModel, so in gift mode this throws ClassCastException.
     */
    public final MenuInChatModel getMenuItem(int position) {
        return (MenuInChatModel) ((ArrayList) items).get(position);
    }

    @Override
    public final int getCount() {
        // Gift mode reads the size directly, so items must be non-null there; menu mode reports 0
        // for a null list.
        if (mode == 0) {
            return items.size();
        }
        ArrayList<MenuInChatModel> list = (ArrayList) items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final Object getItem(int position) {
        if (mode == 0) {
            return items.get(position);
        }
        return getMenuItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // Gift ids are plain positions; menu ids are the item's image resource value, so two menu
        // items with the same image share an id.
        if (mode == 0) {
            return (long) position;
        }
        return (long) ((MenuInChatModel) ((ArrayList) items).get(position)).getImage();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (mode == 0) {
            View view;
            // Only a missing convertView is inflated; a recycled view is rebound in full below.
            if (convertView == null) {
                view = LayoutInflater.from((Context) host)
                        .inflate(R.layout.gift_grid_item, parent, false);
            } else {
                view = convertView;
            }
            GiftModel giftModel = (GiftModel) items.get(position);
            final ImageView ivGift = (ImageView) view.findViewById(R.id.ivGift);
            final TextView tvGiftName = (TextView) view.findViewById(R.id.tvGiftName);
            final TextView tvPointPerGift = (TextView) view.findViewById(R.id.tvPointPerGift);

            // getIdentifier returns 0 when no drawable has that name. The view then shows the
            // layout's placeholder, so a recycled row does not keep its previous image.
            int resId = ((Context) host).getResources().getIdentifier(
                    giftModel.getImageName(), "drawable", ((Context) host).getPackageName());
            if (resId > 0) {
                ivGift.setImageResource(resId);
            } else {
                ivGift.setImageResource(R.drawable.placeholder_icon);
            }
            tvGiftName.setText(giftModel.getGiftName());
            // NumberFormat uses the default locale; for example, 1200 points shows as 1,200pt
            // where commas group digits.
            tvPointPerGift.setText(
                    String.format("%spt", NumberFormat.getNumberInstance().format(giftModel.getPointPerGift())));

            // A new listener per bind carries the current gift, so a recycled view never acts on
            // its previous gift.
            view.setOnClickListener(new TapActionListener(5, this, giftModel));
            return view;
        }

        // Menu items keep their button in a tag-based holder
        ImageButtonHolder holder;
        View view;
        // Only newly inflated views get a holder; a recycled view already carries one, since an
        // instance's mode never changes and so every convertView came from this branch.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) host;
            view = inflater.inflate(R.layout.item_menu_in_chat, parent, false);
            holder = new ImageButtonHolder();
            holder.button = (ImageButton) view.findViewById(R.id.btnImage);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ImageButtonHolder) view.getTag();
        }

        // Image and listener are reset on every call because the view may be recycled from another
        // position.
        MenuInChatModel menuItem = getMenuItem(position);
        holder.button.setImageResource(menuItem.getImage());
        // The listener gets the current position at bind time; the trailing number is passed as
        // is.
        holder.button.setOnClickListener(new DeleteAccountClickListener(this, position, 1));
        return view;
    }
}
