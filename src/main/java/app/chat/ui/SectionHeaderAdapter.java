/*
 * Shows one fixed section header row with preset text, size 12, a caller-supplied colour and style
 * 1, all applied on each bind to the header TextView of a SectionHeaderViewHolder. The
 * search-result header layout is used unless layoutId is -1, in which case onCreateViewHolder
 * falls back to the content history header.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.teller.SectionHeaderViewHolder;
import jp.veltador.dallaren.R;

public final class SectionHeaderAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final float headerTextSize;
    public final int headerTextColor;
    public final int headerTextStyle;
    public final String headerText;
    public int layoutId;

    public SectionHeaderAdapter(FragmentActivity fragmentActivity, int n) {
        // Set to -1 first and replaced at the end of the constructor, so the fallback applies only
        // if a caller later sets this public field back to -1.
        this.layoutId = -1;
        this.inflater = LayoutInflater.from(fragmentActivity);
        this.headerText = "注目の鑑定師";
        this.headerTextSize = 12.0f;
        // n is used as a colour int, so it must be a resolved colour value rather than a resource
        // id.
        this.headerTextColor = n;
        this.headerTextStyle = 1;
        this.layoutId = R.layout.item_section_header_for_search_result;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) viewHolder;
        TextView textView = sectionHeaderViewHolder.headerText;
        textView.setText(headerText);
        // setTextSize(float) treats 12 as scaled pixels.
        textView.setTextSize(headerTextSize);
        textView.setTextColor(headerTextColor);
        // With a null typeface, TextView derives the font from the default family in the given
        // style.
        textView.setTypeface(null, headerTextStyle);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layoutId = this.layoutId;
        if (layoutId == -1) {
            layoutId = R.layout.item_content_history_section_header;
        }

        View view = this.inflater.inflate(layoutId, viewGroup, false);
        return new SectionHeaderViewHolder(view);
    }
}
