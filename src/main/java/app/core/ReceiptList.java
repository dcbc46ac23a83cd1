package app.core;

/** The store of a session's receipts. */
public interface ReceiptList {
}
