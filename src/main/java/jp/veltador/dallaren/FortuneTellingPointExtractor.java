/*
 * Stream mapping function chosen by selector. Values 0 to 5 map a FortuneTellingPoint to its id, 6
 * maps a List to a Stream of its elements, and any other value maps a FortuneTellingPoint to its
 * global index.
 */
package jp.veltador.dallaren;

import j$.util.Collection$_EL;

import java.util.List;
import java.util.function.Function;

import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;

public final class FortuneTellingPointExtractor implements Function {

    public final int selector;

    public FortuneTellingPointExtractor(int i) {
        this.selector = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return ((FortuneTellingPoint) obj).getId();
            case 1:
                return ((FortuneTellingPoint) obj).getId();
            case 2:
                return ((FortuneTellingPoint) obj).getId();
            case 3:
                return ((FortuneTellingPoint) obj).getId();
            case 4:
            case 5:
                return ((FortuneTellingPoint) obj).getId();
            case 6:
                // Here the input must be a List rather than a FortuneTellingPoint, or the cast
                // throws.
                return Collection$_EL.stream((List) obj);
            default:
                return ((FortuneTellingPoint) obj).getGlobalIndex();
        }
    }
}
