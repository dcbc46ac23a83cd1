package com.google.firebase.messaging;

import android.app.Activity;

import com.android.billingclient.api.d0_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.CompletionCallback;
import app.api.ErrorAwareCallback;
import app.util.ImageLoader;
import jp.veltador.dallaren.MultiResponseHandler;
import jp.veltador.dallaren.RegisterConfirmClickListener;
import jp.veltador.dallaren.RegisterInfoEditActivity;
import jp.veltador.dallaren.UserRegisterActivity;
import jp.veltador.dallaren.communications.IxrerexException;

/**
 * Holds a step's parts (g, c, d_3 and f) for the step that follows, by mode. 19 and 20 hear the
 * check of a new password (on RegisterInfoEditActivity g) and of a new account's mail address
 * and password (on UserRegisterActivity g), the three texts in c, d_3 and f: a passed check asks
 * the user to confirm, a failed one shows the message of each field. 22 carries a batch of
 * purchases to the next batch. 17 is a worker that runs tasks one after another on its own
 * thread, which g marks. Any other mode holds an empty list in f.
 */
public final class s implements CompletionCallback, ErrorAwareCallback {
    public final int mode;
    public Object g;
    public Object c;
    public Object d_3;
    public Object f;

    public s(Object g, Object c, Object d_3, Object f, int mode) {
        this.mode = mode;
        this.g = g;
        this.c = c;
        this.d_3 = d_3;
        this.f = f;
    }

    public s(int mode) {
        this.mode = mode;
        if (mode == 17) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            this.g = new ThreadLocal<Boolean>();
            this.c = executor;
            executor.execute(new d0_2(this, 17));
        } else {
            this.f = new ArrayList<>();
        }
    }

    /** Runs the task on the worker's thread, at once when already on it. */
    public final void k(Runnable task) {
        if (Boolean.TRUE.equals(((ThreadLocal<?>) g).get())) {
            task.run();
        } else {
            ((ExecutorService) c).execute(task);
        }
    }

    @Override
    public void onResult(Object result) {
        if (mode == 19) {
            RegisterInfoEditActivity activity = (RegisterInfoEditActivity) g;
            RegisterInfoEditActivity.clearPasswordErrors(activity);
            confirm(activity, 0);
        } else {
            UserRegisterActivity activity = (UserRegisterActivity) g;
            UserRegisterActivity.clearErrors(activity);
            confirm(activity, 1);
        }
    }

    final void confirm(Activity activity, int kind) {
        if (!activity.isFinishing()) {
            ImageLoader.showConfirmDialog(activity, "この内容で登録しますか？", "はい",
                    new RegisterConfirmClickListener(this, (String) c, (String) d_3, (String) f, kind), "いいえ", true);
        }
    }

    @Override
    public void onStart() {
    }

    /** The fields' messages show as the saving request's would. */
    @Override
    public void onError(IxrerexException error) {
        new MultiResponseHandler(mode == 19 ? 6 : 10, this, null).onError(error);
    }
}
