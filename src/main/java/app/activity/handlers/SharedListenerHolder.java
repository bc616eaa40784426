package app.activity.handlers;

import quarorio.thankyougreetingcards.activities.MainActivity;

/**
 * Singleton listener handed to an initialization call; it ignores the reported status and keeps no
 * state.
 */
public final class SharedListenerHolder implements d.c.b.a.a.x.c_2 {
    public static final SharedListenerHolder INSTANCE = new SharedListenerHolder();
    @Override
    public final void a(d.c.b.a.a.x.b_2 initializationStatus) {
        // The status itself is not used
        int i = MainActivity.DEFAULT_VALUE;
    }
}
