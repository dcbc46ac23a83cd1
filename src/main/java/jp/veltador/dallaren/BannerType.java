/*
 * Lists the five banner kinds: normal, recommend, and voucher banner, confirm and reject.
 */
package jp.veltador.dallaren;

public enum BannerType { NORMAL, RECOMMEND, VOUCHER_BANNER, VOUCHER_CONFIRM, VOUCHER_REJECT}
