package jp.veltador.dallaren;

/**
 * How a consultation with a teller takes place: by chat, telephone or mail, or unknown when the
 * server names another way.
 */
public enum ContactType {
    chat,
    telephone,
    mail,
    unknown
}
