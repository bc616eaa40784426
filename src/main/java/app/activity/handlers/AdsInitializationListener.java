/*
 * A no-op callback for the Google Mobile Ads SDK's initialization that receives the completion
 * status and ignores it.
 */
package app.activity.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    /**
     * The listener holds no state, so one shared instance serves every caller.
     */
    public static final AdsInitializationListener INSTANCE = new AdsInitializationListener();
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // The status itself is not used
    }
}
