/*
 * Adapts one dialog call and its share content to ParameterProvider. getBundle goes through
 * ShareBundleFactory and getParameters through ShareParameterFactory. Both use the call's id, the
 * content and a fixed false flag, and both are rebuilt on every call.
 */
package sharing;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;

import flow.DialogCall;
import flow.ParameterProvider;

import params.ShareBundleFactory;
import params.ShareParameterFactory;

public final class ShareBundleSource implements ParameterProvider {

    public final DialogCall source;
    public final ShareContent content;

    public ShareBundleSource(DialogCall source, ShareContent content) {
        this.source = source;
        this.content = content;
    }

    @Override
    public final Bundle getBundle() {
        return ShareBundleFactory.create(source.getCallId(), content, false);
    }

    @Override
    public final Bundle getParameters() {
        return ShareParameterFactory.create(source.getCallId(), content, false);
    }
}
