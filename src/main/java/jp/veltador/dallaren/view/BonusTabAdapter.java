package jp.veltador.dallaren.view;

/**
 * A pager adapter whose tabs PagerSlidingTabStrip titles with the adapter's page titles.
 */
public interface BonusTabAdapter {
}
