/*
 * A FlowSubscriber that also reports whether it accepts a value.
 */
package app.fusion;

import core.FlowSubscriber;

public interface FusionFilter extends FlowSubscriber {
    boolean accepts(final Object value);
}
