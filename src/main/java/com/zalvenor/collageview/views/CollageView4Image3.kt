/*
 * Lays out four images in two rows, splits each row at its own third, and lets the user drag image
 * edges to resize them. The top row is a narrow image 0 beside a wide image 1. The bottom row is a
 * wide image 2 beside a narrow image 3. Every image has an entry in imageSizeAndPosCache, and the
 * views are synced from it. A drag reaches onTouch, which routes it through resizeImageAt to one
 * resizeImageN method. That method changes the touched image and then recomputes its neighbours,
 * so each row fills layoutWidth and both rows together fill layoutHeight.
 */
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
 * A collage view with four images. Two images are twice as wide as the other two.
 */
@SuppressLint("ViewConstructor")
class CollageView4Image3(context: Context, attrs: AttributeSet?, totalWidth: Int, totalHeight: Int, isBorderEnabled: Boolean = false, imageUris: Array<Uri>? = null) : AbstractCollageView(context, attrs, 4, totalWidth, totalHeight, isBorderEnabled, imageUris), OnTouchListener {

  companion object {
    private const val TAG = "CollageView4Image3"
  }


  // Setup waits for a layout pass in which the view has a real height, because initImageLayout
  // divides layoutWidth and layoutHeight. The views are added before their sizes are cached and
  // synced, and images and touch listeners come after that. The listener then removes itself so
  // setup runs once.
  init {
    viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        if (height > 0) {
          addViewsToLayout()
          initImageLayout()
          addImagesToViews()
          prepareTouchListeners()
          enableBorder(isBorderEnabled)

          layoutInflated = true

          viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      }
    })

  }


  // Fills the cache with the starting grid and pushes it to the views. With a 900 by 600 layout,
  // image 0 is 300x300 at (0,0) and image 1 is 600x300 at (300,0). Image 2 is 600x300 at (0,300)
  // and image 3 is 300x300 at (600,300).
  override fun initImageLayout() {

    imageSizeAndPosCache[0] = ImageParams(layoutWidth / 3f,
                                          layoutHeight / 2f,
                                          0f,
                                          0f)
    imageSizeAndPosCache[1] = ImageParams(2 * layoutWidth / 3f,
                                          layoutHeight / 2f,
                                          layoutWidth / 3f,
                                          0f)
    imageSizeAndPosCache[2] = ImageParams(2 * layoutWidth / 3f,
                                          layoutHeight / 2f,
                                          0f,
                                          layoutHeight / 2f)
    imageSizeAndPosCache[3] = ImageParams(layoutWidth / 3f,
                                          layoutHeight / 2f,
                                          2 * layoutWidth / 3f,
                                          layoutHeight / 2f)

    syncViewsWithSizeAndPosCache()
  }


  // The class itself is the listener for every image view, so one onTouch handles all four.
  private fun prepareTouchListeners() {
    for (view in imageViews) {
      view.setOnTouchListener(this)
    }
  }


  // Indexes outside 0 to 3 are only logged, and nothing is resized.
  private fun resizeImageAt(imageIndex: Int, dx: Float, dy: Float) {
    when (imageIndex) {
      0    -> resizeImage0(dx, dy)
      1    -> resizeImage1(dx, dy)
      2    -> resizeImage2(dx, dy)
      3    -> resizeImage3(dx, dy)
      else -> Log.d(TAG, "resizeImage: invalid index")
    }
  }

  /**
   * Resizes image 0. Other images are resized in relation to image 0.
   * @param dx the change in x
   * @param dy the change in y
   */
  private fun resizeImage0(dx: Float, dy: Float) {
    // The width check makes sure image 0 and image 1 both stay at least minDimension wide. The
    // height check does the same for the two rows. A rejected axis is skipped, while the other
    // axis in a corner drag can still apply.
    val isWidthInRange = minDimension <= imageSizeAndPosCache[0].width + dx && imageSizeAndPosCache[0].width + dx <= layoutWidth - minDimension
    val isHeightInRange = minDimension <= imageSizeAndPosCache[0].height + dy && imageSizeAndPosCache[0].height + dy <= layoutHeight - minDimension

    when (touchedImageEdge) {
      RIGHT_SIDE, TOP_RIGHT_CORNER    -> {
        // Image 0 is anchored at (0,0), so only its right and bottom edges move it, and a positive
        // dx widens it.
        if (isWidthInRange) imageSizeAndPosCache[0].width += dx
      }
      BOTTOM_RIGHT_CORNER             -> {
        if (isWidthInRange) imageSizeAndPosCache[0].width += dx
        if (isHeightInRange) imageSizeAndPosCache[0].height += dy
      }
      BOTTOM_SIDE, BOTTOM_LEFT_CORNER -> {
        if (isHeightInRange) imageSizeAndPosCache[0].height += dy
      }

      // Edges on the layout border would move the whole collage, so they end the call without
      // resyncing.
      LEFT_SIDE, TOP_LEFT_CORNER, TOP_SIDE       -> return
      null                            -> Log.d(TAG, "resizeImage0: invalid edge")
    }

    // Rebuilds the other images from image 0. For example, with 900 by 600 and dx=20 on the right
    // side, image 0 becomes 320 wide and image 1 becomes 580 wide at x=320. The bottom row's
    // height and y follow image 0's new height, and the bottom row's vertical split is left alone.
    imageSizeAndPosCache[1].width = layoutWidth - imageSizeAndPosCache[0].width
    imageSizeAndPosCache[1].height = imageSizeAndPosCache[0].height
    imageSizeAndPosCache[1].x = imageSizeAndPosCache[0].width
    imageSizeAndPosCache[2].height = layoutHeight - imageSizeAndPosCache[0].height
    imageSizeAndPosCache[2].y = imageSizeAndPosCache[0].height
    imageSizeAndPosCache[3].height = layoutHeight - imageSizeAndPosCache[0].height
    imageSizeAndPosCache[3].y = imageSizeAndPosCache[0].height

    syncViewsWithSizeAndPosCache()
  }


  /**
   * Resizes image 1. Other images are resized in relation to image 1.
   * @param dx the change in x
   * @param dy the change in y
   */
  private fun resizeImage1(dx: Float, dy: Float) {
    // Image 1's left edge is the movable one, so a leftward drag (negative dx) widens it, which is
    // why dx is subtracted.
    val isWidthInRange = minDimension <= imageSizeAndPosCache[1].width - dx && imageSizeAndPosCache[1].width - dx <= layoutWidth - minDimension
    val isHeightInRange = minDimension <= imageSizeAndPosCache[1].height + dy && imageSizeAndPosCache[1].height + dy <= layoutHeight - minDimension

    when (touchedImageEdge) {
      LEFT_SIDE, TOP_LEFT_CORNER      -> {
        if (isWidthInRange) imageSizeAndPosCache[1].width -= dx
      }
      BOTTOM_SIDE, BOTTOM_RIGHT_CORNER -> {
        if (isHeightInRange) imageSizeAndPosCache[1].height += dy
      }

      BOTTOM_LEFT_CORNER              -> {
        if (isWidthInRange) imageSizeAndPosCache[1].width -= dx
        if (isHeightInRange) imageSizeAndPosCache[1].height += dy
      }

      // Top and right edges lie on the layout border, so they return without changing any image.
      TOP_SIDE, RIGHT_SIDE, TOP_RIGHT_CORNER -> return
      null                                   -> {
        Log.d(TAG, "resizeImage1: invalid edge")
        return
      }
    }

    // Image 1 stays flush right by taking x from its width. For example, with width 600 and dx=-30
    // it becomes 630 wide at x=270, and image 0 shrinks to 270. The bottom row then gets the
    // remaining height.
    imageSizeAndPosCache[1].x = layoutWidth - imageSizeAndPosCache[1].width
    imageSizeAndPosCache[0].width = layoutWidth - imageSizeAndPosCache[1].width
    imageSizeAndPosCache[0].height = imageSizeAndPosCache[1].height
    imageSizeAndPosCache[2].height = layoutHeight - imageSizeAndPosCache[1].height
    imageSizeAndPosCache[2].y = imageSizeAndPosCache[1].height
    imageSizeAndPosCache[3].height = layoutHeight - imageSizeAndPosCache[1].height
    imageSizeAndPosCache[3].y = imageSizeAndPosCache[1].height

    syncViewsWithSizeAndPosCache()
  }


  /**
   * Resizes image 2. Other images are resized in relation to image 2.
   * @param dx the change in x
   * @param dy the change in y
   */
  private fun resizeImage2(dx: Float, dy: Float) {
    val isWidthInRange = minDimension <= imageSizeAndPosCache[2].width + dx && imageSizeAndPosCache[2].width + dx <= layoutWidth - minDimension
    // Image 2 sits on the bottom edge, so its top edge moves, and an upward drag (negative dy)
    // makes it taller.
    val isHeightInRange = minDimension <= imageSizeAndPosCache[2].height - dy && imageSizeAndPosCache[2].height - dy <= layoutHeight - minDimension

    when (touchedImageEdge) {
      TOP_LEFT_CORNER, TOP_SIDE   -> {
        if (isHeightInRange) imageSizeAndPosCache[2].height -= dy
      }

      TOP_RIGHT_CORNER            -> {
        if (isWidthInRange) imageSizeAndPosCache[2].width += dx
        if (isHeightInRange) imageSizeAndPosCache[2].height -= dy
      }

      RIGHT_SIDE, BOTTOM_RIGHT_CORNER -> {
        if (isWidthInRange) imageSizeAndPosCache[2].width += dx
      }

      BOTTOM_SIDE, BOTTOM_LEFT_CORNER, LEFT_SIDE -> return
      null                            -> {
        Log.d(TAG, "resizeImage2: invalid edge")
        return
      }
    }

    // Keeps image 2 flush with the bottom. For example, with height 300 and dy=-40 it becomes 340
    // tall at y=260. The top row shrinks to 260, and image 3 takes the leftover width, the same
    // 340 height and the same y.
    imageSizeAndPosCache[2].y = layoutHeight - imageSizeAndPosCache[2].height
    imageSizeAndPosCache[0].height = layoutHeight - imageSizeAndPosCache[2].height
    imageSizeAndPosCache[1].height = layoutHeight - imageSizeAndPosCache[2].height
    imageSizeAndPosCache[3].width = layoutWidth - imageSizeAndPosCache[2].width
    imageSizeAndPosCache[3].height = imageSizeAndPosCache[2].height
    imageSizeAndPosCache[3].x = imageSizeAndPosCache[2].width
    imageSizeAndPosCache[3].y = imageSizeAndPosCache[2].y

    syncViewsWithSizeAndPosCache()
  }


  /**
   * Resizes image 3. Other images are resized in relation to image 3.
   * @param dx the change in x
   * @param dy the change in y
   */
  private fun resizeImage3(dx: Float, dy: Float) {
    // Image 3 is anchored at the bottom-right corner, so both of its free edges grow when the drag
    // goes toward the origin. That is why dx and dy are both subtracted.
    val isWidthInRange = minDimension <= imageSizeAndPosCache[3].width - dx && imageSizeAndPosCache[3].width - dx <= layoutWidth - minDimension
    val isHeightInRange = minDimension <= imageSizeAndPosCache[3].height - dy && imageSizeAndPosCache[3].height - dy <= layoutHeight - minDimension

    when (touchedImageEdge) {
      TOP_RIGHT_CORNER, TOP_SIDE    -> {
        if (isHeightInRange) imageSizeAndPosCache[3].height -= dy
      }

      BOTTOM_LEFT_CORNER, LEFT_SIDE -> {
        if (isWidthInRange) imageSizeAndPosCache[3].width -= dx
      }

      TOP_LEFT_CORNER               -> {
        if (isWidthInRange) imageSizeAndPosCache[3].width -= dx
        if (isHeightInRange) imageSizeAndPosCache[3].height -= dy
      }

      // The right and bottom edges, and the bottom-right corner, lie on the layout border, so they
      // end the call.
      RIGHT_SIDE, BOTTOM_RIGHT_CORNER, BOTTOM_SIDE     -> return
      null                              -> {
        Log.d(TAG, "resizeImage3: invalid edge")
        return
      }
    }

    // Position comes from size so that the right and bottom edges stay pinned. Image 2 then takes
    // the remaining width and shares image 3's height and y, while the top row gets what is left
    // of layoutHeight.
    imageSizeAndPosCache[3].x = layoutWidth - imageSizeAndPosCache[3].width
    imageSizeAndPosCache[3].y = layoutHeight - imageSizeAndPosCache[3].height
    imageSizeAndPosCache[0].height = layoutHeight - imageSizeAndPosCache[3].height
    imageSizeAndPosCache[1].height = layoutHeight - imageSizeAndPosCache[3].height
    imageSizeAndPosCache[2].width = layoutWidth - imageSizeAndPosCache[3].width
    imageSizeAndPosCache[2].height = imageSizeAndPosCache[3].height
    imageSizeAndPosCache[2].y = imageSizeAndPosCache[3].y

    syncViewsWithSizeAndPosCache()
  }


  // Hands the touch to onTouchHelper with resizeImageAt as the callback. The callback receives an
  // image index and the x and y deltas.
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    return onTouchHelper(v, event, this::resizeImageAt)
  }

}
