/*
 * Turns touches on a RecyclerView into item click and long-press callbacks, passing the touched
 * child view and its adapter position. A GestureDetector decides what kind of touch it is: a tap
 * is reported from onInterceptTouchEvent, and a long press directly from onLongPress. Nothing is
 * reported when no child is under the finger or the listener is null.
 */
package com.melsalia.agent.ui.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private OnItemClickListener listener;


    public interface OnItemClickListener {
         void onItemClick(View view, int position);
         void onItemLongClick(View view, int position);
    }

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerTouchListener.OnItemClickListener listener) {
         this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true for the up event
                // that ends a single tap, which is the signal onInterceptTouchEvent uses for a
                // click.
                return true;
            }
            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                     // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a
                     // child that is being removed, and that value is passed on unchanged.
                     listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Every intercepted event goes to the detector, but only a finished single tap over a
        // child becomes a click. Returning false never claims the touch, so scrolling and the
        // children's own handling still work.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
             listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
