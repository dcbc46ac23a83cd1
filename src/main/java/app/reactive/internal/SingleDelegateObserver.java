/*
 * Single observer that forwards each event to next, with kind choosing where target is used.
 */
package app.reactive.internal;

import com.bumptech.glide.c_2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import o9.a_2;

/**
 * Passes single events on to the next observer. Kind 0 replaces the disposable held by the target,
 * kind 1 calls the target's consumer on errors and any other kind calls it on success.
 */
public final class SingleDelegateObserver implements SingleObserver{

    /**
     * Fixed at construction. target must be an AtomicReference for kind 0, and an a_2 whose d
     * field is a Consumer for any other kind.
     */
    public final int kind;
    public final Object target;
    public final SingleObserver next;

    public SingleDelegateObserver(Object target, SingleObserver next, int kind) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        switch (kind){
            case 0:
                // In kind 0, next never receives onSubscribe from this observer; the disposable
                // goes only into target.
                DisposableHelper.replace((AtomicReference) target, d);
                break;
            case 1:
                next.onSubscribe(d);
                break;
            default:
                next.onSubscribe(d);
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (kind){
            case 0:
                next.onError(e);
                break;
            case 1:
                Throwable ex;
                // A consumer failure does not hide the original error: c_2.p receives the
                // consumer's error, and both errors travel on together as a CompositeException.
                try {
                    ((Consumer) ((a_2) target).d).accept(e);
                    ex = e;
                } catch (Throwable t2) {
                    c_2.p(t2);
                    ex = new CompositeException(e, t2);
                }
                next.onError(ex);
                break;
            default:
                next.onError(e);
        }

    }

    @Override
    public final void onSuccess(Object value) {
        switch (kind){
            case 0:
                next.onSuccess(value);
                break;
            case 1:
                next.onSuccess(value);
                break;
            default:
                // The consumer runs before next sees the value. If it throws, next gets onError
                // with that error instead of onSuccess.
                try {
                    ((Consumer) ((a_2) target).d).accept(value);
                } catch (Throwable t) {
                    c_2.p(t);
                    next.onError(t);
                    return;
                }

                next.onSuccess(value);
        }
    }


}
