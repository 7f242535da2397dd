// Stand-in for the ColorSeekBar widget: a colour bar that reports the colour under the touch.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The bar runs through COLORS from left to right; a touch at x reports position
 * x * MAX_POSITION / width and the colour blended there. There is no alpha bar, so
 * alphaBarPosition is always 0 and the colour is opaque.
 */
public class ColorSeekBar extends View {
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private static final int MAX_POSITION = 100;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener mListener;
    private int mPosition;

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    /**
     * This constructor uses only View's own XML attributes, unlike the library's ColorSeekBar,
     * which also reads its bar settings (such as the colour seeds and whether the alpha bar is
     * shown) from the layout.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbPaint.setStyle(Paint.Style.STROKE);
        mThumbPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mThumbPaint.setColor(Color.DKGRAY);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBarPaint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRect(0, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, mBarPaint);
        float x = mPosition * getWidth() / (float) MAX_POSITION;
        canvas.drawCircle(Math.max(radius, Math.min(x, getWidth() - radius)), radius,
                radius - mThumbPaint.getStrokeWidth(), mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float fraction = getWidth() == 0 ? 0 : Math.max(0, Math.min(1, event.getX() / getWidth()));
        mPosition = Math.round(fraction * MAX_POSITION);
        invalidate();
        if (mListener != null) {
            mListener.onColorChangeListener(mPosition, 0, colorAt(mPosition / (float) MAX_POSITION));
        }
        return true;
    }

    private static int colorAt(float fraction) {
        float scaled = fraction * (COLORS.length - 1);
        int index = Math.min((int) scaled, COLORS.length - 2);
        float t = scaled - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }
}
