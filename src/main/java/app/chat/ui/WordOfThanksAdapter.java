/*
 * Lists thank-you reviews with first, middle and last layouts and an optional trailing loading
 * row, using the same position-to-type scheme as the news timeline. The adapter owns its item
 * list, which starts empty with showLoading on, so the only initial row is the loading row. Bind
 * fills age, gender, date and text, picks a review-channel icon, rebuilds a five-star row from
 * three decoded star bitmaps and toggles the gift icon.
 */
package app.chat.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.WordOfThanks;

public final class WordOfThanksAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<WordOfThanks> items;
    public final Bitmap grayStar;
    public final Bitmap halfStar;
    public final Bitmap yellowStar;

    public boolean showLoading = false;


    /**
     * Constructor
     * @param context  Context
     */
    public WordOfThanksAdapter(final FragmentActivity context) {
        this.context = context;
        this.items = new ArrayList<>();
        // Overrides the field's false default, so a new adapter reports one loading row.
        this.showLoading = true;

        final Resources res = context.getResources();
        this.grayStar = BitmapFactory.decodeResource(res, R.drawable.ic_star_gray);
        this.halfStar = BitmapFactory.decodeResource(res, R.drawable.ic_star_half);
        this.yellowStar = BitmapFactory.decodeResource(res, R.drawable.ic_star_yellow);
    }



    @Override
    public int getItemCount() {
        if (this.showLoading) {
            // The extra row is the loading row at the end.
            return this.items.size() + 1;
        }
            return this.items.size();

    }

    @Override
    public long getItemId(final int position) {
        if (position < this.items.size()) {
            return this.items.get(position).getId();
        } else {
            // Only the loading position falls outside items, and it gets Integer.MIN_VALUE.
            return -2147483648L;
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // With 2 items and showLoading off, positions map to 0 and 2. With it on, they map to 0, 1
        // and 3. With no items and loading on, position 0 is type 3.
        if (this.items.size() != 0 && position == 0) {
            return 0;
        } else if (position < this.items.size() - (this.showLoading ? 0 : 1)) {
            return 1;
        } else if (!this.showLoading && position == this.items.size() - 1){
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The loading row has no item, and reading items at its position would be out of range.
        if(!(holder instanceof WordOfThanksViewHolder)) {
            return;
        }
        final WordOfThanks word = this.items.get(position);
        final WordOfThanksViewHolder wordHolder = (WordOfThanksViewHolder)holder;
        // An age of 30 shows as "30代".
        wordHolder.age.setText(word.getAge() + "代");

        final String gender = word.getGenderLabel();
        wordHolder.gender.setText(gender);

        wordHolder.createdText.setText(word.getCreatedText());
        wordHolder.content.setText(word.getContent());

        final String reviewType = word.getReviewType();
        // reviewIcon is null if the inflated layout lacks ivReviewIcon. Review types other than
        // the four listed leave the icon unchanged.
        if(wordHolder.reviewIcon != null && reviewType != null) {

            switch (reviewType) {
                case "unknown":
                    wordHolder.reviewIcon.setVisibility(View.GONE);
                    break;
                case "mail":
                    wordHolder.reviewIcon.setImageResource(R.drawable.ic_mail_review);
                    wordHolder.reviewIcon.setVisibility(View.VISIBLE);
                    break;
                case "fortune_telling":
                    wordHolder.reviewIcon.setImageResource(R.drawable.ic_chat_review);
                    wordHolder.reviewIcon.setVisibility(View.VISIBLE);
                    break;
                case "telephone":
                    wordHolder.reviewIcon.setImageResource(R.drawable.ic_phone_review);
                    wordHolder.reviewIcon.setVisibility(View.VISIBLE);
                    break;
            }
        }

        final double score = word.getReviewScore();

        // The stars are rebuilt on every bind so a recycled row does not add to the previous five.
        wordHolder.averageLayout.removeAllViews();
        for (int i = 0; i < 5; i++) {
            final ImageView imgView = new ImageView(wordHolder.averageLayout.getContext());
            // Full star when at least one point remains, half star for at least 0.5, otherwise
            // gray. A score of 3.5 gives three yellow stars, one half star and one gray star. A
            // score of 4.7 gives four yellow stars and one half star.
            if ((score - i) >= 1) {
                imgView.setImageBitmap(this.yellowStar);
            } else if((score - i) >= 0.5) {
                imgView.setImageBitmap(this.halfStar);
            } else {
                imgView.setImageBitmap(this.grayStar);
            }
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imgView.setLayoutParams(params);
            wordHolder.averageLayout.addView(imgView);
        }

        final boolean isHasGift = word.hasGift();
        final int visibility = isHasGift ? View.VISIBLE : View.GONE;
        wordHolder.giftIcon.setVisibility(visibility);



    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Types 0, 1 and 2 share WordOfThanksViewHolder on the first, middle and last layouts. Any
        // other type gets the loading layout.
        if (viewType == 1) {
            final View mainView = LayoutInflater.from(this.context).inflate(R.layout.word_of_thanks_item, parent, false);
            return new WordOfThanksViewHolder(mainView);
        } else if (viewType == 0){
            final View mainView = LayoutInflater.from(this.context).inflate(R.layout.word_of_thanks_item_first, parent, false);
            return new WordOfThanksViewHolder(mainView);
        } else if (viewType == 2){
            final View mainView = LayoutInflater.from(this.context).inflate(R.layout.word_of_thanks_item_last, parent, false);
            return new WordOfThanksViewHolder(mainView);
        } else {
            final View mainView = LayoutInflater.from(this.context).inflate(R.layout.loading_item, parent, false);
            return new LoadingViewHolder2(mainView);
        }

    }
}
