/*
 * Feeds each touch over a child to a GestureDetector built with SingleTapGestureListener. When the
 * detector reports a gesture, the child's adapter position is passed to the listener.
 */
package com.elratec.buluttan.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener for a RecyclerView that reports a single tap on an item with the item's view and
 * adapter position. Subclasses decide what onRequestDisallowInterceptTouchEvent does.
 */
public abstract class ItemTouchCallback implements RecyclerView.OnItemTouchListener {

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  private final OnItemClickListener listener;
  private final GestureDetector gestureDetector;

  public ItemTouchCallback(Context context, OnItemClickListener listener) {
    this.listener = listener;
    this.gestureDetector = new GestureDetector(context, new SingleTapGestureListener());
  }

  /**
   * A tap on an item calls the listener; the event is never consumed, so scrolling still works.
   */
  @Override
  public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
    // The checks short-circuit, so the detector sees only events that land over a child while a
    // listener is set.
    if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
      int position = recyclerView.getChildAdapterPosition(child);
      // A child that is being removed or is not yet bound to the adapter reports NO_POSITION, and
      // taps on it are dropped.
      if (position != RecyclerView.NO_POSITION) {
        listener.onItemClick(child, position);
      }
    }
    return false;
  }

  /**
   * RecyclerView calls this only after onInterceptTouchEvent returns true, which never happens
   * here, so the body stays empty.
   */
  @Override
  public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
  }
}
