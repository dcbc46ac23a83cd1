/*
 * Two paging states: another page can still be loaded, or loading has finished.
 */
package jp.veltador.dallaren.fragment;

public enum LoadState {

    // 次読み込み可能
    HasNextPage,

    // 次読み込みしない
    Completed,
}
