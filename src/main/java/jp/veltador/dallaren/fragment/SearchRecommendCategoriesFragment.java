/*
 * Builds a search screen with a banner list, an embedded search-result fragment and a panel of
 * category tag checkboxes. onCreateView inflates the layout and attaches the result fragment.
 * onActivityCreated restores saved filter state, wires the list's concatenated adapter and builds
 * the tag rows. selectCategory turns a tag index into preset method or region ids, and
 * onSaveInstanceState writes the filter state back under the same keys it is restored from.
 * Selected ids are held as Long lists but saved as Integer lists, so toIntList and toLongList
 * convert them.
 */
package jp.veltador.dallaren.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import jp.veltador.dallaren.R;
import app.chat.ui.ConcatenatingAdapter;
import app.chat.ui.SearchBannerAdapter;
import app.util.ImageLoader;

public class SearchRecommendCategoriesFragment extends BaseFragment {
    public RecyclerView recyclerView;
    /**
     * The three category lists are restored from and saved to the Bundle as Parcelable lists. They
     * stay null until something assigns them.
     */
    public ArrayList methodList;
    public ArrayList styleList;
    public ArrayList regionList;
    /**
     * The selected id lists hold Long values; toCsv and toIntList cast each element to Long.
     */
    public ArrayList selectedMethods = new ArrayList();
    public ArrayList selectedStyles = new ArrayList();
    public ArrayList selectedRegions = new ArrayList();
    public ArrayList selectedKeywords = new ArrayList();
    public ConcatenatingAdapter adapter;
    public static final int DEFAULT_INDEX = 0;

    public SearchRecommendCategoriesFragment() {
    }

