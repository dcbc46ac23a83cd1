/*
 * Two-method callback contract: a start notice and an untyped result object.
 */
package app.api;

public interface CompletionCallback
{
   void onResult(Object result);

   void onStart();
}
