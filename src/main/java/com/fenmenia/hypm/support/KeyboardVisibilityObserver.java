/*
 * Tracks whether the soft keyboard is showing by watching a view's global layout passes and
 * comparing the window's visible frame with the root view's height. attach observes an activity's
 * content view, and the listener from setListener hears only changes between shown and hidden, not
 * every layout.
 */
package com.fenmenia.hypm.support;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityObserver {

    /**
     * Shared by every view this instance observes, so observing two views updates one flag.
     */
    boolean keyboardVisible = false;
    private KeyboardStateListener listener;

    public void attach(Activity activity) {
        observe(activity.getWindow().getDecorView()
                .findViewById(android.R.id.content));
    }

    public KeyboardVisibilityObserver observe(final View view) {
        // Each call adds another layout listener to the view's tree.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();
                // Example: a root height of 2000 and a visible frame of 1200 give 800, counted as
                // shown; a frame of 1950 gives 50, counted as hidden.
                int heightDiff = screenHeight - (r.bottom - r.top);
                if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        if (listener != null) {
                            listener.onVisibilityChanged(true);
                        }
                    }
                }
                else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        if (listener != null) {
                            listener.onVisibilityChanged(false);
                        }
                    }
                }
            }
        });
        return this;
    }

    public KeyboardVisibilityObserver setListener(
            KeyboardStateListener listener) {
        this.listener = listener;
        return this;
    }

    public interface KeyboardStateListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }
}
