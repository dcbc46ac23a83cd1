package consent;

/** Whether WebView.evaluateJavascript works on this device; null until it was tried once. */
public final class JavascriptSupport {
    public static Boolean evaluateSupported;

    private JavascriptSupport() {
    }
}
