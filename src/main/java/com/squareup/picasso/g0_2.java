/*
 * Holds a cache reference and a set of long and int counters, and turns them into an h0_2 snapshot
 * through a(). The constructor starts a background HandlerThread and posts a tw0 message due after
 * 1000 ms on its looper. It then builds a DispatchHandler on that same looper, bound to this
 * object.
 */
package com.squareup.picasso;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.internal.ads.o_2;
import com.google.android.gms.internal.ads.tw0;

import app.dispatch2.DispatchHandler;

public final class g0_2 {
  public final o_2 a;

  public long c;
  public long d;
  public long e;
  public long f;
  public long g;
  public long h;
  public long i;
  public long j;
  public int k;
  public int l;
  public int m;

  public final DispatchHandler b;

  public g0_2(o_2 cache) {
    this.a = cache;

    HandlerThread statsThread = new HandlerThread("Picasso-Stats", Process.THREAD_PRIORITY_BACKGROUND);
    statsThread.start();
    Looper statsLooper = statsThread.getLooper();
    StringBuilder keyBuilder = j0_2.a;
    tw0 handler = new tw0(statsLooper, 3);
    handler.sendMessageDelayed(handler.obtainMessage(), 1000);

    b = new DispatchHandler(statsThread.getLooper(), this, 6);
  }

  public final h0_2 a() {
    int maxSize;
    // Only the size read holds the cache's monitor; a.b() and the counter reads below run outside
    // it.
    synchronized (a) {
      maxSize = a.a;
    }
    // The counters are passed as plain reads, and the snapshot is stamped with the current
    // wall-clock time.
    return new h0_2(maxSize, a.b(), c, d, e,
        f, g, h,
        i, j, k, l,
        m, System.currentTimeMillis());
  }

}
