package com.fenmenia.hypm.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText (account and password fields) that shows a clear control at its end while it has
 * focus and text; touching the control empties the field.
 */
public class ClearableEditText extends EditText {

    private Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The control's size comes once from the line height here; a later text size change leaves
        // it as it is.
        clearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = getLineHeight();
        clearDrawable.setBounds(0, 0, size, size);
        updateClearControl();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearControl();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearControl();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP clears; down and move still reach the EditText.
        if (isClearControlShown() && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // In right-to-left layouts the end is on the left, so the side flips. Compound padding
            // includes the drawable's width, so the whole control area counts.
            boolean onControl = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                    ? event.getX() <= getCompoundPaddingLeft()
                    : event.getX() >= getWidth() - getCompoundPaddingRight();
            if (onControl) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearControlShown() {
        // Slot 2 of the relative drawables is the end slot; the identity check tells the clear
        // control from any other end drawable.
        return clearDrawable != null && getCompoundDrawablesRelative()[2] == clearDrawable;
    }

    private void updateClearControl() {
        // onTextChanged runs inside the TextView constructor, before clearDrawable is set.
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The drawables change only when visibility flips, and the other three slots are kept.
        if ((drawables[2] == clearDrawable) != show) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
        }
    }
}
