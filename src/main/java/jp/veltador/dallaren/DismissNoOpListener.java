/*
 * Only keeps the owner it is given; the int constructor argument is not stored anywhere.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

/**
 * 閉じられても何もしないリスナ
 */
public final class DismissNoOpListener implements DialogInterface.OnDismissListener {

  public final Object owner;

  public DismissNoOpListener(Object owner, int i) {
    this.owner = owner;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
  }
}
