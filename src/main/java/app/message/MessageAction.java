package app.message;

import message.ActionButton;

/**
 * What tapping an in-app message does: the address it opens, and the button it is shown on.
 */
public final class MessageAction {
    public final String url;
    public final ActionButton button;

    public MessageAction(String url, ActionButton button) {
        this.url = url;
        this.button = button;
    }
}
