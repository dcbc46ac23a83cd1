/*
 * Marker subtype of CompletionCallback that declares no methods of its own.
 */
package app.api;

public interface ChatCallback extends CompletionCallback
{
}
