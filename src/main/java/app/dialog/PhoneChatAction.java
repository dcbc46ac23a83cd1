/*
 * Names three actions: favorite registration, phone chat request, and reject-or-timeout handling.
 */
package app.dialog;

public enum PhoneChatAction {
    FAVORITE_REGISTER_BTN,
    REQUEST_CHAT_PHONE_BTN,
    CHAT_REJECT_OR_TIMEOUT_CASE
}
