/*
 * Maps a touch point to a character offset through the TextView's Layout and looks for a
 * ClickableSpan there. ACTION_DOWN on a span is consumed, which keeps the view's own onTouchEvent
 * from seeing it, and ACTION_UP runs the span's onClick. Every other case returns false.
 */
package com.smart.system.infostream.newscard;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener of a TextView with clickable spans: a tap on a span runs the span; other touches
 * are left to the view's own click handling.
 */
public class SpannedTextViewTouchListener implements View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) v;
        CharSequence text = textView.getText();
        Layout layout = textView.getLayout();
        // With no spanned text, or no layout before the view is laid out, no offset can be found.
        if (!(text instanceof Spanned) || layout == null) {
            return false;
        }
        int action = event.getAction();
        // MOVE, CANCEL and other actions are never consumed.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        // For example, x 120 with left padding 20 and scrollX 0 gives 100.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // The zero-length range returns the spans covering that offset; when several match, only
        // the first in the array runs.
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(textView);
        }
        return true;
    }
}
