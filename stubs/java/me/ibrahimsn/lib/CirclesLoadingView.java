// Stand-in for CirclesLoadingView: a loading indicator drawn as three still circles.
package me.ibrahimsn.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CirclesLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclesLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclesLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(33, 150, 243));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / 4f;
        float radius = Math.min(step / 3f, getHeight() / 3f);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(step * i, getHeight() / 2f, radius, paint);
        }
    }
}
