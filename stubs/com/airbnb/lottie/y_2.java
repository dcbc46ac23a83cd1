/* Stand-in for Lottie (its drawable, which the app names y_2): c is the animator, i_3 the tasks
 * waiting for a composition, h what to do once visible. */
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.utils.LottieValueAnimator;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class y_2 extends Drawable {
    public final LottieValueAnimator c = new LottieValueAnimator();
    public final ArrayList<Runnable> i_3 = new ArrayList<>();
    public x_2 h = x_2.NONE;

    /** Reads the animation's length from its JSON: (out point - in point) / frame rate. */
    public void setComposition(Context context, int rawRes) {
        long duration = 0L;
        try (InputStream in = context.getResources().openRawResource(rawRes);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
            double frameRate = json.optDouble("fr", 0);
            if (frameRate > 0) {
                duration = (long) ((json.optDouble("op", 0) - json.optDouble("ip", 0)) / frameRate * 1000);
            }
        } catch (Exception e) {
            duration = 0L;
        }
        c.setDuration(Math.max(duration, 0L));
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
