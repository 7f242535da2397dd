// Stand-in for the TouchImageView widget: an image view whose image is pinch-zoomed and dragged through its image matrix.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * At zoom 1 the whole image sits as its scale type says (CENTER_CROP fills the view, any other
 * type fits the whole image centred). Pinching zooms up to MAX_ZOOM around the fingers, dragging
 * moves the zoomed image within the view's zoomed frame, and a tap clicks the view. A new image
 * starts again at zoom 1.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    private ScaleType mFitType;
    private float mZoom = 1f;
    private float mPanX;
    private float mPanY;
    private float mLastX;
    private float mLastY;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mTapDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mFitType == null) {
            setScaleType(ScaleType.FIT_CENTER);
        }
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }
        });
    }

    /**
     * The type is kept for placing the image at zoom 1; the view itself always draws through its
     * matrix. ImageView's constructor may call this before the fields are set.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        mFitType = scaleType;
        super.setScaleType(ScaleType.MATRIX);
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clampPan();
        updateMatrix();
    }

    /**
     * Drags move the image by the change of the fingers' mean point. A finger going down or up
     * starts a new mean, so the image does not jump.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mTapDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        int liftedIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != liftedIndex) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        float x = sumX / count;
        float y = sumY / count;
        if (action == MotionEvent.ACTION_MOVE) {
            mPanX += x - mLastX;
            mPanY += y - mLastY;
            clampPan();
            updateMatrix();
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    private void resetZoom() {
        mZoom = 1f;
        mPanX = 0;
        mPanY = 0;
        updateMatrix();
    }

    /**
     * Keeps the image point under the focus where it is, e.g. zooming 1 -> 2 at focus x 100 with
     * no pan moves the pan to -100.
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * factor));
        mPanX = focusX - (focusX - mPanX) * zoom / mZoom;
        mPanY = focusY - (focusY - mPanY) * zoom / mZoom;
        mZoom = zoom;
        clampPan();
        updateMatrix();
    }

    /**
     * The zoomed frame of the view must still cover the view: pan between size * (1 - zoom) and 0.
     */
    private void clampPan() {
        mPanX = Math.max(getWidth() * (1 - mZoom), Math.min(0, mPanX));
        mPanY = Math.max(getHeight() * (1 - mZoom), Math.min(0, mPanY));
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float fit = mFitType == ScaleType.CENTER_CROP
                ? Math.max(getWidth() / width, getHeight() / height)
                : Math.min(getWidth() / width, getHeight() / height);
        Matrix matrix = new Matrix();
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - width * fit) / 2, (getHeight() - height * fit) / 2);
        matrix.postScale(mZoom, mZoom);
        matrix.postTranslate(mPanX, mPanY);
        setImageMatrix(matrix);
    }
}
