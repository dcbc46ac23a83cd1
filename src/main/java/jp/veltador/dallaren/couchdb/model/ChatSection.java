/*
 * Gson model of one chat listing section: a type key, a display name and its fortune tellers. The
 * constants pair each known section type with a fixed Japanese heading, for the waiting, new-face,
 * popularity and review-score sections.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ChatSection
{	
	@Expose
	@SerializedName("type")
	private String mType;
	
	@Expose
	@SerializedName("name")
	private String mName;

	public static final String TYPE_WAITING = "waiting";
	public static final String NAME_WAITING = "受付中の先生";

    public static final String TYPE_NEW_FACE = "ranking_new_face";
    public static final String NAME_RANKING_NEW_FACE = "新しく追加された先生";

	public static final String TYPE_RANKING_POPULAR = "ranking_popular";
	public static final String NAME_RANKING_POPULAR = "人気ランキング";
	
	public static final String TYPE_RANKING_REVIEW_SCORE = "ranking_review_score";
	public static final String NAME_RANKING_REVIEW_SCORE = "星評価ランキング";
	
	@Expose
	@SerializedName("fortune_tellers")
	private ArrayList<FortuneTellerShort> mFortuneTellers;
	
}
