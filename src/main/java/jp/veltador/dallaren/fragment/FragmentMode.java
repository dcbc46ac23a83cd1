/*
 * Enumerates four fragment modes; each ordinal follows declaration order.
 */
package jp.veltador.dallaren.fragment;

public enum FragmentMode {
	NORMAL,
	POINT_GET,
	SECOND_CHAT,
	NO_DISPLAY,
}
