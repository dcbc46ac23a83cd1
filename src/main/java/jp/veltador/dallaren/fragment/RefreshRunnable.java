/*
 * Runnable that calls DiagnosisTopFragment.startShineAnimation on the fragment it was built with.
 * The action number only picks a switch branch, and every value, 0 or any other, makes that same
 * call.
 */
package jp.veltador.dallaren.fragment;

public final class RefreshRunnable implements Runnable {
    public final int action;
    public final DiagnosisTopFragment owner;

    public RefreshRunnable(DiagnosisTopFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        DiagnosisTopFragment diagnosisTopFragment = this.owner;
        switch (i) {
            case 0:
                DiagnosisTopFragment.startShineAnimation(diagnosisTopFragment);
                return;
            default:
                DiagnosisTopFragment.startShineAnimation(diagnosisTopFragment);
                return;
        }
    }
}
