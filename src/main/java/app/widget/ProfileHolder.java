package app.widget;

import com.facebook.login.widget.ProfilePictureView;

/**
 * Keeps the picture view that shows the signed-in profile's picture.
 */
public final class ProfileHolder {
    public final ProfilePictureView profilePictureView;

    public ProfileHolder(ProfilePictureView profilePictureView) {
        this.profilePictureView = profilePictureView;
    }
}
