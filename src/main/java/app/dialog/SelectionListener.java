/*
 * Callback that receives the enum value chosen in RankingBottomSheet.
 */
package app.dialog;

public interface SelectionListener<T extends Enum> {
    public void onSelected(T selectedEnum);
}
