/*
 * Keeps the running Application in a static field set in onCreate, and lazily builds one shared
 * Volley queue; addToRequestQueue tags each request so a screen can cancel its own.
 */
package quarorio.thankyougreetingcards;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class App extends Application {
    public static App instance;

    public RequestQueue requestQueue;

    public static synchronized App getInstance() {
        return instance;
    }


    /**
     * Created on first use, so the public field stays null until a request is queued.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    /**
     * Tags the request so a screen can cancel it with cancelAll(tag), then queues it.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

}
