/*
 * Joins FusionRequester with an RxJava Disposable, adding no members of its own.
 */
package app.fusion;

import io.reactivex.disposables.Disposable;

public interface FusionHost extends FusionRequester, Disposable {
}
