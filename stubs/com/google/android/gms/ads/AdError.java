// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves: an error reported by the ad service.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
