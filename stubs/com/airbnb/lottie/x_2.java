/* Stand-in for Lottie (what the drawable does once it becomes visible, which the app names x_2). */
package com.airbnb.lottie;

public enum x_2 {
    NONE,
    PLAY,
    RESUME
}
