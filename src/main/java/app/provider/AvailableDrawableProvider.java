package app.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.ui.tap.DrawableProvider;

/**
 * Gives the +1 button icons that Google Play services ships, when it is installed: one per size
 * index, small, medium, tall, then standard.
 */
public final class AvailableDrawableProvider implements DrawableProvider {
    static final String[] ICON_NAMES = {"ic_plusone_small", "ic_plusone_medium", "ic_plusone_tall", "ic_plusone_standard"};
    private static final String PACKAGE = "com.google.android.gms";

    public final int kind;
    private Resources resources;

    public AvailableDrawableProvider(Context context, int kind) {
        this.kind = kind;
        try {
            resources = context.createPackageContext(PACKAGE, 0).getResources();
        } catch (PackageManager.NameNotFoundException e) {
            resources = null;
        }
    }

    @Override
    public boolean isAvailable() {
        return resources != null && iconId(resources, PACKAGE, 0) != 0;
    }

    @Override
    public Drawable getDrawable(int index) {
        return resources.getDrawable(iconId(resources, PACKAGE, index), null);
    }

    /** The id of the icon for index; an index past the list takes the standard icon. */
    public static int iconId(Resources resources, String packageName, int index) {
        String name = ICON_NAMES[Math.min(Math.max(index, 0), ICON_NAMES.length - 1)];
        return resources.getIdentifier(name, "drawable", packageName);
    }
}
