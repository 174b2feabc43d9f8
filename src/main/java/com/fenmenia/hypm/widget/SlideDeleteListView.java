package com.fenmenia.hypm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows slide left to show their delete control. A row's root is a FrameLayout: its
 * first child is the delete control, its last child the row content; a leftward horizontal swipe
 * shifts the content by the delete control's width. One row is open at a time; a touch anywhere
 * but on its delete control closes it, and closeMenu() closes it from code. Taps still reach
 * onItemClick.
 */
public class SlideDeleteListView extends ListView {

    private final int touchSlop;
    private float downX;
    private float downY;
    /** Content of the row the current gesture started on, null when it is not a slide row. */
    private View touchedContent;
    private int menuWidth;
    private View openContent;
    private boolean sliding;
    private boolean scrolling;
    /** The gesture only closed the open row: nothing else happens until it ends. */
    private boolean swallowing;

    public SlideDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void closeMenu() {
        if (openContent != null) {
            openContent.setTranslationX(0);
            openContent = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only DOWN is decided here; once the list takes a DOWN, the rest of the gesture goes to
        // onTouchEvent.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(ev);
        }
        downX = ev.getX();
        downY = ev.getY();
        sliding = false;
        scrolling = false;
        swallowing = false;
        touchedContent = null;
        ViewGroup row = rowAt(downX, downY);
        if (openContent != null) {
            // menuWidth is still the open row's width: it is only set again on a down while no row
            // is open.
            if (row != null && row.getChildAt(row.getChildCount() - 1) == openContent
                    && downX >= row.getRight() - menuWidth) {
                // the open row's delete control takes this tap
                return super.onInterceptTouchEvent(ev);
            }
            closeMenu();
            // The rest of this gesture is ignored, so closing a row never also taps or scrolls.
            swallowing = true;
            return true;
        }
        if (row != null) {
            touchedContent = row.getChildAt(row.getChildCount() - 1);
            // The delete control's width is both the slide limit and the base of the half-way open
            // test.
            menuWidth = row.getChildAt(0).getWidth();
        }
        // Taken by the list itself, so the delete control hidden under a closed row never gets
        // the tap; the list's own handling gives onItemClick and scrolling.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swallowing) {
            // A swallowed gesture also skips the list's own handling, so no onItemClick fires.
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The direction is decided once per gesture: a leftward, mostly horizontal move
                // past the slop slides, and any other move past it scrolls the list.
                if (!sliding && !scrolling && touchedContent != null && menuWidth > 0) {
                    float adx = Math.abs(dx);
                    float ady = Math.abs(ev.getY() - downY);
                    if (adx > touchSlop && adx > ady && dx < 0) {
                        sliding = true;
                        // the list drops its pending tap and long press
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    } else if (adx > touchSlop || ady > touchSlop) {
                        scrolling = true;
                    }
                }
                if (sliding) {
                    // Clamped to between -menuWidth and 0: with menuWidth 200, dx -250 gives -200,
                    // and a move right of the start gives 0.
                    touchedContent.setTranslationX(Math.max(-menuWidth, Math.min(0, dx)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    // Past half the width the row snaps open, otherwise shut; with 200, a release
                    // at -120 opens it.
                    if (touchedContent.getTranslationX() < -menuWidth / 2f) {
                        touchedContent.setTranslationX(-menuWidth);
                        openContent = touchedContent;
                    } else {
                        touchedContent.setTranslationX(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The slide row (a ViewGroup with the delete control and the content) under x, y, or null. */
    private ViewGroup rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // Child views are indexed from the first visible row, not from the adapter position.
        View row = getChildAt(position - getFirstVisiblePosition());
        // A row with fewer than two children is not a slide row.
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            return (ViewGroup) row;
        }
        return null;
    }
}
