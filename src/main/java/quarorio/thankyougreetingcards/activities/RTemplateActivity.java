/*
 * Lists remote templates in a two-column grid, first showing the copy cached under "rtemplateList"
 * and then asking the server for a fresh list. onRefresh runs at start and on each swipe: it
 * checks the network and, if there is one, posts a tagged POST request to App's Volley queue.
 * RTemplateResponseListener and RTemplateErrorListener receive the reply. onDestroy cancels queued
 * requests by tag.
 */
package quarorio.thankyougreetingcards.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import editor.adapters.TemplateAdapter;
import app.activity.handlers.RTemplateErrorListener;
import app.activity.handlers.RTemplateResponseListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import quarorio.thankyougreetingcards.App;
import quarorio.thankyougreetingcards.R;

import java.util.ArrayList;
import java.util.List;

import lib.shared.app.utils.AppUtils;

public class RTemplateActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Built from TemplateActivity, so it has the same value as TemplateActivity.TAG, and cancelAll
     * with it reaches requests tagged by either screen.
     */
    public static final String 
	    TAG = TemplateActivity.class.getSimpleName();
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recycler;
    public TemplateAdapter adapter;
    public List<String> templates = new ArrayList<>();
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtemplate);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        AppUtils.setupActivity(this);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        recycler = findViewById(R.id.rv_template);

        swipeRefresh.setOnRefreshListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recycler.setLayoutManager(layoutManager);

        adapter = new TemplateAdapter(activity);
        recycler.setAdapter(adapter);

        // Any exception from reading or casting the cache falls back to an empty list, so
        // setTemplates below is never given the result of a failed read.
        try {
            templates = (List<String>) AppUtils.readObject(
                    activity, "rtemplateList");
        } catch (Exception e) {
            e.printStackTrace();
            templates = new ArrayList<>();
        }
        adapter.setTemplates(templates);
        onRefresh();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onRefresh() {

        if (!AppUtils.isNetworkAvailable(activity)) {
            //noinspection ConstantConditions
            Snackbar snackbar = Snackbar.make(findViewById(R.id.cl_snack_bar),
                    getString(R.string.err_internet), Snackbar.LENGTH_INDEFINITE);
            // Retry dismisses this snackbar and reruns the whole check, which shows a new snackbar
            // if there is still no network; the line after colors the action text red by casting
            // the snackbar's first child, so it depends on that child being a
            // SnackbarContentLayout.
            snackbar.setAction(getString(R.string.retry), view -> {
                snackbar.dismiss();
                onRefresh();
            });
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.RED);
            snackbar.show();
            // Stops the spinner that a swipe gesture may already have started.
            swipeRefresh.setRefreshing(false);
            return;
        }

        swipeRefresh.setRefreshing(true);
        Request<String> request = new StringRequest(Request.Method.POST,
                getString(R.string.url_rtemplate), new RTemplateResponseListener(this), new RTemplateErrorListener(this));
        App app = App.getInstance();
        request.setTag(TAG);
        app.getRequestQueue().add(request);
    }

    @Override
    public void onDestroy() {
        App app = App.getInstance();
        RequestQueue queue = app.requestQueue;
        // Reads the field rather than calling getRequestQueue(), and skips cancelling when it is
        // null.
        if (queue != null) {
            queue.cancelAll(TAG);
        }
        super.onDestroy();
    }

}
