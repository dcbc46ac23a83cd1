/*
 * Callback with separate hooks for an untyped result and an IxrerexException.
 */
package app.api;

import jp.veltador.dallaren.communications.IxrerexException;

public interface ErrorAwareCallback
{
   void onError(IxrerexException error);

   void onResult(Object result);
}
