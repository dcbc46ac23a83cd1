/*
 * Single notification method with no arguments and no result; implementers decide what it
 * triggers.
 */
package jp.veltador.dallaren.fragment;

public interface SimpleCallback {
  public void onNewsRead();
}
