/*
 * Lets a host activity hear when NewsListFragment reports a news item as read.
 */
package jp.veltador.dallaren.fragment;

public interface NewsReadListener {

    public abstract void onNewsRead();
}
