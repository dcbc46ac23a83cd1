/*
 * ArrayAdapter that draws four kinds of rows from one class, selected by viewType: bonus point
 * history (0), gift point history (1), a stamp grid (2) and recommend message templates (3 or any
 * other value). Each constructor sets viewType and gives the shared fields a meaning for that
 * kind. source is a LayoutInflater for stamps, the item list for templates and null otherwise;
 * callback is the handler or the activity. layoutIdOrSelection is either the row layout or the
 * selected stamp position. getView reads these fields by viewType, so they must match the
 * constructor that set them.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.ui.tap.TapActionListener;

import java.text.NumberFormat;
import java.util.ArrayList;

import jp.veltador.dallaren.FortuneTellingHistoryResponseHandler;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.BonusPointHistory;
import jp.veltador.dallaren.couchdb.model.GiftPointHistory;
import jp.veltador.dallaren.couchdb.model.StampItem;
import jp.veltador.dallaren.couchdb.model.StampMessage;
import jp.veltador.dallaren.couchdb.model.UralaRecommendMessageTemplate;

public final class MultiModeListAdapter extends ArrayAdapter {
    public final int viewType;
    /**
     * Holds the handler in the stamp constructor, null for templates and the FragmentActivity
     * otherwise; bonus rows use it as a Context for string formatting.
     */
    public Object callback;
    public final Object source;
    /**
     * The layout id for point and template rows; for stamps it is the selected position, starting
     * at -1 so no stamp is highlighted.
     */
    public int layoutIdOrSelection;

    public MultiModeListAdapter(Context context, ArrayList arrayList, FortuneTellingHistoryResponseHandler handler) {
        super(context, R.layout.stamp_item, arrayList);
        this.viewType = 2;
        this.layoutIdOrSelection = -1;
        this.source = LayoutInflater.from(context);
        this.callback = handler;
    }

    public MultiModeListAdapter(Context context, ArrayList arrayList) {
        super(context, R.layout.urala_recommend_message_template_item, arrayList);
        this.viewType = 3;
        this.callback = null;
        this.layoutIdOrSelection = R.layout.urala_recommend_message_template_item;
        this.source = arrayList;
    }

    /**
     * Meant for point history rows: n2 should be 0 or 1, since any other value selects the
     * template branch, which casts source (null here) to a list.
     */
    public MultiModeListAdapter(FragmentActivity fragmentActivity, int n, ArrayList arrayList, int n2) {
        super(fragmentActivity, n, arrayList);
        this.viewType = n2;
        this.source = null;
        this.layoutIdOrSelection = n;
        this.callback = fragmentActivity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        int viewType = this.viewType;
        Object source = this.source;

        View view = convertView;
        switch (viewType) {
            case 0: {
                if (view == null) {
                    // Point and template rows inflate without a parent and reuse convertView as
                    // is, looking each child up by id again on every call.
                    view = ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(this.layoutIdOrSelection, null);
                }
                BonusPointHistory bph = (BonusPointHistory) this.getItem(position);
                TextView tvPurchaseName = (TextView) view.findViewById(R.id.tvPurchaseName);
                TextView tvPurchasedAt = (TextView) view.findViewById(R.id.tvPurchasedAt);
                CardView cv = (CardView) view.findViewById(R.id.cardView);
                TextView tvPointAmount = (TextView) view.findViewById(R.id.tvPointAmount);
                tvPurchaseName.setText((CharSequence) bph.getName());
                // With an empty expiry date only the creation text is shown; otherwise the
                // formatted expiry is appended to it.
                if (bph.getExpiredDate().isEmpty()) {
                    tvPurchasedAt.setText(bph.getCreatedDateText());
                } else {
                    String expiredDateText = bph.getCreatedDateText()
                            + String.format(((Context) this.callback).getString(R.string.bonus_point_expired_day_format), bph.getExpiredDate());
                    boolean bl = bph.isExpiredInNext7Days();
                    if (bl) {
                        String string2 = String.format(((Context) this.callback).getString(R.string.bonus_point_expired_day_format), bph.getExpiredDate());
                        // The span bounds come from the first occurrence of the expiry text.
                        // Example: a 10-character creation text followed by a 12-character expiry
                        // gives indexOf 10, so the span covers 10 to 22, unless the creation text
                        // already contains the expiry text.
                        int n4 = expiredDateText.indexOf(string2);
                        int n5 = expiredDateText.indexOf(string2);
                        int n6 = string2.length() + n5;
                        SpannableString spannableString = new SpannableString((CharSequence) expiredDateText);
                        spannableString.setSpan((Object) new ForegroundColorSpan(Color.parseColor((String) "#EC535A")), n4, n6, 33);
                        tvPurchasedAt.setText((CharSequence) spannableString);
                    } else {
                        tvPurchasedAt.setText((CharSequence) expiredDateText);
                    }
                }
                tvPointAmount.setText((CharSequence) bph.getPointAmountText());
                // Mode 0, with the position as request code; the whole card is the click area.
                cv.setOnClickListener((View.OnClickListener) new ItemClickListener(this, (Object) bph, position, 0));
                return view;
            }

            case 1: {
                if (view == null) {
                    view = ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(this.layoutIdOrSelection, null);
                }
                GiftPointHistory gph = (GiftPointHistory) this.getItem(position);
                CardView cv = (CardView) view.findViewById(R.id.cardView);
                TextView tvGiftItemName = (TextView) view.findViewById(R.id.tvGiftItemName);
                TextView tvPointAmount = (TextView) view.findViewById(R.id.tvPointAmount);
                TextView tvGiftItemAt = (TextView) view.findViewById(R.id.tvGiftItemAt);
                tvGiftItemName.setText((CharSequence) gph.getTellerName());
                // The amount is parsed as a long, so a non-numeric or empty value throws
                // NumberFormatException; grouping follows the default locale, so "12345" shows as
                // "12,345pt" in an English locale.
                String nfString = NumberFormat.getNumberInstance().format(Long.parseLong(gph.getPointAmount()));
                tvPointAmount.setText((CharSequence) String.format((String) "%spt", (Object[]) new Object[]{nfString}));
                tvGiftItemAt.setText((CharSequence) gph.getCreated());
                cv.setOnClickListener((View.OnClickListener) new ItemClickListener(this, (Object) gph, position, 5));
                return view;
            }

            case 2: {
                StampViewHolder stampViewHolder;
                // Stamps use the tag-based holder pattern: the button is looked up once per
                // inflated view and recovered from the tag when convertView is reused.
                if (view == null) {
                    view = ((LayoutInflater) source).inflate(
                            R.layout.stamp_item,
                            viewGroup,
                            false);
                    stampViewHolder = new StampViewHolder();
                    stampViewHolder.stampButton = (ImageButton) view.findViewById(R.id.btnStamp);
                    view.setTag((Object) stampViewHolder);
                } else {
                    stampViewHolder = (StampViewHolder) view.getTag();
                }
                StampItem stampItem = (StampMessage) this.getItem(position);
                stampViewHolder.stampButton.setImageResource(stampItem.getRawId());
                stampViewHolder.stampButton.setOnClickListener((View.OnClickListener) new ActionClickListener(position, this, stampItem, 3));
                // Other rows get a transparent background so a recycled view does not keep an old
                // highlight.
                if (this.layoutIdOrSelection == position) {
                    stampViewHolder.stampButton.setBackgroundResource(R.drawable.background_stamp_item_selected);
                } else {
                    stampViewHolder.stampButton.setBackgroundColor(0);
                }
                return view;
            }

            default: {
                if (view == null) {
                    view = ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(this.layoutIdOrSelection, null);
                }
                // Template rows read from source, which the template constructor set to the same
                // list it gave the superclass.
                UralaRecommendMessageTemplate template = (UralaRecommendMessageTemplate) ((ArrayList) source).get(position);
                CardView cv = (CardView) view.findViewById(R.id.cardView);
                TextView tvCategory = (TextView) view.findViewById(R.id.tvCategory);
                TextView tvText = (TextView) view.findViewById(R.id.tvText);
                cv.setOnClickListener((View.OnClickListener) new TapActionListener(9, this, template));
                tvCategory.setText((CharSequence) template.getCategory());
                // Shows the template text followed by its length in parentheses; for example, a
                // 12-character text gets " (12", a fixed suffix and ")".
                tvText.setText((CharSequence) (template.getText() + " (" + template.getText().length() + "文字)"));
                return view;
            }
        }
    }
}
