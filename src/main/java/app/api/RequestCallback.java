/*
 * Extends CompletionCallback with two error hooks, onError and onFatalError, each receiving an
 * IxrerexException.
 */
package app.api;

import jp.veltador.dallaren.communications.IxrerexException;

public interface RequestCallback extends CompletionCallback {
   void onStart();

   void onResult(Object result);

   void onError(IxrerexException error);

   void onFatalError(IxrerexException error);
}
