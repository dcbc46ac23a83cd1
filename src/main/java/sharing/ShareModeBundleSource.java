/*
 * Builds share bundles for one dialog call, like ShareBundleSource, but passes the caller's
 * allowNative flag through to ShareBundleFactory and ShareParameterFactory. The stored mode
 * selects a switch case, and every case, including default, makes the same factory call. The
 * result therefore depends only on the call's id, the content and the flag.
 */
package sharing;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;

import flow.DialogCall;
import flow.ParameterProvider;

import params.ShareBundleFactory;
import params.ShareParameterFactory;

public final class ShareModeBundleSource implements ParameterProvider {

    /**
     * Any int is accepted. Values other than 0 and 1 take the default branch.
     */
    public final int mode;
    public final DialogCall source;
    public final ShareContent content;
    /**
     * Passed unchanged as the boolean argument to both factories.
     */
    public final boolean allowNative;

    public ShareModeBundleSource(DialogCall source, ShareContent content, boolean allowNative, int mode) {
        this.mode = mode;
        this.source = source;
        this.content = content;
        this.allowNative = allowNative;
    }

    @Override
    public final Bundle getBundle() {
        Bundle bundle;
        int mode = this.mode;
        boolean allowNative = this.allowNative;
        ShareContent content = this.content;
        DialogCall source = this.source;

        // Mode 0 returns directly and the other cases go through a local, but all three build the
        // bundle from the same three values.
        switch (mode) {
            case 0:
                return ShareBundleFactory.create(source.getCallId(), content, allowNative);
            case 1:
                bundle = ShareBundleFactory.create(source.getCallId(), content, allowNative);
                return bundle;
            default:
                bundle = ShareBundleFactory.create(source.getCallId(), content, allowNative);
                return bundle;
        }
    }
    
    @Override
    public final Bundle getParameters() {
        Bundle bundle;
        int mode = this.mode;
        boolean allowNative = this.allowNative;
        ShareContent content = this.content;
        DialogCall source = this.source;
        
        // Mirrors getBundle, with ShareParameterFactory in place of ShareBundleFactory.
        switch (mode) {
            case 0:
                return ShareParameterFactory.create(source.getCallId(), content, allowNative);
            case 1:
                bundle = ShareParameterFactory.create(source.getCallId(), content, allowNative);
                return bundle;
            default:
                bundle = ShareParameterFactory.create(source.getCallId(), content, allowNative);
                return bundle;
        }
    }
}
