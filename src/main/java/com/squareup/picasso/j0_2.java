package com.squareup.picasso;

/** The image loader's shared helpers: the builder that request keys are made in on the main thread. */
public final class j0_2 {
  /** Reused for every key built on the main thread, so it is only touched there. */
  public static final StringBuilder a = new StringBuilder();

  private j0_2() {
  }
}
