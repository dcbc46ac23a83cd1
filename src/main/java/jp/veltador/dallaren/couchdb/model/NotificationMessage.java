package jp.veltador.dallaren.couchdb.model;

/**
 * One message of a Notification's list. The list is filled by no JSON and read by no screen, so
 * the class carries no values.
 */
public class NotificationMessage {
}
