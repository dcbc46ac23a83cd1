/*
 * Pairs a chat-menu entry type from the TYPE enum with an int image value; both are fixed at
 * construction and read through getters.
 */
package jp.veltador.dallaren.couchdb.model;

public class MenuInChatModel {
    private TYPE type;
    private int image;

    public MenuInChatModel(TYPE type, int image) {
        this.type = type;
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public TYPE getType() {
        return type;
    }

    public enum TYPE {
        NONE, USER_PROFILE, TELLER_DETAIL, CHAT_CHANCE, EXTERNAL_PAYMENT
    }

    @Override
    public String toString() {
        return "MenuInChatModel{" +
                "type=" + type +
                ", image=" + image +
                '}';
    }
}
