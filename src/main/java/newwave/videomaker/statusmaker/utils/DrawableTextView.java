/*
 * Adds no behaviour of its own. The three constructors forward to AppCompatTextView so the view
 * can be inflated from XML with or without a style attribute.
 */
package newwave.videomaker.statusmaker.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView used in layouts for messages drawn with a compound drawable, such as the album's
 * no-creations view.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
