/*
 * Bottom sheet that lets the user pick a sort order for a listing; the integer type passed through
 * the factory methods decides the options, the layout and where the choice is stored. onCreate
 * copies the arguments into fields, and onCreateView inflates the layout for that type and marks
 * the saved choice with a colour and a visible icon. Each option card gets a FilterClickListener
 * carrying a code, and onItemSelected stores the new choice for the type and notifies listener. A
 * static showing flag keeps a second sheet from appearing until the first is dismissed.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.billing.UserPrefs;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.fragment.MailRankingType;
import jp.veltador.dallaren.fragment.RankingType;
import jp.veltador.dallaren.fragment.RankingType2;

public class RankingBottomSheet extends BottomSheetDialogFragment {

    /**
     * Type codes: 1, 2 and 3 use the chat, tel and mail ranking keys; 4 to 6 use search rankings
     * saved under their own keys; 7 to 9 take the current search ranking from rankingType instead
     * of preferences. Any other value gets a bare layout.
     */
    public int type = 1;
    /**
     * When false, the campaign option is shown disabled, with a greyed label and no icon.
     */
    public boolean hasCampaign = false;
    /**
     * Read only by types 7 to 9 to mark the current choice.
     */
    public SearchRankingType rankingType = SearchRankingType.Recommend;
    /**
     * Optional; when null, onItemSelected still saves the choice but notifies nobody.
     */
    public SelectionListener listener;
    /**
     * Static, so it is shared by every instance in the process, and show lets only one sheet
     * through at a time.
     */
    public static boolean showing;

    /**
     * Leaves hasCampaign false and rankingType unset, so after onCreate rankingType is null.
     */
    public static RankingBottomSheet newWithType(int type) {

        final RankingBottomSheet bottomSheet = new RankingBottomSheet();
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bottomSheet.setArguments(bundle);
        return bottomSheet;
    }

    /**
     * Sets the campaign option's enabled state but still leaves rankingType unset.
     */
    public static RankingBottomSheet newWithCampaign(int type, boolean hasCampaign) {

        final RankingBottomSheet bottomSheet = new RankingBottomSheet();
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("hasCampaign", hasCampaign);
        bottomSheet.setArguments(bundle);
        return bottomSheet;
    }

    /**
     * The only factory that supplies rankingType, which types 7 to 9 use as their current choice.
     */
    public static RankingBottomSheet newWithRankingType(int type, SearchRankingType rankingType) {

        final RankingBottomSheet bottomSheet = new RankingBottomSheet();
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("rankingType", rankingType);
        bottomSheet.setArguments(bundle);
        return bottomSheet;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Every key is read back, so absent keys reset fields: a missing type becomes 1, a missing
        // hasCampaign false, and a missing rankingType null, replacing the Recommend default.
        // Without any arguments the field defaults stay.
        if (getArguments() != null) {

            type = getArguments().getInt("type", 1);
            hasCampaign = getArguments().getBoolean("hasCampaign", false);
            rankingType = (SearchRankingType) getArguments().getSerializable("rankingType");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view;

        // Each branch inflates its own layout and looks up views by id in it; ids such as
        // waitingTv and campaignCv appear in more than one layout, so changing a layout means
        // checking every branch that inflates it.
        switch(type) {
            case 1: {
                view = inflater.inflate(R.layout.chat_bottom_sheet_layout, container, false);
                final TextView waitingTextView = view.findViewById(R.id.waitingTv);
                final TextView popularTextView = view.findViewById(R.id.popularTv);
                final TextView newFaceTextView = view.findViewById(R.id.newFaceTv);
                final TextView reviewTextView = view.findViewById(R.id.reviewTv);
                final TextView campaignTextView = view.findViewById(R.id.campaignTv);
                final ImageView waitingImageView = view.findViewById(R.id.waitingIv);
                final ImageView popularImageView = view.findViewById(R.id.popularIv);
                final ImageView newFaceImageView = view.findViewById(R.id.newFaceIv);
                final ImageView reviewImageView = view.findViewById(R.id.reviewIv);
                final ImageView campaignImageView = view.findViewById(R.id.campaignIv);
                final CardView campaignCardView = view.findViewById(R.id.campaignCv);

                // The campaign card stays clickable only while a campaign runs; otherwise its
                // label says it is not running and its icon is hidden.
                if(hasCampaign) {
                    campaignCardView.setEnabled(true);
                    campaignCardView.setClickable(true);
                    campaignTextView.setText("キャンペーン中");
                    campaignTextView.setTextColor(getActivity().getResources().getColor(R.color.text_black));
                } else {
                    campaignCardView.setEnabled(false);
                    campaignCardView.setClickable(false);
                    campaignTextView.setText("キャンペーン中（未開催）");
                    campaignTextView.setTextColor(getActivity().getResources().getColor(R.color.disable_campaign_text_color));
                    campaignImageView.setVisibility(View.GONE);
                }

                // A choice is marked by this text colour together with its icon being made
                // visible.
                final int selectedTextColor = getResources().getColor(R.color.ranking_selected_text_color);
                // Preferences come from the source of the app-wide UserPrefs module, the same
                // store onItemSelected writes to directly for types 4 to 6.
                final SharedPreferences appPreferences = (SharedPreferences) IxrerexApp.instance.appModule.source;
                // The saved chat choice is kept by name under "chat_ranking_type", defaulting to
                // Waiting when nothing has been stored yet.
                final String savedRanking = appPreferences.getString("chat_ranking_type", RankingType.Waiting.name());
                final RankingType savedRankingType = RankingType.toRankingType(savedRanking);
                // Runs after the campaign block, so a saved Campaign choice makes the campaign
                // icon visible again even when the card was just disabled.
                switch(savedRankingType) {
                    case Waiting: {
                        waitingTextView.setTextColor(selectedTextColor);
                        waitingImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case Popular: {
                        popularTextView.setTextColor(selectedTextColor);
                        popularImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case NewFace: {
                        newFaceTextView.setTextColor(selectedTextColor);
                        newFaceImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case ReviewScore: {
                        reviewTextView.setTextColor(selectedTextColor);
                        reviewImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case Campaign: {
                        campaignTextView.setTextColor(selectedTextColor);
                        campaignImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                    default: {
                        waitingTextView.setTextColor(selectedTextColor);
                        waitingImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                }

                final CardView waitingCardView = view.findViewById(R.id.waitingCv);
                final CardView popularCardView = view.findViewById(R.id.popularCv);
                final CardView newFaceCardView = view.findViewById(R.id.newFaceCv);
                final CardView reviewCardView = view.findViewById(R.id.reviewCv);
                // Codes 7 to 11 identify the five chat options; the other layouts use 0 to 2 and 3
                // to 6, so no code is shared between layouts.
                waitingCardView.setOnClickListener(new FilterClickListener(this, 7));
                popularCardView.setOnClickListener(new FilterClickListener(this, 8));
                newFaceCardView.setOnClickListener(new FilterClickListener(this, 9));
                reviewCardView.setOnClickListener(new FilterClickListener(this, 10));
                campaignCardView.setOnClickListener(new FilterClickListener(this, 11));
                break;
            }
            case 2: // fall through
            case 3: {
                view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
                final TextView waitingTextView = view.findViewById(R.id.waitingTv);
                final TextView popularTextView = view.findViewById(R.id.popularTv);
                final TextView campaignTextView = view.findViewById(R.id.campaignTv);
                final ImageView waitingImageView = view.findViewById(R.id.waitingIv);
                final ImageView popularImageView = view.findViewById(R.id.popularIv);
                final ImageView campaignImageView = view.findViewById(R.id.campaignIv);
                final CardView campaignCardView = view.findViewById(R.id.campaignCv);

                // Same campaign handling as for type 1.
                if(hasCampaign == true) {
                    campaignCardView.setEnabled(true);
                    campaignCardView.setClickable(true);
                    campaignTextView.setText("キャンペーン中");
                    campaignTextView.setTextColor(getActivity().getResources().getColor(R.color.text_black));
                } else {
                    campaignCardView.setEnabled(false);
                    campaignCardView.setClickable(false);
                    campaignTextView.setText("キャンペーン中（未開催）");
                    campaignTextView.setTextColor(getActivity().getResources().getColor(R.color.disable_campaign_text_color));
                    campaignImageView.setVisibility(View.GONE);
                }


                final int selectedTextColor = getResources().getColor(R.color.ranking_selected_text_color);
                // Types 2 and 3 share the layout and click codes but read different keys: 3 uses
                // "mail_ranking_type" with MailRankingType, 2 uses "tel_ranking_type" with
                // RankingType2, and both default to Waiting.
                if(type == 3) {
                    final SharedPreferences appPreferences = (SharedPreferences) IxrerexApp.instance.appModule.source;
                    final String savedRanking = appPreferences.getString("mail_ranking_type", MailRankingType.Waiting.name());
                    final MailRankingType savedRankingType = MailRankingType.toRankingType(savedRanking);
                    switch(savedRankingType) {
                        case Waiting: {
                            waitingTextView.setTextColor(selectedTextColor);
                            waitingImageView.setVisibility(View.VISIBLE);
                            break;
                        }
                        case Popular: {
                            popularTextView.setTextColor(selectedTextColor);
                            popularImageView.setVisibility(View.VISIBLE);
                            break;
                        }
                        case Campaign: {
                            campaignTextView.setTextColor(selectedTextColor);
                            campaignImageView.setVisibility(View.VISIBLE);
                            break;
                        }
                        default: {
                            waitingTextView.setTextColor(selectedTextColor);
                            waitingImageView.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    final SharedPreferences appPreferences = (SharedPreferences) IxrerexApp.instance.appModule.source;
                    final String savedRanking = appPreferences.getString("tel_ranking_type", RankingType2.Waiting.name());
                    final RankingType2 savedRankingType = RankingType2.toRankingType(savedRanking);
                    switch(savedRankingType) {
                        case Waiting: {
                            waitingTextView.setTextColor(selectedTextColor);
                            waitingImageView.setVisibility(View.VISIBLE);
                            break;
                        }
                        case Popular: {
                            popularTextView.setTextColor(selectedTextColor);
                            popularImageView.setVisibility(View.VISIBLE);
                            break;
                        }
                        case Campaign: {
                            campaignTextView.setTextColor(selectedTextColor);
                            campaignImageView.setVisibility(View.VISIBLE);
                            break;
                        }
                        default: {
                            waitingTextView.setTextColor(selectedTextColor);
                            waitingImageView.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }

                final CardView waitingCardView = view.findViewById(R.id.waitingCv);
                final CardView popularCardView = view.findViewById(R.id.popularCv);
                // Codes 0 to 2 are the same for tel and mail; onItemSelected tells the two apart
                // by type.
                waitingCardView.setOnClickListener(new FilterClickListener(this, 0));
                popularCardView.setOnClickListener(new FilterClickListener(this, 1));
                campaignCardView.setOnClickListener(new FilterClickListener(this, 2));

                break;
            }
            case 4: // fall through
            case 5: // fall through
            case 6: // fall through
            case 7: // fall through
            case 8: // fall through
            case 9: {
                view = inflater.inflate(R.layout.search_ranking_bottom_sheet_layout, container, false);
                final TextView recommendTextView = view.findViewById(R.id.recommendTv);
                final TextView reviewTextView = view.findViewById(R.id.reviewTv);
                final TextView historyTextView = view.findViewById(R.id.historyTv);
                final TextView pointTextView = view.findViewById(R.id.pointTv);
                final ImageView recommendImageView = view.findViewById(R.id.recommendIv);
                final ImageView reviewImageView = view.findViewById(R.id.reviewIv);
                final ImageView historyImageView = view.findViewById(R.id.historyIv);
                final ImageView pointImageView = view.findViewById(R.id.pointIv);

                final int selectedTextColor = getResources().getColor(R.color.ranking_selected_text_color);
                // Types 4 to 6 read the stored name under their own key and convert it with
                // SearchRankingType.toRankingType, so an unknown name still maps to Recommend. For
                // example, type 5 with "History" stored under "search_tel_ranking_type" marks the
                // history card.
                SearchRankingType currentRanking = SearchRankingType.Recommend;
                if(type == 4) {
                    final SharedPreferences appPreferences = (SharedPreferences) IxrerexApp.instance.appModule.source;
                    final String savedRanking = appPreferences.getString("search_chat_ranking_type", SearchRankingType.Recommend.name());
                    currentRanking = SearchRankingType.toRankingType(savedRanking);
                } else if(type == 5) {
                    final SharedPreferences appPreferences = (SharedPreferences) IxrerexApp.instance.appModule.source;
                    final String savedRanking = appPreferences.getString("search_tel_ranking_type", SearchRankingType.Recommend.name());
                    currentRanking = SearchRankingType.toRankingType(savedRanking);
                } else if(type == 6) {
                    final SharedPreferences appPreferences = (SharedPreferences) IxrerexApp.instance.appModule.source;
                    final String savedRanking = appPreferences.getString("search_mail_ranking_type", SearchRankingType.Recommend.name());
                    currentRanking = SearchRankingType.toRankingType(savedRanking);
                } else {
                    // Types 7 to 9 skip preferences and use the value passed to
                    // newWithRankingType.
                    currentRanking = rankingType;
                }

                switch (currentRanking) {
                    case Recommend: {
                        recommendTextView.setTextColor(selectedTextColor);
                        recommendImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case Review: {
                        reviewTextView.setTextColor(selectedTextColor);
                        reviewImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case History: {
                        historyTextView.setTextColor(selectedTextColor);
                        historyImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case Point: {
                        pointTextView.setTextColor(selectedTextColor);
                        pointImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                    default: {
                        recommendTextView.setTextColor(selectedTextColor);
                        recommendImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                }

                final CardView recommendCardView = view.findViewById(R.id.recommendCv);
                final CardView reviewCardView = view.findViewById(R.id.reviewCv);
                final CardView historyCardView = view.findViewById(R.id.historyCv);
                final CardView pointCardView = view.findViewById(R.id.pointCv);
                // Codes 3 to 6 stand for recommend, review, history and point, in that order.
                recommendCardView.setOnClickListener(new FilterClickListener(this, 3));
                reviewCardView.setOnClickListener(new FilterClickListener(this, 4));
                historyCardView.setOnClickListener(new FilterClickListener(this, 5));
                pointCardView.setOnClickListener(new FilterClickListener(this, 6));
                break;
            }
            // Types outside 1 to 9 get the tel and mail layout with no choice marked and no click
            // listeners.
            default: {
                view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
                break;
            }
        }
        return view;
    }

    /**
     * Stores the chosen value for this sheet's type and then passes it to listener. The enum must
     * match the type: RankingType for 1, RankingType2 for 2, MailRankingType for 3 and
     * SearchRankingType for 4 to 6; otherwise the cast throws ClassCastException before anything
     * is saved or notified. Types 7 to 9 only notify, and any other type does nothing.
     */
    public final void onItemSelected(Enum selectedEnum) {
        switch(type) {
            case 1: {
                // Types 1 to 3 save through UserPrefs setters, while types 4 to 6 write the
                // preference directly.
                IxrerexApp.instance.appModule.setChatRankingType((RankingType) selectedEnum);
                if (listener != null) {
                    listener.onSelected(selectedEnum);
                }
                break;
            }
            case 2: {
                IxrerexApp.instance.appModule.setTelRankingType((RankingType2) selectedEnum);
                if (listener != null) {
                    listener.onSelected(selectedEnum);
                }
                break;
            }
            case 3: {
                IxrerexApp.instance.appModule.setMailRankingType((MailRankingType) selectedEnum);
                if (listener != null) {
                    listener.onSelected(selectedEnum);
                }
                break;
            }
            case 4: {
                final UserPrefs appPreferences = IxrerexApp.instance.appModule;
                final SearchRankingType newRanking = (SearchRankingType) selectedEnum;
                ((SharedPreferences) appPreferences.source).edit().putString("search_chat_ranking_type", newRanking.toString())
                        .commit();
                if(listener != null) {
                    listener.onSelected(selectedEnum);
                }
                break;
            }
            case 5: {
                final UserPrefs appPreferences = IxrerexApp.instance.appModule;
                final SearchRankingType newRanking = (SearchRankingType) selectedEnum;
                ((SharedPreferences) appPreferences.source).edit().putString("search_tel_ranking_type", newRanking.toString())
                        .commit();
                if(listener != null) {
                    listener.onSelected(selectedEnum);
                }
                break;
            }
            case 6: {
                final UserPrefs appPreferences = IxrerexApp.instance.appModule;
                final SearchRankingType newRanking = (SearchRankingType) selectedEnum;
                ((SharedPreferences) appPreferences.source).edit().putString("search_mail_ranking_type", newRanking.toString())
                        .commit();
                if(listener != null) {
                    listener.onSelected(selectedEnum);
                }
                break;
            }
            case 7: // fall through
            case 8: // fall through
            case 9: {
                if(listener != null) {
                    listener.onSelected(selectedEnum);
                }
                break;
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // A call while any sheet is showing returns without adding a fragment. The flag is set
        // only after super.show returns, so a show that throws leaves it false.
        if(showing == true) return;
        super.show(manager, tag);
        showing = true;
    }
}
