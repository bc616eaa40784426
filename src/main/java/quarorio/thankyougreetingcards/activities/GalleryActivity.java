/*
 * Shows the saved gallery list in a two-column grid and reloads it off the UI thread whenever the
 * screen is created, resumed or swiped down. Each reload runs LoadGalleryTask in three steps:
 * onPreExecute empties the shown list, doInBackground reads the list stored under "galleryList",
 * and onPostExecute sets a fresh adapter and shows or hides the empty-state text. The items field
 * is shared between the activity and the task, and each finished load replaces it.
 */
package quarorio.thankyougreetingcards.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import editor.adapters.GalleryAdapter;
import app.model.GalleryItem;

import com.kaopiz.kprogresshud.KProgressHUD;

import quarorio.thankyougreetingcards.R;

import java.util.ArrayList;
import java.util.List;

import lib.shared.app.utils.AppUtils;

/**
 * The inner AsyncTask holds a reference to this activity for as long as it runs, which this lint
 * flag covers.
 */
@SuppressLint("StaticFieldLeak")
public class GalleryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public Activity activity;
    public KProgressHUD progressDialog;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recycler;
    /**
     * Starts empty so the first adapter and onPreExecute's clear() have a list to work on; after a
     * load it points at whatever list onPostExecute chose.
     */
    public List<GalleryItem> items = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        AppUtils.setupActivity(this);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        recycler = findViewById(R.id.rv_gallery);
        progressDialog = new KProgressHUD(activity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel(activity.getString(R.string.progress_wait));
        progressDialog.setDimAmount(0.5f);
        progressDialog.setCancellable(false);

        swipeRefresh.setOnRefreshListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(new GalleryAdapter(activity, items));
        // Starts the first load, with the spinner on and the empty text hidden until onPostExecute
        // decides.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        findViewById(R.id.tv_empty).setVisibility(View.GONE);
        new LoadGalleryTask().execute();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so each return to
        // this screen rereads the stored list.
        new LoadGalleryTask().execute();
    }


    public class LoadGalleryTask extends AsyncTask<String, Integer, String> {
        /** The list this load read; items takes it on the UI thread, in onPostExecute. */
        public List<GalleryItem> loaded;
        @SuppressWarnings("unchecked")
        @Override
        public String doInBackground(String... strings) {
            try {
                // Runs off the UI thread and reads a whole new list; the adapter built in onCreate
                // keeps the old list, so onPostExecute has to build a new adapter.
                loaded = (List<GalleryItem>) AppUtils.readObject(activity, "galleryList");
            } catch (Exception e) {
                // A failed read leaves loaded null, and onPostExecute treats that like an empty
                // list.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... integers) {
            super.onProgressUpdate(integers);
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            swipeRefresh.setRefreshing(false);
            items = loaded;
            // Example: a stored list of 3 items takes this branch; a null read or a list of 0
            // items falls to the else branch and shows the empty text.
            if (items != null && items.size() > 0) {
                recycler.setAdapter(new GalleryAdapter(activity, items));
                findViewById(R.id.tv_empty).setVisibility(View.GONE);
            } else {
                // Replaces null with a new list so later clear() calls in onPreExecute never run
                // on null.
                items = new ArrayList<>();
                recycler.setAdapter(new GalleryAdapter(activity, items));
                findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            items.clear();
            // Refreshes whatever adapter is currently set, so the grid shows the cleared list
            // while the read runs.
            recycler.getAdapter().notifyDataSetChanged();
        }
    }
}
