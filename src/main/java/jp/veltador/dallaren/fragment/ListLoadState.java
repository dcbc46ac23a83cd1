/*
 * Names three states of loading a paged list: data needed, a next page available, or completed.
 */
package jp.veltador.dallaren.fragment;

public enum ListLoadState {
    NeedData,
    HasNextPage,
    Completed
}
