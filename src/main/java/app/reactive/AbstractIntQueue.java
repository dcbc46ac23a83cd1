/*
 * Abstract FusionCoordinator base whose own state is the inherited AtomicInteger value; offer is
 * final and always throws UnsupportedOperationException.
 */
package app.reactive;

import app.fusion.FusionCoordinator;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractIntQueue extends AtomicInteger implements FusionCoordinator {
  private static final long serialVersionUID = -6671519529404341862L;

  @Override
  public final boolean offer(Object e) {
    throw new UnsupportedOperationException("Should not be called!");
  }
}
