/*
 * Sends one analytics record when run, chosen by mode: mode 0 goes through trackAnalyticsEvent and
 * any other mode through trackEvent, each with its own fixed label.
 */
package jp.veltador.dallaren;

import app.net.stream.AbstractStream;

public final class GiftMessageLogRunnable implements Runnable {
    public final int mode;

    public GiftMessageLogRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // MultiActionClickListener mode 8 posts this mode with a 1000 ms delay while
                // closing the gift thanks screen.
                AbstractStream.trackAnalyticsEvent("\u9589\u3058\u308b\uff08\u3010\u753b\u9762\u3011\u30ae\u30d5\u30c8\u304a\u793c\u30e1\u30c3\u30bb\u30fc\u30b8\uff08\u8a55\u4fa1\u5f8c\uff09\uff09");
                break;
            default:
                AbstractStream.trackEvent("\u5360\u3044\u5e2b\u8a73\u7d30_\u30ae\u30d5\u30c8_\u304a\u793c\u30e1\u30c3\u30bb\u30fc\u30b8");
                break;
        }
    }
}
