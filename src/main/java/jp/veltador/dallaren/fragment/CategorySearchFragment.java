/*
 * Builds a category search screen as one RecyclerView whose ConcatenatingAdapter holds a banner,
 * then a header and chip list each for regions, styles and methods. onActivityCreated restores the
 * three point lists and the selected IDs from saved state, then creates the adapters. If all three
 * lists are present, it binds listeners, lays out chips and updates the search button at once;
 * otherwise it sends a request that FortuneTellingLoadCallback receives. The selected ID lists are
 * shared by reference with each CategoryListAdapter's checkedPoints, so they are changed in place
 * after the adapters exist. The search button stays disabled until at least one region, style or
 * method is selected.
 */
package jp.veltador.dallaren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import app.chat.ui.CategoryListAdapter;
import app.chat.ui.ConcatenatingAdapter;
import app.chat.ui.SearchBannerAdapter;
import app.chat.ui.SearchSectionHeaderAdapter;
import app.api.ApiTask;
import jp.veltador.dallaren.FortuneTellingPointExtractor;
import jp.veltador.dallaren.FortuneTellingPointFilter;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.SearchScope;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import sharing.ClickHandler;
import app.request.PurchaseRequest;

public class CategorySearchFragment extends BaseFragment {

    public RecyclerView categoryList;

    public ConcatenatingAdapter mainAdapter;
    public SearchSectionHeaderAdapter regionHeaderAdapter;
    public SearchSectionHeaderAdapter styleHeaderAdapter;
    public SearchSectionHeaderAdapter methodHeaderAdapter;
    public CategoryListAdapter regionAdapter;
    public CategoryListAdapter styleAdapter;
    public CategoryListAdapter methodAdapter;

    public LinearLayout categoryButton;

    /**
     * Static, so the scope read from arguments in onCreate is shared by every instance until
     * another instance with arguments overwrites it; it starts as SearchScope.chat.
     */
    public static SearchScope searchScope = SearchScope.chat;
    public String searchFrom;

    /**
     * Set to true when the category request starts, so onActivityCreated does not send a second
     * one; while it is true, updateCategoryButton leaves the button unchanged.
     */
    public boolean loadingFlag = false;

    /**
     * Point lists for each section; they stay null until restored from saved state or filled after
     * the request, and onActivityCreated needs all three non-null to build the chips directly.
     */
    public ArrayList<FortuneTellingPoint> methodList;
    public ArrayList<FortuneTellingPoint> styleList;
    public ArrayList<FortuneTellingPoint> regionList;

    /**
     * These lists are handed to the adapters as checkedPoints, so after the adapters exist they
     * must be cleared and refilled, not replaced; replacing them is only harmless in the restore
     * step, which runs before the adapters are built.
     */
    public ArrayList<Long> selectedMethods = new ArrayList<>();
    public ArrayList<Long> selectedStyles = new ArrayList<>();
    public ArrayList<Long> selectedRegions = new ArrayList<>();
    public ArrayList<String> selectedKeywords = new ArrayList<>();

    // キーに対応する選択状態リストをAdapterに設定する
    public static void bindCheckedPoints(CategorySearchFragment fragment, CategoryListAdapter adapter, String key) {
        // An unrecognised key matches no case and leaves the adapter's checkedPoints unchanged.
        switch (key) {
            case "fortune_telling_methods":
                adapter.checkedPoints = fragment.selectedMethods;
                break;
            case "fortune_telling_regions":
                adapter.checkedPoints = fragment.selectedRegions;
                break;
            case "fortune_telling_styles":
                adapter.checkedPoints = fragment.selectedStyles;
                break;
            default:
                break;
        }
    }

