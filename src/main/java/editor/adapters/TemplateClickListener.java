/*
 * Acts on a tapped template according to the hosting screen, always passing the URL as the "url"
 * extra. TemplateActivity either returns the URL to its caller or opens EditActivity with it, and
 * then closes. RTemplateActivity opens RViewActivity with it and stays open.
 */
package editor.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import quarorio.thankyougreetingcards.activities.EditActivity;
import quarorio.thankyougreetingcards.activities.RTemplateActivity;
import quarorio.thankyougreetingcards.activities.RViewActivity;
import quarorio.thankyougreetingcards.activities.TemplateActivity;

public class TemplateClickListener implements View.OnClickListener {

    public final TemplateAdapter.TemplateViewHolder holder;
    public final String url;

    @Override
    public void onClick(View view) {
        if(holder.adapter.activity instanceof TemplateActivity) {
            TemplateActivity activity = (TemplateActivity) holder.adapter.activity;
            // When pickMode is set, the URL goes back to the caller; otherwise the editor
            // opens. The picker closes in both cases.
            if (activity.pickMode) {
                // Hand the chosen template back to the caller instead of opening the editor
                Intent intent = new Intent();
                intent.putExtra("url", url);
                // The result is set before finish so that it is delivered to the calling screen.
                activity.setResult(Activity.RESULT_OK, intent);
            } else {
                Intent intent = new Intent(activity.activity, EditActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
            activity.finish();
        }
        else if(holder.adapter.activity instanceof RTemplateActivity) {
            RTemplateActivity activity = (RTemplateActivity) holder.adapter.activity;
            Intent intent = new Intent(activity.activity, RViewActivity.class);
            intent.putExtra("url", url);
            // This screen is not finished, so going back returns to the template list.
            activity.startActivity(intent);
        }
    }

    public TemplateClickListener(TemplateAdapter.TemplateViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }
}
