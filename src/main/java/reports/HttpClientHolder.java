package reports;

import app.guard.ExceptionGuard;

/** Loads the report settings of ApiClient again each time it runs. */
public final class HttpClientHolder implements Runnable {
    @Override
    public void run() {
        if (ExceptionGuard.isGuarded(ApiClient.class)) {
            return;
        }
        try {
            ApiClient.update();
        } catch (Throwable throwable) {
            ExceptionGuard.handle(ApiClient.class, throwable);
        }
    }
}
