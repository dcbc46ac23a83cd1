package bindings;

import display.DisplayWindowManager;

/** A message that the user may swipe away; its dialog view (b) takes the swipe. */
public interface SwipeableBinding extends DisplayWindowManager.Binding {
}
