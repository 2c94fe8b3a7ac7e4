// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves: an ad request carries nothing, since no ad is ever filled.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
