/* Stand-in for Facebook Login (ProfilePictureView), a sign-in service: no profile picture can be
 * fetched here, so it shows none. */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProfilePictureView extends FrameLayout {
    private String profileId;

    public ProfilePictureView(Context context) {
        super(context);
    }

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes a fetched picture's response. */
    public static void a(ProfilePictureView view, Object response) {
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /** Refreshes the picture, forced or not. */
    public void f(boolean force) {
    }
}
