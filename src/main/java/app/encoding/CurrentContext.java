/*
 * Holds a static logger and a static per-thread value slot, both on a ConfirmDialogListener
 * subclass.
 */
package app.encoding;

import java.util.logging.Logger;

public final class CurrentContext extends ConfirmDialogListener {
  public static final Logger logger = Logger.getLogger(CurrentContext.class.getName());
  public static final ThreadLocal currentContext = new ThreadLocal();
}