    // IDをカンマ区切りの文字列にする
    public static String joinIds(ArrayList<Long> ids) {
        // Each ID is appended with a trailing comma, which is then cut off; for example [3, 15, 7]
        // builds "3,15,7," and returns "3,15,7", and an empty list returns an empty string.
        StringBuilder builder = new StringBuilder();
        Iterator<Long> iterator = ids.iterator();
        while (iterator.hasNext()) {
            builder.append(String.valueOf(iterator.next().longValue()) + ",");
        }
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each key is checked for null first, so a missing key keeps the field's current value:
        // null for the point lists and an empty list for the selections.
        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelableArrayList("save_instance_method_list") != null) {
                methodList = savedInstanceState.getParcelableArrayList("save_instance_method_list");
            }
            if (savedInstanceState.getParcelableArrayList("save_instance_style_list") != null) {
                styleList = savedInstanceState.getParcelableArrayList("save_instance_style_list");
            }
            if (savedInstanceState.getParcelableArrayList("save_instance_region_list") != null) {
                regionList = savedInstanceState.getParcelableArrayList("save_instance_region_list");
            }
            if (savedInstanceState.getIntegerArrayList("save_instance_selected_methods") != null) {
                // Selections are saved as Integer lists, so they are widened back to Long here;
                // toIntList does the reverse in onSaveInstanceState.
                selectedMethods = toLongList(savedInstanceState.getIntegerArrayList("save_instance_selected_methods"));
            }
            if (savedInstanceState.getIntegerArrayList("save_instance_selected_styles") != null) {
                selectedStyles = toLongList(savedInstanceState.getIntegerArrayList("save_instance_selected_styles"));
            }
            if (savedInstanceState.getIntegerArrayList("save_instance_selected_regions") != null) {
                selectedRegions = toLongList(savedInstanceState.getIntegerArrayList("save_instance_selected_regions"));
            }
            if (savedInstanceState.getStringArrayList("save_instance_selected_keywords") != null) {
                selectedKeywords = savedInstanceState.getStringArrayList("save_instance_selected_keywords");
            }
        }

        // Without a view, or when detached, nothing is built; the restored fields are kept for
        // later use.
        if (getView() == null || !isAdded()) {
            return;
        }

        categoryButton =getView().findViewById(R.id.btnSearchCategory);
        // The button starts disabled with the paused background; updateCategoryButton enables it
        // once something is selected.
        categoryButton.setBackground(getView().getResources().getDrawable(R.drawable.shape_status_paused));
        categoryButton.setEnabled(false);

        final FragmentActivity context = getActivity();
        final LinearLayoutManager maniLayoutManager = new LinearLayoutManager(context);

        categoryList = getView().findViewById(R.id.rvSearchTop);
        categoryList.setLayoutManager(maniLayoutManager);

        // Adapterのセットアップ
        final ArrayList<FortuneTellingPoint> methodAdapterList = new ArrayList<>();
        final ArrayList<FortuneTellingPoint> styleAdapterList = new ArrayList<>();
        final ArrayList<FortuneTellingPoint> regionAdapterList = new ArrayList<>();

        // Adapters are added in display order: the banner, then the header and list for regions,
        // styles and methods.
        mainAdapter = new ConcatenatingAdapter();
        categoryList.setAdapter(mainAdapter);

        SearchBannerAdapter bannerViewAdapter= new SearchBannerAdapter(getActivity());
        mainAdapter.addAdapter(bannerViewAdapter);

        // ここ住所選択
        regionHeaderAdapter = new SearchSectionHeaderAdapter(getActivity());
        regionAdapter = new CategoryListAdapter(getActivity(), regionAdapterList);
        // Sharing the fragment's list lets checkbox changes in the adapter and filterSelections
        // act on the same data.
        regionAdapter.checkedPoints = selectedRegions;
        mainAdapter.addAdapter(regionHeaderAdapter);
        mainAdapter.addAdapter(regionAdapter);

        styleHeaderAdapter = new SearchSectionHeaderAdapter(getActivity());
        styleAdapter = new CategoryListAdapter(getActivity(), styleAdapterList);
        styleAdapter.checkedPoints = selectedStyles;
        mainAdapter.addAdapter(styleHeaderAdapter);
        mainAdapter.addAdapter(styleAdapter);

        // ここ占い方法選択
        methodHeaderAdapter = new SearchSectionHeaderAdapter(getActivity());
        methodAdapter = new CategoryListAdapter(getActivity(), methodAdapterList, 0);
        methodAdapter.checkedPoints = selectedMethods;
        mainAdapter.addAdapter(methodHeaderAdapter);
        mainAdapter.addAdapter(methodAdapter);

        // When all three lists were restored, the screen is built without a request; if any one is
        // missing, a request is sent instead.
        if (methodList != null && styleList != null && regionList != null) {
            bindFilterListeners();
            layoutCategoryChips(regionAdapter, regionHeaderAdapter, regionList, "fortune_telling_regions");
            layoutCategoryChips(styleAdapter, styleHeaderAdapter, styleList, "fortune_telling_styles");
            layoutCategoryChips(methodAdapter, methodHeaderAdapter, methodList, "fortune_telling_methods");
            updateCategoryButton();
        } else {
            // loadingFlag stops a second request if onActivityCreated runs again before the first
            // one is answered.
            if (isAdded() && !loadingFlag) {
                loadingFlag = true;
                final PurchaseRequest request = new PurchaseRequest(22);
                new ApiTask(request,
                            new FortuneTellingLoadCallback(CategorySearchFragment.this),
                            getActivity(),
                            false
                ).execute();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the static searchScope keeps its previous value and searchFrom stays
        // null.
        if (getArguments() != null) {
            searchScope = SearchScope.getSearchScopeType( getArguments().getString("arg_scope_type") );
            searchFrom = getArguments().getString("extra_search_from");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_top_for_categories, container, false);
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The point lists may still be null here if the request has not finished; the null entries
        // that result are skipped by the checks in onActivityCreated.
        outState.putParcelableArrayList("save_instance_method_list", methodList);
        outState.putParcelableArrayList("save_instance_style_list", styleList);
        outState.putParcelableArrayList("save_instance_region_list", regionList);
        // The cast to int keeps only the low 32 bits, so IDs survive the bundle unchanged only
        // while they are within the int range.
        outState.putIntegerArrayList("save_instance_selected_methods", toIntList(selectedMethods));
        outState.putIntegerArrayList("save_instance_selected_styles", toIntList(selectedStyles));
        outState.putIntegerArrayList("save_instance_selected_regions", toIntList(selectedRegions));
        outState.putStringArrayList("save_instance_selected_keywords", selectedKeywords);

    }

    /**
     * Widening each Integer to long loses nothing; an empty input gives an empty list.
     */
    public final ArrayList<Long> toLongList(ArrayList<Integer> input) {
        ArrayList<Long> output = new ArrayList<>();
        for (int i : input) {
            output.add((long) i);
        }
        return output;
    }

    public final ArrayList<Integer> toIntList(ArrayList<Long> input) {
        ArrayList<Integer> output = new ArrayList<>();
        for (long l : input) {
            output.add((int) l);
        }
        return output;
    }

    // 選択された項目から地域・スタイル・占い方法の選択状態を設定する。
    public final void filterSelections(ArrayList<FortuneTellingPoint> selectedItemList) {

        selectedRegions.clear();
        selectedRegions.addAll((java.util.List<Long>)
                selectedItemList
                        .stream()
                        .filter(new FortuneTellingPointFilter(3))
                        .map(new FortuneTellingPointExtractor(3)).
                        collect(Collectors.toList() ));

        regionAdapter.notifyDataSetChanged();

        selectedStyles.clear();
        selectedStyles.addAll((java.util.List<Long>)
                selectedItemList
                        .stream()
                        .filter(new FortuneTellingPointFilter(4))
                        .map(new FortuneTellingPointExtractor(4)).
                        collect(Collectors.toList() ));

        styleAdapter.notifyDataSetChanged();

        selectedMethods.clear();
        selectedMethods.addAll((java.util.List<Long>)
                selectedItemList
                        .stream()
                        .filter(new FortuneTellingPointFilter(5))
                        .map(new FortuneTellingPointExtractor(5)).
                        collect(Collectors.toList() ));

        methodAdapter.notifyDataSetChanged();
    }

    // チェックボックス選択のリスナをセットアップ
    public final void bindFilterListeners() {

        if (getView() == null || !isAdded()) {
            return;
        }

        // リスナ
        methodAdapter.pointListener = new FortuneTellingLoadCallback(CategorySearchFragment.this);
        styleAdapter.pointListener = new CallbackDispatcher(this, 14);
        regionAdapter.pointListener = new w00(this, 28);
    }

    // リスト設定（第一引数）とチップエリア設定（第２引数）と、（第三引数）で、チップを生成
    public final void layoutCategoryChips(CategoryListAdapter moduleAdapter, SearchSectionHeaderAdapter headerAdapter, ArrayList<FortuneTellingPoint> list, String trackerTag) {

        if (!isAdded()) {
            return;
        }

        // Uses the full width of the default display, not the width of the fragment's view.
        WindowManager wm =
                (WindowManager) IxrerexApp.instance.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // Subtracts 8 dp of margin on each side of the row.
        float deviceWidth = metrics.widthPixels
                - IxrerexApp.instance.getResources().getDisplayMetrics().density * 8.0F * 2.0F;

        ArrayList<FortuneTellingPoint> processingList = (ArrayList<FortuneTellingPoint>) list.clone();
        ArrayList<ArrayList<FortuneTellingPoint>> displayList = new ArrayList<>();
        ArrayList<FortuneTellingPoint> row = new ArrayList<>();
        float rowWidthSum = 0.0F;

        while (processingList.size() != 0) {

            final FortuneTellingPoint point = processingList.get(0);
            final String pointName = point.getName();

            // A single static measuring view is inflated once and reused for every chip, with its
            // text overwritten before each measurement.
            if (CategoryListAdapter.sharedView == null) {
                CategoryListAdapter.sharedView =
                        LayoutInflater.from(IxrerexApp.instance)
                                .inflate(R.layout.item_search_category, null);
            }

            final CheckBox checkBox =
                    CategoryListAdapter.sharedView.findViewById(R.id.checkBoxCategory);

            checkBox.setText(pointName);

            // UNSPECIFIED specs let the checkbox report the natural width of its label.
            int widthMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            checkBox.measure(widthMeasureSpec, heightMeasureSpec);

            float width = checkBox.getMeasuredWidth();
            // Each chip counts as its measured width plus an 8 dp gap.
            rowWidthSum += IxrerexApp.instance.getResources().getDisplayMetrics().density * 8.0F + width;

            if (rowWidthSum < deviceWidth) {
                row.add(point);
                processingList.remove(0);

                // The last row is stored only here, once the list runs out after adding a chip.
                if ((processingList.size() == 0)) {
                    displayList.add(row);
                }

            } else {
                // A chip wider than a whole row alone is still placed in a row of its own, so the
                // loop always removes an item and ends.
                if (row.size() == 0) {
                    row.add(point);
                    processingList.remove(0);
                }
                // The overflowing chip was not removed, so the next pass measures it again at the
                // start of the empty row.
                displayList.add(row);
                row = new ArrayList<>();
                rowWidthSum = 0.0F;
            }
        }

        final List items = moduleAdapter.items;
        items.clear();
        items.addAll(displayList);

        moduleAdapter.notifyDataSetChanged();

        // The header title is set only when the adapter reports items, and an unknown trackerTag
        // leaves the title unchanged.
        if (moduleAdapter.getItemCount() > 0) {

            switch (trackerTag) {
                case "fortune_telling_methods":
                    headerAdapter.title = getString(R.string.fortune_telling_methods_section_title);
                    headerAdapter.notifyDataSetChanged();
                    break;

                case "fortune_telling_styles":
                    headerAdapter.title = getString(R.string.fortune_telling_styles_section_title);
                    headerAdapter.notifyDataSetChanged();
                    break;

                case "fortune_telling_regions":
                    headerAdapter.title = getString(R.string.fortune_telling_regions_section_title);
                    headerAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    public final void updateCategoryButton() {

        // Nothing changes while the category request is pending or when the fragment is detached.
        if (!loadingFlag && isAdded()) {

            if (selectedMethods == null || selectedStyles == null || selectedRegions == null) {
                return;
            }

            // カテゴリが何も選ばれていなければボタンを無効にする
            if (selectedMethods.size() == 0 && selectedStyles.size() == 0 && selectedRegions.size() == 0) {
                categoryButton.setBackground(getView().getResources().getDrawable(R.drawable.shape_status_paused));
                categoryButton.setEnabled(false);
            } else {
                categoryButton.setBackground(getView().getResources().getDrawable(R.drawable.shape_status_active));
                categoryButton.setEnabled(true);
                // The click handler is attached only on the enabled branch.
                categoryButton.setOnClickListener(new ClickHandler(this, 13));
            }
        }
    }
}
