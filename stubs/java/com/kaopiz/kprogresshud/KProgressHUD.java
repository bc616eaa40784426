// Stand-in for the progress HUD library: a small dialog with a spinner and a label.
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A progress HUD: set it up, then show() shows it and dismiss() hides it, from any thread. */
public class KProgressHUD {

    /** The HUD's styles. */
    public enum Style { SPIN_INDETERMINATE }

    public final Context context;
    public Style style = Style.SPIN_INDETERMINATE;
    public float dimAmount = 0f;
    public String label;
    public boolean cancellable = true;
    private Dialog dialog;
    private TextView labelView;

    public KProgressHUD(Context context) {
        this.context = context;
    }

    /** Sets the style (only the spinner exists). */
    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    /** Sets how much the screen behind is dimmed (0 to 1). */
    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /** Sets the label under the spinner. */
    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    /** Sets whether back cancels the HUD. */
    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    /** Shows the HUD, unless the activity is already going away. */
    public KProgressHUD show() {
        onMain(() -> {
            if (context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
            if (dialog == null) dialog = build();
            labelView.setText(label);
            labelView.setVisibility(label == null ? View.GONE : View.VISIBLE);
            dialog.setCancelable(cancellable);
            dialog.getWindow().setDimAmount(dimAmount);
            if (!dialog.isShowing()) dialog.show();
        });
        return this;
    }

    /** Hides the HUD if it is showing. */
    public void dismiss() {
        onMain(() -> {
            if (isShowing()) dialog.dismiss();
        });
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Builds the dialog: a rounded dark box with the spinner above the label. */
    private Dialog build() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * dp);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * dp);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setPadding(0, (int) (8 * dp), 0, 0);
        box.addView(labelView);
        d.setContentView(box);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return d;
    }

    /** Runs the action now on the main thread, or posts it there from another thread. */
    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else new Handler(Looper.getMainLooper()).post(action);
    }
}
