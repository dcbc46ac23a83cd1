/*
 * Validates an integer error code. The values 1 through 10 return normally, and any other value,
 * such as 0, -1 or 11, reaches the default branch and throws a NullPointerException.
 */
package com.elvovia.ad.internal.movie;

public final class PlayerErrorCodes {
    public static void checkErrorCode(int errorCode) {
        switch (errorCode) {
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                return;
            // Covers zero, negative values and everything above 10.
            default:
                throw null;
        }
    }
}
