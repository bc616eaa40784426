package quarorio.thankyougreetingcards.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.handlers.SplashToMainRunnable;

import quarorio.thankyougreetingcards.R;

/**
 * The launcher: shows the splash screen, then hands on to the main screen after a short delay.
 */
public class SplashActivity extends AppCompatActivity {
    public static final int SPLASH_DELAY = 1500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Posted to the main looper, so the runnable runs on the UI thread 1500 ms after creation.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashToMainRunnable(this), SPLASH_DELAY);
    }
}
