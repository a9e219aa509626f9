// Stand-in for SmileRating: a row of five smileys, Terrible to Great; tapping one selects it.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * There is no setSelectedSmile or getSelectedSmile here, unlike the library.
 */
public class SmileRating extends LinearLayout {
    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};

    private OnSmileySelectionListener listener;
    /** The selected smiley, 0 (Terrible) to 4 (Great), or -1 for none. */
    private int selected = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileRating(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            final int smiley = i;
            // Each face is a plain text label with a highlight, not one of the library's drawn,
            // animated faces.
            TextView face = new TextView(context);
            face.setText(NAMES[i]);
            face.setGravity(Gravity.CENTER);
            face.setPadding(8, 16, 8, 16);
            face.setOnClickListener(v -> select(smiley));
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showSelection();
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    /** 1 (Terrible) to 5 (Great), or 0 while nothing is selected. */
    public int getRating() {
        return selected + 1;
    }

    private void select(int smiley) {
        boolean reselected = smiley == selected;
        selected = smiley;
        showSelection();
        if (listener != null) {
            listener.onSmileySelected(smiley, reselected);
        }
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView face = (TextView) getChildAt(i);
            face.setSelected(i == selected);
            face.setBackgroundColor(i == selected ? Color.rgb(255, 193, 7) : Color.TRANSPARENT);
            face.setTextColor(i == selected ? Color.BLACK : Color.DKGRAY);
        }
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }
}
