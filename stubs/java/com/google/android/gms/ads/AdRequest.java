// Part of the mobile ads stand-in (ads are not rebuilt): the ad request.
package com.google.android.gms.ads;

/** An ad request, made by its builder. */
public class AdRequest {

    /** Builds an ad request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
