/*
 * Enumeration with two constants, NORMAL and SEARCH, used to select a mode.
 */
package jp.veltador.dallaren.fragment;

public enum SearchMode {
	NORMAL,
	SEARCH
}
