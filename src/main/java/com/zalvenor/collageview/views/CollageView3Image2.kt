package com.zalvenor.collageview.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import com.zalvenor.collageview.util.ImageParams
import com.zalvenor.collageview.views.AbstractCollageView.Edge.*

/**
 * A collage view with three images: one filling the left column, two stacked in the right one.
 */
@SuppressLint("ViewConstructor")
class CollageView3Image2(context: Context, attrs: AttributeSet?, totalWidth: Int, totalHeight: Int, isBorderEnabled: Boolean = false, imageUris: Array<Uri?>? = null) : AbstractCollageView(context, attrs, 3, totalWidth, totalHeight, isBorderEnabled, imageUris), OnTouchListener {

  companion object {
    private const val TAG = "CollageView3Image2"
  }


  init {
    // Layout sizes are unknown at construction, so setup waits for the first global layout pass.
    viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // A pass with zero height carries no usable size; keep listening until a real height
        // arrives.
        if (height > 0) {
          addViewsToLayout()
          initImageLayout()
          addImagesToViews()
          prepareTouchListeners()
          enableBorder(isBorderEnabled)

          layoutInflated = true

          // The listener removes itself so the setup runs once and later layout passes do not add
          // the views again.
          viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      }
    })
  }


  override fun initImageLayout() {
    // Image 0 takes the left half at full height. Images 1 and 2 share the right half, one above
    // the other. For 900x600, image 0 is 450x600 at (0,0), image 1 is 450x300 at (450,0), and
    // image 2 is 450x300 at (450,300).
    imageSizeAndPosCache[0] = ImageParams(layoutWidth / 2f,
                                          layoutHeight.toFloat(),
                                          0f,
                                          0f)
    imageSizeAndPosCache[1] = ImageParams(layoutWidth / 2f,
                                          layoutHeight / 2f,
                                          layoutWidth / 2f,
                                          0f)
    imageSizeAndPosCache[2] = ImageParams(layoutWidth / 2f,
                                          layoutHeight / 2f,
                                          layoutWidth / 2f,
                                          layoutHeight / 2f)

    syncViewsWithSizeAndPosCache()
  }


  private fun prepareTouchListeners() {
    for (view in imageViews) {
      view.setOnTouchListener(this)
    }
  }


  private fun resizeImageAt(imageIndex: Int, dx: Float, dy: Float) {
    when (imageIndex) {
      0    -> resizeImage0(dx, dy)
      1    -> resizeImage1(dx, dy)
      2    -> resizeImage2(dx, dy)
      else -> Log.d(TAG, "resizeImage: invalid index")
    }
  }

  /**
   * Resizes image 0. Only its right side is shared, so only its width changes; images 1 and 2
   * take the width left over.
   * @param dx the change in x
   * @param dy the change in y
   */
  private fun resizeImage0(dx: Float, dy: Float) {
    // The width stays within minDimension..layoutWidth-minDimension so the right column keeps at
    // least minDimension.
    val isWidthInRange = minDimension <= imageSizeAndPosCache[0].width + dx && imageSizeAndPosCache[0].width + dx <= layoutWidth - minDimension

    when (touchedImageEdge) {
      RIGHT_SIDE, TOP_RIGHT_CORNER, BOTTOM_RIGHT_CORNER -> {
        if (isWidthInRange) imageSizeAndPosCache[0].width += dx
      }

      // These edges lie on the outer border, so nothing moves.
      LEFT_SIDE, TOP_LEFT_CORNER, BOTTOM_LEFT_CORNER, TOP_SIDE, BOTTOM_SIDE -> return
      null -> {
        Log.d(TAG, "resizeImage0: invalid edge")
        return
      }
    }

    imageSizeAndPosCache[1].width = layoutWidth - imageSizeAndPosCache[0].width
    imageSizeAndPosCache[1].x = imageSizeAndPosCache[0].width
    imageSizeAndPosCache[2].width = layoutWidth - imageSizeAndPosCache[0].width
    imageSizeAndPosCache[2].x = imageSizeAndPosCache[0].width

    syncViewsWithSizeAndPosCache()
  }


  /**
   * Resizes image 1. Its left side is the column divider and its bottom side the border with
   * image 2.
   * @param dx the change in x
   * @param dy the change in y
   */
  private fun resizeImage1(dx: Float, dy: Float) {
    // Image 1 is anchored at the top right, so dragging its left edge right (positive dx) shrinks
    // it.
    val isWidthInRange = minDimension <= imageSizeAndPosCache[1].width - dx && imageSizeAndPosCache[1].width - dx <= layoutWidth - minDimension
    val isHeightInRange = minDimension <= imageSizeAndPosCache[1].height + dy && imageSizeAndPosCache[1].height + dy <= layoutHeight - minDimension

    when (touchedImageEdge) {
      LEFT_SIDE, TOP_LEFT_CORNER       -> {
        if (isWidthInRange) imageSizeAndPosCache[1].width -= dx
      }

      BOTTOM_SIDE, BOTTOM_RIGHT_CORNER -> {
        if (isHeightInRange) imageSizeAndPosCache[1].height += dy
      }

      BOTTOM_LEFT_CORNER               -> {
        if (isWidthInRange) imageSizeAndPosCache[1].width -= dx
        if (isHeightInRange) imageSizeAndPosCache[1].height += dy
      }

      // These edges lie on the outer border, so nothing is resized.
      TOP_SIDE, RIGHT_SIDE, TOP_RIGHT_CORNER -> return
      null                                   -> {
        Log.d(TAG, "resizeImage1: invalid edge")
        return
      }
    }

    // x is recomputed so the right edge stays at layoutWidth.
    imageSizeAndPosCache[1].x = layoutWidth - imageSizeAndPosCache[1].width
    imageSizeAndPosCache[0].width = layoutWidth - imageSizeAndPosCache[1].width
    // Image 2 shares the right column with image 1 and fills the height below it.
    imageSizeAndPosCache[2].width = imageSizeAndPosCache[1].width
    imageSizeAndPosCache[2].height = layoutHeight - imageSizeAndPosCache[1].height
    imageSizeAndPosCache[2].x = imageSizeAndPosCache[1].x
    imageSizeAndPosCache[2].y = imageSizeAndPosCache[1].height

    syncViewsWithSizeAndPosCache()
  }


  /**
   * Resizes image 2. Its left side is the column divider and its top side the border with image 1.
   * @param dx the change in x
   * @param dy the change in y
   */
  private fun resizeImage2(dx: Float, dy: Float) {
    // Image 2 is anchored at the bottom right, so left and upward drags (negative dx, dy) grow it.
    val isWidthInRange = minDimension <= imageSizeAndPosCache[2].width - dx && imageSizeAndPosCache[2].width - dx <= layoutWidth - minDimension
    val isHeightInRange = minDimension <= imageSizeAndPosCache[2].height - dy && imageSizeAndPosCache[2].height - dy <= layoutHeight - minDimension

    when (touchedImageEdge) {
      LEFT_SIDE, BOTTOM_LEFT_CORNER -> {
        if (isWidthInRange) imageSizeAndPosCache[2].width -= dx
      }

      TOP_SIDE, TOP_RIGHT_CORNER    -> {
        if (isHeightInRange) imageSizeAndPosCache[2].height -= dy
      }

      TOP_LEFT_CORNER               -> {
        if (isWidthInRange) imageSizeAndPosCache[2].width -= dx
        if (isHeightInRange) imageSizeAndPosCache[2].height -= dy
      }

      RIGHT_SIDE, BOTTOM_RIGHT_CORNER, BOTTOM_SIDE -> return
      null                              -> {
        Log.d(TAG, "resizeImage2: invalid edge")
        return
      }
    }

    imageSizeAndPosCache[2].x = layoutWidth - imageSizeAndPosCache[2].width
    imageSizeAndPosCache[2].y = layoutHeight - imageSizeAndPosCache[2].height
    imageSizeAndPosCache[0].width = layoutWidth - imageSizeAndPosCache[2].width
    // Image 1 shares the right column with image 2 and fills the height above it.
    imageSizeAndPosCache[1].width = imageSizeAndPosCache[2].width
    imageSizeAndPosCache[1].height = layoutHeight - imageSizeAndPosCache[2].height
    imageSizeAndPosCache[1].x = imageSizeAndPosCache[2].x

    syncViewsWithSizeAndPosCache()
  }


  override fun onTouch(v: View, event: MotionEvent): Boolean {
    // The shared handler works out the touched image and edge, then calls back with the drag
    // deltas.
    return onTouchHelper(v, event, this::resizeImageAt)
  }

}
