/*
 * Marker subtype of CompletionCallback, declaring nothing beyond the inherited methods.
 */
package app.api;

public interface ListCallback extends CompletionCallback
{
}
