/*
 * Serves the +1 icons from the app's own resources, turning each index into a resource id with
 * AvailableDrawableProvider.iconId in the app's package.
 */
package app.fallback;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.provider.AvailableDrawableProvider;
import app.ui.tap.DrawableProvider;

/**
 * Gives the +1 button icons from the app's own resources, under the names Play services uses.
 */
public final class FallbackDrawableProvider implements DrawableProvider {
    private final Context context;

    public FallbackDrawableProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailable() {
        // Only index 0 is probed, and an id of 0 is taken as the icons being absent.
        return AvailableDrawableProvider.iconId(context.getResources(), context.getPackageName(), 0) != 0;
    }

    @Override
    public Drawable getDrawable(int index) {
        // The null theme loads the drawable without theme attributes.
        return context.getResources().getDrawable(
                AvailableDrawableProvider.iconId(context.getResources(), context.getPackageName(), index), null);
    }
}
