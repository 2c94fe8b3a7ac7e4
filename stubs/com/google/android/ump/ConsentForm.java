// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry here
// serves: a consent form (none is ever loaded).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
