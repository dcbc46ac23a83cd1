/*
 * Runnable that stores a MoviePlayerListener at construction; run does not use it and throws.
 */
package com.elvovia.ad.internal.movie;

public final class MovieStopTask implements Runnable {
  public MovieStopTask(MoviePlayerListener ww) {
     this.playerCallbacks = ww;
  }

  @Override
  public void run() {
    throw null;
  }

  public final MoviePlayerListener playerCallbacks;
}
