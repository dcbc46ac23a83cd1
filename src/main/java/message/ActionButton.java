package message;

/** The button of an in-app message: its text and colour. */
public final class ActionButton {
    public final String text;
    public final String buttonHexColor;

    public ActionButton(String text, String buttonHexColor) {
        this.text = text;
        this.buttonHexColor = buttonHexColor;
    }
}
