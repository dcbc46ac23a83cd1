package app.support;

import java.util.Collection;

/**
 * A fixed list of report parts (threads, frames, binaries, attributes).
 */
public final class ReportList extends ListWrapper {
    public ReportList(Collection items) {
        super(items);
    }
}
