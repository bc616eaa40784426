package quarorio.thankyougreetingcards;

import android.app.Application;

import c.b.c.k;

import d.a.b.o;
import d.a.b.v.i;

public class App extends Application {
    /**
     * Set in onCreate; getInstance returns null before the application has been created.
     */
    public static App instance;

    public o requestQueue;

    public static synchronized App getInstance() {
        return instance;
    }


    /**
     * Created lazily on first use from the application context, so it outlives any single
     * activity.
     */
    public o getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = i.l(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        k.v(true);
    }

}
