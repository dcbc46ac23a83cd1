/*
 * Maps an option number, fixed at construction, to a ranking value and passes it to the owning
 * RankingBottomSheet after dismissing that sheet. Options 0–2 pick MailRankingType when the
 * sheet's type is 3 and RankingType2 otherwise. Options 3–6 pick SearchRankingType, 7–10 pick
 * RankingType, and every other number falls through to RankingType.Campaign.
 */
package app.dialog;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
    
    public final int filterOption;
    public final RankingBottomSheet dialog;

    public FilterClickListener(RankingBottomSheet dialog, int filterOption) {
        this.filterOption = filterOption;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RankingBottomSheet   dialog;

        switch (this.filterOption) {
            case 0:
                // Each branch dismisses before it calls onItemSelected, so the sheet is already
                // closing when the selection is handled.
                dialog = this.dialog;
                dialog.dismiss();
                // Example: with dialog.type 3 this sends MailRankingType.Waiting, and with type 0
                // or any other value it sends RankingType2.Waiting.
                dialog.onItemSelected(dialog.type == 3 ? jp.veltador.dallaren.fragment.MailRankingType.Waiting : jp.veltador.dallaren.fragment.RankingType2.Waiting);
                return;
            case 1:
                dialog = this.dialog;
                dialog.dismiss();
                dialog.onItemSelected(dialog.type == 3 ? jp.veltador.dallaren.fragment.MailRankingType.Popular : jp.veltador.dallaren.fragment.RankingType2.Popular);
                return;
            case 2:
                dialog = this.dialog;
                dialog.dismiss();
                dialog.onItemSelected(dialog.type == 3 ? jp.veltador.dallaren.fragment.MailRankingType.Campaign : jp.veltador.dallaren.fragment.RankingType2.Campaign);

                return;
            case 3:
                dialog = this.dialog;
                dialog.dismiss();
                // Options 3–6 ignore dialog.type and always send a SearchRankingType value.
                dialog.onItemSelected(SearchRankingType.Recommend);
                return;
            case 4:
                dialog = this.dialog;
                dialog.dismiss();
                dialog.onItemSelected(SearchRankingType.Review);
                return;
            case 5:
                dialog = this.dialog;
                dialog.dismiss();
                dialog.onItemSelected(SearchRankingType.History);
                return;
            case 6:
                dialog = this.dialog;
                dialog.dismiss();
                dialog.onItemSelected(SearchRankingType.Point);
                return;
            case 7:
                dialog = this.dialog;
                dialog.dismiss();
                // Options 7–10 also ignore dialog.type.
                dialog.onItemSelected(jp.veltador.dallaren.fragment.RankingType.Waiting);
                return;
            case 8:
                dialog = this.dialog;
                dialog.dismiss();
                dialog.onItemSelected(jp.veltador.dallaren.fragment.RankingType.Popular);
                return;
            case 9:
                dialog = this.dialog;
                dialog.dismiss();
                dialog.onItemSelected(jp.veltador.dallaren.fragment.RankingType.NewFace);
                return;
            case 10:
                dialog = this.dialog;
                dialog.dismiss();
                dialog.onItemSelected(jp.veltador.dallaren.fragment.RankingType.ReviewScore);
                return;
            // Covers every option not listed above, negatives included, so an unexpected number
            // still produces RankingType.Campaign instead of doing nothing.
            default:
                dialog = this.dialog;
                dialog.dismiss();
                dialog.onItemSelected(jp.veltador.dallaren.fragment.RankingType.Campaign);
                break;
        }
    }
}
