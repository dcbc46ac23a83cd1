package jp.veltador.dallaren.view;

/**
 * A pager adapter that names its tabs for PagerSlidingTabStrip.
 */
public interface CountTabAdapter {
    String getPageName(int position);
}
