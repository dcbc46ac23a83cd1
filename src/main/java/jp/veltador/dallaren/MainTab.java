/*
 * Five main tabs, each carrying a fixed position from 0 to 4 in declaration order.
 */
package jp.veltador.dallaren;

public enum MainTab {

    HOME(0), SEARCH(1), HISTORY(2), MESSAGE(3), MENU(4);

    private int position;

    MainTab(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
