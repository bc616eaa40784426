/*
 * Reports single taps on RecyclerView rows to an item-click callback without taking over touch
 * handling. Each offered event is hit-tested against the children, and a hit feeds a
 * GestureDetector; a recognized tap sends the listener the row view and its adapter position.
 */
package app.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GestureListener implements RecyclerView.OnItemTouchListener {
    public OnItemClickListener listener;
    public GestureDetector detector;

    public GestureListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Returning true from onSingleTapUp makes detector.onTouchEvent return true on the lifting
        // event of a single tap, and that is what fires the callback.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {}

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        float x = event.getX(), y = event.getY(); int position; View target = null;
        // topmost child under the touch point
        for(position = recyclerView.getChildCount() - 1; position >= 0; position--) {
            View root = recyclerView.getChildAt(position);
            // Adding the translation tests rows where they are drawn during animations; because
            // the edges are inclusive, a point on a shared border goes to the higher-index child.
            float xOffset = root.getTranslationX(), yOffset = root.getTranslationY();
            if(x >= root.getLeft() + xOffset && x <= root.getRight() + xOffset &&
                    y >= root.getTop() + yOffset && y <= root.getBottom() + yOffset) {
                target = root; break;
            }
        }
        // The detector sees an event only when a child is hit and a listener is set; returning
        // false leaves scrolling to RecyclerView, and a null holder gives position -1.
        if(target != null && listener != null && detector.onTouchEvent(event)) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(target);
            listener.onItemClick(target, holder != null ? holder.getAdapterPosition() : -1);
        } return false;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
