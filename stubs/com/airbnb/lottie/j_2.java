/* Stand-in for Lottie (the user actions taken on a view, which the app names j_2). */
package com.airbnb.lottie;

public enum j_2 {
    SET_ANIMATION,
    SET_PROGRESS,
    SET_REPEAT_MODE,
    SET_REPEAT_COUNT,
    SET_IMAGE_ASSETS,
    PLAY_OPTION
}
