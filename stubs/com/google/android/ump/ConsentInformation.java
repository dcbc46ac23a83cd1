/* Stand-in for the User Messaging Platform (ConsentInformation; not served). */
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
