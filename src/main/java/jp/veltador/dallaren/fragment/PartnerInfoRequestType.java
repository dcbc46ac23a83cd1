/*
 * Names two kinds of partner info request: a normal one and one for the first partner info.
 */
package jp.veltador.dallaren.fragment;

public enum PartnerInfoRequestType {
    TYPE_NORMAL,
    TYPE_REQUEST_FIRST_PARTNER_INFO
}
