package com.zalnedor.pistar.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The editor's touch layer (ImageTouchControl). One finger drags the views it holds and two
 * fingers pinch-zoom them; the layer itself stays in place, so the touch points are read in
 * steady coordinates.
 */
public class RelativeLayoutTouchHelper extends RelativeLayout {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mMode = NONE;
    private float mLastX, mLastY;
    private float mStartSpacing;
    private float mStartScale;
    private float mScale = 1.0f;

    public RelativeLayoutTouchHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sees the touches meant for the views it holds without taking them, so a view inside that
     * handles touches itself (hold to compare) still gets them while the layer drags and zooms.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        onTouch(this, event);
        return false;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMode = DRAG;
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mStartSpacing = spacing(event);
                mStartScale = mScale;
                mMode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == DRAG) {
                    float dx = event.getX() - mLastX;
                    float dy = event.getY() - mLastY;
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        child.setTranslationX(child.getTranslationX() + dx);
                        child.setTranslationY(child.getTranslationY() + dy);
                    }
                    mLastX = event.getX();
                    mLastY = event.getY();
                } else if (mMode == ZOOM && event.getPointerCount() > 1 && mStartSpacing > 0) {
                    mScale = mStartScale * spacing(event) / mStartSpacing;
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setScaleX(mScale);
                        getChildAt(i).setScaleY(mScale);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on dragging from where it is.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                mMode = DRAG;
                mLastX = event.getX(stay);
                mLastY = event.getY(stay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMode = NONE;
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
