package jp.veltador.dallaren.view;

/**
 * The mission banner's states: the first mission open, points to collect, the second chat open.
 */
public enum BannerState {
    NORMAL, POINT_GET, SECOND_CHAT
}