    /**
     * Joins the ids with commas and then drops the trailing comma. For example, [3, 25] becomes
     * "3,25", and an empty list gives an empty string. Each element must be a non-null Long, or
     * the cast and unboxing throw.
     */
    public static String toCsv(ArrayList ids) {
        StringBuilder sb = new StringBuilder();
        for(Iterator it = ids.iterator(); it.hasNext(); ) {
            long id = (long)((Long)it.next());
            sb.append(id + ",");
        }

        if (sb.length() > 0) {
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));
        }

        return sb.toString();
    }

    public final ArrayList toLongList(ArrayList intList) {
        ArrayList result = new ArrayList();

        int i;
        // The add sits in the loop's update clause, so it runs after the body has assigned i, and
        // each Integer is added once as a Long.
        for(Iterator it = intList.iterator(); it.hasNext(); result.add((long)i)) {
            i = (int)((Integer)it.next());
        }

        return result;
    }

    /**
     * The (int) cast keeps only the low 32 bits, so an id survives the trip through toLongList
     * only if it is within int range.
     */
    public final ArrayList toIntList(ArrayList longList) {
        ArrayList result = new ArrayList();

        long l;
        for(Iterator it = longList.iterator(); it.hasNext(); result.add((int)l)) {
            l = (long)((Long)it.next());
        }

        return result;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_recommend_categories, container, false);
        EmbedSearchResultFragment searchResultFragment = new EmbedSearchResultFragment();
        // The child manager ties the embedded result fragment to this fragment's lifecycle. Its
        // tag is the class's simple name, so it can be looked up with findFragmentByTag.
        this.getChildFragmentManager().beginTransaction().replace(R.id.frame, searchResultFragment, EmbedSearchResultFragment.class.getSimpleName()).commit();
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList restored;
        // Each key is read once for the null check and again for the value. When a key is missing,
        // the field keeps its default: an empty selected list or a null category list.
        if (savedInstanceState != null) {
            restored = savedInstanceState.getParcelableArrayList("save_instance_method_list");
            if (restored != null) {
                this.methodList = savedInstanceState.getParcelableArrayList("save_instance_method_list");
            }

            restored = savedInstanceState.getParcelableArrayList("save_instance_style_list");
            if (restored != null) {
                this.styleList = savedInstanceState.getParcelableArrayList("save_instance_style_list");
            }

            restored = savedInstanceState.getParcelableArrayList("save_instance_region_list");
            if (restored != null) {
                this.regionList = savedInstanceState.getParcelableArrayList("save_instance_region_list");
            }

            // The raw restored variable can hold the Integer and String lists in turn. Selected
            // ids were saved as Integers and are widened back to Longs here.
            restored = savedInstanceState.getIntegerArrayList("save_instance_selected_methods");
            if (restored != null) {
                this.selectedMethods = this.toLongList(savedInstanceState.getIntegerArrayList("save_instance_selected_methods"));
            }

            restored = savedInstanceState.getIntegerArrayList("save_instance_selected_styles");
            if (restored != null) {
                this.selectedStyles = this.toLongList(savedInstanceState.getIntegerArrayList("save_instance_selected_styles"));
            }

            restored = savedInstanceState.getIntegerArrayList("save_instance_selected_regions");
            if (restored != null) {
                this.selectedRegions = this.toLongList(savedInstanceState.getIntegerArrayList("save_instance_selected_regions"));
            }

            restored = savedInstanceState.getStringArrayList("save_instance_selected_keywords");
            if (restored != null) {
                this.selectedKeywords = savedInstanceState.getStringArrayList("save_instance_selected_keywords");
            }
        }

        LinearLayout llKeywords;
        LinearLayout llKeywordList;
        // The list gets a ConcatenatingAdapter whose first section is the banner adapter, so
        // further adapters can be appended after the banners.
        if (this.getView() != null && this.isAdded()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
            this.recyclerView = (RecyclerView)this.getView().findViewById(R.id.rvSearchTop);
            this.recyclerView.setLayoutManager(layoutManager);
            this.adapter = new ConcatenatingAdapter();
            this.recyclerView.setAdapter(this.adapter);
            SearchBannerAdapter searchBannerAdapter = new SearchBannerAdapter(this.getActivity());
            this.adapter.addAdapter(searchBannerAdapter);
        }

        // Collects the six category checkboxes in the order they are created. The title loop below
        // relies on that order.
        ArrayList tagCheckboxs = new ArrayList();
        llKeywords = (LinearLayout)this.getView().findViewById(R.id.llKeywords);
        llKeywords.removeAllViews();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Orientation 0 below is HORIZONTAL, so each
        // row lays its tags side by side.
        llKeywords.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        llKeywordList = new LinearLayout(this.getActivity());
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(0, ImageLoader.dpToPx(8, this.getActivity()), 0, 0);
        llKeywordList.setLayoutParams(lp);
        llKeywordList.setOrientation(0);
        CheckBox tagRow1;
        int i;
        // The first row holds four tags and is passed row number 0. The second row gets two tags
        // with row number 1, and later the extra button.
        for(i = 0; i < 4; ++i) {
            tagRow1 = this.createTagCheckBox();
            tagRow1.setOnClickListener(new SelectionClickListener(this, tagRow1, tagCheckboxs, 0));
            tagCheckboxs.add(tagRow1);
            llKeywordList.addView(tagRow1);
        }

        llKeywords.addView(llKeywordList);
        android.widget.LinearLayout.LayoutParams lp2 = new android.widget.LinearLayout.LayoutParams(-1, -2);
        lp2.setMargins(0, ImageLoader.dpToPx(8, this.getActivity()), 0, 0);
        llKeywordList = new LinearLayout(this.getActivity());
        llKeywordList.setLayoutParams(lp2);
        llKeywordList.setOrientation(0);

        for(i = 0; i < 2; ++i) {
            tagRow1 = this.createTagCheckBox();
            tagRow1.setOnClickListener(new SelectionClickListener(this, tagRow1, tagCheckboxs, 1));
            tagCheckboxs.add(tagRow1);
            llKeywordList.addView(tagRow1);
        }

        // There are six titles for the 4 + 2 checkboxes. If the array were shorter than
        // tagCheckboxs, setText would throw ArrayIndexOutOfBoundsException.
        String[] tsukaeruOrgBtnTitles = new String[]{"あの人の気持ち", "復縁", "片想い", "相性", "霊感・霊視", "タロット"};
        for(i = 0; i < tagCheckboxs.size(); ++i) {
            CheckBox target = (CheckBox)tagCheckboxs.get(i);
            target.setText(tsukaeruOrgBtnTitles[i]);
        }

        // The extra checkbox keeps createTagCheckBox's default label and is not added to
        // tagCheckboxs. It uses a checked-change listener, so its handler runs on every toggle of
        // its state, including programmatic ones.
        CheckBox target = this.createTagCheckBox();
        Drawable img = this.getActivity().getResources().getDrawable(2131231165);
        img.setBounds(0, 0, 0, 0);
        // setCompoundDrawablesWithIntrinsicBounds resets the drawable's bounds to its intrinsic
        // size and places it on the right of the text.
        target.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, img, (Drawable)null);
        target.setOnCheckedChangeListener(new SearchOpenListener(this, target));
        llKeywordList.addView(target);
        llKeywords.addView(llKeywordList);
    }

    /**
     * Builds a single-line, unchecked toggle with no check mark. Because the button drawable is
     * null, the background shape and the color selector show the checked state. It has 10dp
     * horizontal and 6dp vertical padding and 8dp side margins, and a fresh generated view id.
     */
    public final CheckBox createTagCheckBox() {
        CheckBox tag = new CheckBox(this.getActivity());
        tag.setId(View.generateViewId());
        tag.setBackground(this.getActivity().getResources().getDrawable(R.drawable.shape_status_embed_search_tab_layout));
        tag.setButtonDrawable((Drawable)null);
        int paddingHorizontal = ImageLoader.dpToPx(10, this.getActivity());
        int paddingVertical = ImageLoader.dpToPx(6, this.getActivity());
        tag.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        tag.setTextSize(14.0F);
        tag.setMaxLines(1);
        tag.setChecked(false);
        tag.setTextColor(this.getActivity().getResources().getColorStateList(R.color.search_tab_view_color_selector));
        tag.setText("もっと絞り込む");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        int mLR = ImageLoader.dpToPx(8, this.getActivity());
        lp.setMargins(mLR, 0, mLR, 0);
        tag.setLayoutParams(lp);
        return tag;
    }

    // Clears the selected filters and presets the ids belonging to the given tag index.
    public final void selectCategory(int index) {
        this.selectedMethods.clear();
        this.selectedStyles.clear();
        this.selectedRegions.clear();
        switch(index) {
            case 0:
                this.selectedRegions.add(25L);
                break;
            case 1:
                this.selectedRegions.add(4L);
                break;
            case 2:
                this.selectedRegions.add(24L);
                break;
            case 3:
                this.selectedRegions.add(1L);
                break;
            case 4:
                this.selectedMethods.add(2L);
                this.selectedMethods.add(35L);
                break;
            case 5:
                this.selectedMethods.add(3L);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.getArguments().getString("extra_search_from");
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Bundle has no Long list setter, so selected ids are narrowed with toIntList. The
        // category lists are written as is and must hold Parcelable items.
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("save_instance_method_list", this.methodList);
        outState.putParcelableArrayList("save_instance_style_list", this.styleList);
        outState.putParcelableArrayList("save_instance_region_list", this.regionList);
        outState.putIntegerArrayList("save_instance_selected_methods", this.toIntList(this.selectedMethods));
        outState.putIntegerArrayList("save_instance_selected_styles", this.toIntList(this.selectedStyles));
        outState.putIntegerArrayList("save_instance_selected_regions", this.toIntList(this.selectedRegions));
        outState.putStringArrayList("save_instance_selected_keywords", this.selectedKeywords);
    }
}
