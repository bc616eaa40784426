/*
 * Template picker that shows cached templates from "templateList", refreshes them from the server,
 * and lets the user bring in an image as a background. onRefresh checks the network and posts a
 * tagged Volley request whose reply goes to TemplateResponseListener or TemplateErrorListener, and
 * onDestroy cancels by that tag. Picking an image takes two activity results in order: the chooser
 * returns a picture, which goes to UCrop, and the crop result either goes back to the caller or
 * opens EditActivity. The "pickIntent" extra chooses between those two ends.
 */
package quarorio.thankyougreetingcards.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.yalantis.ucrop.UCrop;

import editor.adapters.TemplateAdapter;
import app.activity.handlers.TemplateErrorListener;
import app.activity.handlers.TemplateResponseListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import quarorio.thankyougreetingcards.App;
import quarorio.thankyougreetingcards.R;

import java.util.ArrayList;
import java.util.List;

import lib.shared.app.utils.AppUtils;

public class TemplateActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = TemplateActivity.class.getSimpleName();
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recycler;
    public TemplateAdapter adapter;
    /**
     * True when the caller started this screen to get an image back; the crop result is then
     * returned instead of opening the editor.
     */
    public boolean pickMode = false;
    public List<String> templates = new ArrayList<>();
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);

        activity = this;
        pickMode = getIntent().getBooleanExtra("pickIntent", false);
        AppUtils.setupActivity(activity);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        recycler = findViewById(R.id.rv_template);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_template).setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recycler.setLayoutManager(layoutManager);

        adapter = new TemplateAdapter(activity);
        recycler.setAdapter(adapter);

        try {
            // The cached list shows at once while the server request in onRefresh runs; any read
            // or cast failure gives an empty list.
            templates = (List<String>) AppUtils.readObject(activity, "templateList");
        } catch (Exception e) {
            e.printStackTrace();
            templates = new ArrayList<>();
        }
        adapter.setTemplates(templates);

        // Every creation starts a server refresh, even when the cache already filled the grid.
        onRefresh();
    }


    @Override
    public void onRefresh() {

        // Without a network no request is sent, and the snackbar offers a retry that reruns this
        // check.
        if (!AppUtils.isNetworkAvailable(activity)) {
            //noinspection ConstantConditions
            Snackbar snackbar = Snackbar.make(findViewById(R.id.cl_snack_bar),
                    getString(R.string.err_internet), Snackbar.LENGTH_INDEFINITE);
            // Retry dismisses this snackbar before rerunning onRefresh; the line after colors the
            // action text red by casting the snackbar's first child, so it relies on that child
            // being a SnackbarContentLayout.
            snackbar.setAction(getString(R.string.retry), view -> {
                snackbar.dismiss();
                onRefresh();
            });
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.RED);
            snackbar.show();
            // Ends the spinner that a swipe may have started.
            swipeRefresh.setRefreshing(false);
            return;
        }

        swipeRefresh.setRefreshing(true);
        Request<String> request = new StringRequest(Request.Method.POST,
                getString(R.string.url_template), new TemplateResponseListener(this), new TemplateErrorListener(this));
        App app = App.getInstance();
        // The tag lets onDestroy cancel this request once the screen closes.
        request.setTag(TAG);
        app.getRequestQueue().add(request);
    }

    @Override
    public void onDestroy() {
        App app = App.getInstance();
        RequestQueue queue = app.requestQueue;
        // Skips cancelling when the app never created its queue.
        if (queue != null) {
            queue.cancelAll(TAG);
        }
        super.onDestroy();
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                onBackPressed();
                break;
            }
            case R.id.tv_template: {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 marks the picker's result in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select Background"), 1);
                break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker result and the crop result are ignored unless the user completed them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // A picker result without a URI is dropped, and the screen stays as it is.
                    if (data == null || data.getData() == null) return;
                    Uri selectedImage = data.getData();
                    Uri destination = AppUtils.getCropDestination(activity);
                    // The crop ratio is 640:787 and the size cap is exactly twice that, so a large
                    // crop comes back at most 1280 by 1576 pixels.
                    UCrop.of(selectedImage, destination)
                            .withAspectRatio(640f, 787f)
                            .withMaxResultSize(1280, 1576)
                            .start(activity);
                    break;
                }

                case UCrop.REQUEST_CROP: {
                    Uri resultUri = UCrop.getOutput(data);

                    if (pickMode) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("url", "file://" + resultUri.getPath());
                        setResult(RESULT_OK, returnIntent);
                    } else {
                        Intent intent = new Intent(activity, EditActivity.class);
                        intent.putExtra("url", "file://" + resultUri.getPath());
                        startActivity(intent);
                    }
                    // Finishes in both modes, so after a crop this screen does not stay on the
                    // back stack.
                    this.finish();

                    break;
                }
            }
        }
    }

}
