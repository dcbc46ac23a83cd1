package jp.veltador.dallaren.fragment;

import java.util.List;
import java.util.function.Predicate;

import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import sharing.ClickHandler;

/**
 * Keeps the points that are selected on the category search the click handler belongs to:
 * kind 0 its regions, 1 its styles, any other kind its methods.
 */
public final class PointFilterPredicate implements Predicate {

    public final ClickHandler handler;

    public final int kind;

    public PointFilterPredicate(ClickHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        CategorySearchFragment fragment = (CategorySearchFragment) handler.target;
        List<Long> selected = kind == 0 ? fragment.selectedRegions : kind == 1 ? fragment.selectedStyles : fragment.selectedMethods;
        return selected.contains(((FortuneTellingPoint) obj).getId());
    }
}
