/*
 * Keeps a ViewGroup container in a HolderBase built with the value 3; both constructors store the
 * container in the same way.
 */
package app.res.empty;

import android.view.ViewGroup;

import app.view.HolderBase;

import java.util.ArrayList;

public final class ViewGroupHolder extends HolderBase {
  public final ViewGroup container;

  public ViewGroupHolder(ViewGroup container) {
    super(3);
    new ArrayList<>();
    this.container = container;
  }

  public ViewGroupHolder(ViewGroup container, int variant) {
    super(3);
    new ArrayList<>();
    this.container = container;
  }
}
