/*
 * RelativeLayout that uses a dialog theme style, looked up by name at runtime, as its default
 * style resource.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

public class CustomRelative extends RelativeLayout {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomRelative(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomRelative(Context context, AttributeSet attrs, int defStyle) {
        // The four-argument constructor needs API 21. getIdentifier returns 0 if the name is not
        // found, which means no style resource.
        super(context, attrs, defStyle, context.getResources().getIdentifier("android:style/Theme.Holo.Light.Dialog", null, null));
    }
}
