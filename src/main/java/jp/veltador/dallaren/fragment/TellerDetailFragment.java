/*
 * Shows a fortune teller's profile in one of two modes, chosen by the isTellerOverview argument.
 * In full mode, onCreateView posts a ViewUpdateTask of kind 2. In overview mode, it looks up the
 * avatar and name views and requests the teller by tellerId through ApiTask with a
 * CallbackDispatcher of kind 3. bindTeller then fills the inflated layout from the teller field:
 * experience, an optional voice player set up on the host activity, the introduction text, lists
 * joined with "・", and, in full mode only, external links. bindTeller needs both teller and the
 * view present and returns early otherwise.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.w00;

import java.io.IOException;
import java.util.ArrayList;

import app.api.ApiTask;
import app.billing.UrlLinkMovement;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.FortuneTellerDetailClickListener;
import jp.veltador.dallaren.MediaCompletionListener;
import jp.veltador.dallaren.MediaPreparedListener;
import jp.veltador.dallaren.PlayerErrorListener;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import jp.veltador.dallaren.couchdb.model.TellerExternalLink;
import request.TellerRequest;

import org.json.JSONArray;

public class TellerDetailFragment extends BaseFragment {

	/**
	 * Set only when the host activity implements MarkerInterface; while it is null, bindTeller
	 * skips the voice setup.
	 */
	public MarkerInterface listener;
	
	/**
	 * These three views are looked up only in overview mode and stay null in full mode.
	 */
	public RelativeLayout avatarLayout;
	public ImageView avatarView;
	public TextView nameView;

	/**
	 * From the isTellerOverview argument; false when the argument is absent.
	 */
	public boolean overview;
	/**
	 * Stays null until assigned; bindTeller does nothing while it is null.
	 */
	public FortuneTeller teller;
	/**
	 * 0 when no tellerId argument is given, and then no teller request is sent.
	 */
	public long tellerId;

	/**
	 * Set only when the teller has a voice URL; it is also handed to the host activity as its play
	 * button.
	 */
	public Button voiceButton;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof MarkerInterface) {
			this.listener = (MarkerInterface) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// Inflated without a parent, so the root's layout_ attributes from XML are not applied
		// here.
		view = inflater.inflate(R.layout.fragment_fortune_teller_detail, null);

		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// containsKey guards keep the field's current value when a key is missing.
			if (bundle.containsKey("isTellerOverview")) {
				this.overview = bundle.getBoolean("isTellerOverview", false);
			}
			
			if (bundle.containsKey("tellerId")) {
				this.tellerId = bundle.getLong("tellerId", 0);
			}
		}

		if (!this.overview) {
            // A zero delay still defers the task to a later turn of the main looper, after
            // onCreateView has returned the view.
            new Handler().postDelayed(new ViewUpdateTask(this, 2), 0);
		}
		else {
			this.avatarLayout = (RelativeLayout) view.findViewById(R.id.rlTellerAvatar);
			this.avatarView = (ImageView) view.findViewById(R.id.ivTellerAvatar);
			this.nameView = (TextView) view.findViewById(R.id.tvTellerName);

			CallbackDispatcher callback = new CallbackDispatcher(this, 3);
			// テラー取得
			if (this.tellerId > 0) {
				TellerRequest request = new TellerRequest(this.tellerId);
				new ApiTask(request, callback, this.getActivity(), true).execute();
			}
		}

		return view;
	}

	public void bindTeller() {
		// もし、fragment_fortune_teller_detail で表示しているテラーが存在しない場合は、処理を停止する。
		if (this.teller == null) return;
		// getView is null before onCreateView returns and after the view is destroyed, so binding
		// is skipped then.
		if (this.getView() == null) return;

		View view = this.getView();

		TextView textView = ((TextView)view.findViewById(R.id.tvExperienceLevel));
		// The experience row is made visible only for non-empty text; otherwise it keeps its
		// layout visibility.
		if (!this.teller.getTellerExperience().isEmpty()) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(this.teller.getTellerExperience());
		}

		// ユーザー向けボイス
		if (!this.teller.getVoiceUrl().isEmpty()) {
			this.voiceButton = (Button) view.findViewById(R.id.btnVoiceStart);
			Button pauseButton = (Button) view.findViewById(R.id.btnVoiceStop);

			// ボタン初期化
			if (this.listener != null) {
				// The cast assumes the MarkerInterface host is FortuneTellerDetailActivity; any
				// other host throws ClassCastException.
				FortuneTellerDetailActivity activity = (FortuneTellerDetailActivity) this.listener;
				// Voice setup also needs the activity's own fortuneTeller, and the audio source is
				// that object's voice URL rather than this.teller's.
				if (activity.fortuneTeller != null) {
					activity.playButton = this.voiceButton;
					activity.pauseButton = pauseButton;
					// A new player replaces whatever the activity held, and the buttons are wired
					// to it.
					activity.mediaPlayer = new MediaPlayer();
					activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					activity.showPlayButton();
					try {
						// If setting the data source fails, the error is swallowed; the listeners
						// and buttons below are still attached.
						activity.mediaPlayer.setDataSource(activity.fortuneTeller.getVoiceUrl());
					} catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
						// 再生できないボイスは無視する
					}
					if (activity.mediaPlayer != null) {
						activity.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(activity, 0));
						activity.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(activity, 0));
						activity.mediaPlayer.setOnErrorListener(new PlayerErrorListener(activity, 0));
					}
					// Kinds 2 and 3 route the play and pause buttons to the activity.
					activity.playButton.setOnClickListener(new FortuneTellerDetailClickListener(activity, 2));
					activity.pauseButton.setOnClickListener(new FortuneTellerDetailClickListener(activity, 3));
				}
			}
		}

		TextView introduceTextView;
		introduceTextView = (TextView) view.findViewById(R.id.introduceTextView);

		long tellerId = this.teller.getId();
		// The preference holds a JSON array of teller ids, for example [12,40]; any parse failure
		// leaves the list empty, so no teller gets auto-linked URLs.
		String json = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("PRELOAD_ASSETS_TELLER_IDS", "");

		ArrayList<Long> targetIds;
		try {
			JSONArray jsonArray;
			jsonArray = new JSONArray(json);
			targetIds = new ArrayList<Long>();
			for (int i = 0; i < jsonArray.length(); i++) {
				targetIds.add(jsonArray.getLong(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
			targetIds = new ArrayList<Long>();
		}

		// 対象テラーの場合は、URLの自動リンクを許可する
		if (targetIds.contains(tellerId)) {
			// The auto-link mask takes effect when text is set, so it must come before setText.
			introduceTextView.setAutoLinkMask(Linkify.WEB_URLS);
		}

		introduceTextView.setText(this.teller.getAbout());

		UrlLinkMovement movement = new UrlLinkMovement();
		// The movement method is given its owner before it is installed on the text view.
		movement.owner = new w00(this, 16);
		introduceTextView.setMovementMethod(movement);

		if (this.teller.getFortuneTellingMethods() != null) {
			if (this.teller.getFortuneTellingMethods().size() != 0) {
				if (this.getView() != null) {
					StringBuilder stringBuilder = new StringBuilder();
					for (FortuneTellingPoint point : (java.util.List<FortuneTellingPoint>) this.teller.getFortuneTellingMethods()) {
						// Each name gets a trailing separator that substring then removes, so
						// names A and B become "A・B".
						stringBuilder.append(point.getName() + "・");
					}

					// A null or empty list leaves the methods view untouched.
					if (stringBuilder.length() > 0) {
						String titleString = stringBuilder.substring(0, stringBuilder.length() - 1);
						TextView methodsTextView = (TextView) this.getView().findViewById(R.id.methodsTextView);
						methodsTextView.setText(titleString);
					}
				}
			}
		}

		if (this.teller.getFortuneTellingRegions() != null) {
			if (this.teller.getFortuneTellingRegions().size() != 0) {
				if (this.getView() !=null) {
					StringBuilder stringBuilder = new StringBuilder();
					for (FortuneTellingPoint point : (java.util.List<FortuneTellingPoint>) this.teller.getFortuneTellingRegions()) {
						stringBuilder.append(point.getName() + "・");
					}

					if (stringBuilder.length() > 0) {
						String titleString = stringBuilder.substring(0, stringBuilder.length() - 1);
						TextView regionsTextView = (TextView) this.getView().findViewById(R.id.regionsTextView);
						regionsTextView.setText(titleString);
					}
				}
			}
		}

		if (this.teller.getTellingStyles() != null) {
			if (this.teller.getTellingStyles().size() != 0) {
				if (this.getView() != null) {

					// Styles and karte infos reveal their title and text only when the list is
					// non-empty; otherwise both keep their layout visibility.
					TextView styleTitle = (TextView) this.getView().findViewById(R.id.tellerStyleTitle);
					styleTitle.setVisibility(View.VISIBLE);
					TextView stylesTextView = (TextView) this.getView().findViewById(R.id.stylesTextView);
					stylesTextView.setVisibility(View.VISIBLE);

					StringBuilder stringBuilder = new StringBuilder();
					for (FortuneTellingPoint point : (java.util.List<FortuneTellingPoint>) this.teller.getTellingStyles()) {
						stringBuilder.append(point.getName() + "・");
					}

					if (stringBuilder.length() > 0) {
						String stylesString = "";
						stylesString = stringBuilder.substring(0, stringBuilder.length() - 1);
						stylesTextView.setText(stylesString);
					}
				}
			}
		}

		if (this.teller.getFortuneTellingKarteInfos() != null) {
			if (this.teller.getFortuneTellingKarteInfos().size() != 0) {
				if (this.getView() !=null) {

					TextView infosTitle = (TextView) this.getView().findViewById(R.id.tellerKarteInfosTitle);
					infosTitle.setVisibility(View.VISIBLE);
					TextView infosTextView = (TextView) this.getView().findViewById(R.id.karteInfosTextView);
					infosTextView.setVisibility(View.VISIBLE);

					StringBuilder stringBuilder = new StringBuilder();
					for (FortuneTellingPoint point : (java.util.List<FortuneTellingPoint>) this.teller.getFortuneTellingKarteInfos()) {
						stringBuilder.append(point.getName() + "・");
					}

					if (stringBuilder.length() > 0) {
						String infoString = stringBuilder.substring(0, stringBuilder.length() - 1);
						infosTextView.setText(infoString);
					}
				}
			}
		}

		// External links are shown only in full mode; overview mode skips the whole section.
		if (!this.overview) {
			if (this.teller.getTellerExternalLinks() != null) {
				if (this.teller.getTellerExternalLinks().size() != 0) {
					if (this.getView() !=null) {

						LinearLayout allSnsLayout = (LinearLayout) this.getView().findViewById(R.id.llSns);
						LinearLayout allLinksLayout = (LinearLayout) this.getView().findViewById(R.id.llTellerExternalLinks);
						// Each recognized type reveals its own row and its section container; if a
						// type appears twice, the later link's text replaces the earlier one.
						for (TellerExternalLink link : (java.util.List<TellerExternalLink>) this.teller.getTellerExternalLinks()) {

							// The string switch matches case-sensitively, so a type such as
							// "youtube" matches no case and is skipped.
							switch (link.getType()) {
								case "HP":

									// HP and BLOG go under the external links section, while
									// YouTube, Twitter and Instagram go under the SNS section.
									allLinksLayout.setVisibility(View.VISIBLE);
									LinearLayout hpLayout = (LinearLayout) this.getView().findViewById(R.id.llHPTitle);
									hpLayout.setVisibility(View.VISIBLE);
									TextView hpTextView = (TextView) this.getView().findViewById(R.id.hpTextView);
									hpTextView.setVisibility(View.VISIBLE);
									hpTextView.setText(link.getLink());
									break;

								case "BLOG":

									allLinksLayout.setVisibility(View.VISIBLE);
									LinearLayout blogLayout = (LinearLayout) this.getView().findViewById(R.id.llBlogTitle);
									blogLayout.setVisibility(View.VISIBLE);
									TextView blogTextView = (TextView) this.getView().findViewById(R.id.blogTextView);
									blogTextView.setVisibility(View.VISIBLE);
									blogTextView.setText(link.getLink());
									break;

								case "YouTube":
									allSnsLayout.setVisibility(View.VISIBLE);
									LinearLayout youtubeLayout = (LinearLayout) this.getView().findViewById(R.id.llYoutubeTitle);
									youtubeLayout.setVisibility(View.VISIBLE);
									TextView youtubeTextView = (TextView) this.getView().findViewById(R.id.youtubeLink);
									youtubeTextView.setVisibility(View.VISIBLE);
									youtubeTextView.setText(link.getLink());
									break;

								case "Twitter":
									allSnsLayout.setVisibility(View.VISIBLE);
									LinearLayout twitterLayout = (LinearLayout) this.getView().findViewById(R.id.llTwitterTitle);
									twitterLayout.setVisibility(View.VISIBLE);
									TextView twitterTextView = (TextView) this.getView().findViewById(R.id.twitterLink);
									twitterTextView.setVisibility(View.VISIBLE);
									twitterTextView.setText(link.getLink());
									break;

								case "Instagram":
									allSnsLayout.setVisibility(View.VISIBLE);
									LinearLayout instagramLayout = (LinearLayout) this.getView().findViewById(R.id.llInstagramTitle);
									instagramLayout.setVisibility(View.VISIBLE);
									TextView instagramTextView = (TextView) this.getView().findViewById(R.id.instagramLink);
									instagramTextView.setVisibility(View.VISIBLE);
									instagramTextView.setText(link.getLink());
									break;
							}
						}
					}
				}
			}
		}
	}
}
