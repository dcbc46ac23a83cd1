/*
 * Stream predicate that keeps FortuneTellingPoints of one type. Selectors 0 and 3 match
 * "fortune_telling_region", 1 and 4 match "fortune_telling_style", and 2, 5 and any other value
 * match "fortune_telling_method".
 */
package jp.veltador.dallaren;

import java.util.function.Predicate;

import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import jp.veltador.dallaren.fragment.CategorySearchFragment;

public final class FortuneTellingPointFilter implements Predicate {

    /**
     * Fixed at construction; negatives and values above 5 fall to the method match.
     */
    public final int selector;

    public FortuneTellingPointFilter(int i) {
        this.selector = i;
    }

    @Override
    public final boolean test(Object obj) {
        // Matching is exact, case-sensitive equality on getType(), so a point whose type is null
        // throws NullPointerException.
        switch (selector) {
            case 0:
                return ((FortuneTellingPoint) obj).getType().equals("fortune_telling_region");
            case 1:
                return ((FortuneTellingPoint) obj).getType().equals("fortune_telling_style");
            case 2:
                return ((FortuneTellingPoint) obj).getType().equals("fortune_telling_method");
            case 3:
                FortuneTellingPoint fortuneTellingPoint = (FortuneTellingPoint) obj;
                SearchScope searchScope = CategorySearchFragment.searchScope;
                return fortuneTellingPoint.getType().equals("fortune_telling_region");
            case 4:
                FortuneTellingPoint fortuneTellingPoint2 = (FortuneTellingPoint) obj;
                SearchScope searchScope2 = CategorySearchFragment.searchScope;
                return fortuneTellingPoint2.getType().equals("fortune_telling_style");
            default:
                FortuneTellingPoint fortuneTellingPoint3 = (FortuneTellingPoint) obj;
                SearchScope searchScope3 = CategorySearchFragment.searchScope;
                return fortuneTellingPoint3.getType().equals("fortune_telling_method");
        }
    }
}
