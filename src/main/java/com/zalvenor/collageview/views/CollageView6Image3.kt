/*
 * Lays out six images on a three-by-three grid: image 0 fills the top-left four cells, images 1 to
 * 3 stack down the right column, and images 5 and 4 fill the bottom row from left to right.
 * Dragging an image's inner edges resizes it. Every size and position lives in the shared
 * imageSizeAndPosCache; each method edits the cache and then calls syncViewsWithSizeAndPosCache to
 * apply it to the views. The grid is built once, on the first global layout pass in which the view
 * has a height. onTouch hands resizeImageAt to onTouchHelper as the callback that takes an image
 * index and drag deltas. The matching resizeImageN method then changes that image within the
 * minDimension limits and recomputes its neighbours, so the six rectangles still tile the view.
 */
package com.zalvenor.collageview.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.zalvenor.collageview.util.ImageParams

/**
 * Passes 6 to the base class as the image count and acts as the touch listener for every image
 * view, so a single onTouch serves all six images.
 */
class CollageView6Image3(
  context: Context,
  attrs: AttributeSet?,
  totalWidth: Int,
  totalHeight: Int,
  isBorderEnabled: Boolean = false,
  imageUris: Array<Uri>? = null
) : AbstractCollageView(context, attrs, 6, totalWidth, totalHeight, isBorderEnabled, imageUris), View.OnTouchListener {

  companion object {
    private const val TAG = "CollageView6Image3"
  }

  // -----------------------------------------------------------------------------------------------
  // --Initialize--------------------------------------------------------------------------------

  init {
    // Setup needs layoutWidth and layoutHeight, so it waits for a layout pass in which the view
    // has a height. Passes with height 0 are skipped, and the listener stays registered.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        if (height > 0) {
          addViewsToLayout()
          // All steps run in one pass in this order: add the views, size them from the cache, load
          // the images, attach touch listeners and set the border.
          initImageLayout()
          addImagesToViews()
          prepareTouchListeners()
          enableBorder(isBorderEnabled)

          layoutInflated = true
          // Removing the listener makes setup run only once. Later layout passes would otherwise
          // call initImageLayout again and undo every resize the user made.
          viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      }
    })
  }


  /**
   * Splits the view into thirds. For a 900x600 view, image 0 is 600x400 at (0,0), images 1 to 3
   * are 300x200 at x = 600 with y = 0, 200 and 400, image 4 is at (300,400) and image 5 is at
   * (0,400).
   */
  override fun initImageLayout() {
    imageSizeAndPosCache[0] = ImageParams(
      layoutWidth * 2 / 3.0f,
      layoutHeight * 2 / 3.0f,
      0.0f,
      0.0f
    )

    imageSizeAndPosCache[1] = ImageParams(
      layoutWidth / 3.0f,
      layoutHeight / 3.0f,
      layoutWidth * 2 / 3.0f,
      0.0f
    )

    imageSizeAndPosCache[2] = ImageParams(
      layoutWidth / 3.0f,
      layoutHeight / 3.0f,
      layoutWidth * 2 / 3.0f,
      layoutHeight / 3.0f
    )

    imageSizeAndPosCache[3] = ImageParams(
      layoutWidth / 3.0f,
      layoutHeight / 3.0f,
      layoutWidth * 2 / 3.0f,
      layoutHeight * 2 / 3.0f
    )

    imageSizeAndPosCache[4] = ImageParams(
      layoutWidth / 3.0f,
      layoutHeight / 3.0f,
      layoutWidth / 3.0f,
      layoutHeight * 2 / 3.0f
    )

    imageSizeAndPosCache[5] = ImageParams(
      layoutWidth / 3.0f,
      layoutHeight / 3.0f,
      0.0f,
      layoutHeight * 2 / 3.0f
    )

    // Nothing appears on screen until the cache values are copied to the views.
    syncViewsWithSizeAndPosCache()
  }


  /**
   * Registers this class on every image view, so onTouch receives whichever view was touched.
   */
  private fun prepareTouchListeners() {
    for (view in imageViews) {
      view.setOnTouchListener(this)
    }
  }


  /**
   * Routes a drag to the method for that image. An index outside 0..5 is only logged, and the
   * layout stays as it is.
   */
  private fun resizeImageAt(index: Int, deltaX: Float, deltaY: Float) {
    when (index) {
      0 -> resizeImage0(deltaX, deltaY)
      1 -> resizeImage1(deltaX, deltaY)
      2 -> resizeImage2(deltaX, deltaY)
      3 -> resizeImage3(deltaX, deltaY)
      4 -> resizeImage4(deltaX, deltaY)
      5 -> resizeImage5(deltaX, deltaY)
      else -> Log.d(TAG, "resizeImage: invalid index")
    }
  }

  /**
   * Image 0 changes size through its right and bottom edges. The right column follows the right
   * edge, and the bottom row follows the bottom edge.
   */
  private fun resizeImage0(deltaX: Float, deltaY: Float) {
    // Each new width or height must leave every image across the edge at least minDimension:
    // image 4 below and the right column beside it, and image 2 and the bottom row. With width 900,
    // a minDimension of 100 and image 4 at x = 300, the width stays within 400..800. Each axis is
    // checked on its own, so a corner drag can still move one axis when the other is out of range.
    val validXChange = imageSizeAndPosCache[4].x + minDimension <= imageSizeAndPosCache[0].width + deltaX
        && imageSizeAndPosCache[0].width + deltaX <= layoutWidth - minDimension

    val validYChange = imageSizeAndPosCache[2].y + minDimension <= imageSizeAndPosCache[0].height + deltaY
        && imageSizeAndPosCache[0].height + deltaY <= layoutHeight - minDimension

    // Only edges that border other images are handled. Top and left edges fall to else and return
    // with nothing changed.
    when (touchedImageEdge) {
      Edge.TOP_RIGHT_CORNER, Edge.RIGHT_SIDE -> {
        if (validXChange) imageSizeAndPosCache[0].width += deltaX
      }

      Edge.BOTTOM_RIGHT_CORNER -> {
        if (validXChange) imageSizeAndPosCache[0].width += deltaX
        if (validYChange) imageSizeAndPosCache[0].height += deltaY
      }

      Edge.BOTTOM_SIDE, Edge.BOTTOM_LEFT_CORNER -> {
        if (validYChange) imageSizeAndPosCache[0].height += deltaY
      }

      // Logs but still re-aligns the neighbouring images
      null -> Log.d(TAG, "resizeImage0: invalid edge")

      else -> return
    }

    // Adjust Image 1 size and position
    imageSizeAndPosCache[1].apply {
      // The right column takes whatever width image 0 leaves. With a width of 900 and image 0 at
      // 650, image 1 is 250 wide at x = 650.
      width = layoutWidth - imageSizeAndPosCache[0].width
      x = imageSizeAndPosCache[0].width
    }

    // Adjust Image 2 size and position
    imageSizeAndPosCache[2].apply {
      width = imageSizeAndPosCache[1].width
      // Image 2 keeps its y and reaches down to image 0's new bottom, so image 1's height never
      // changes here.
      height = imageSizeAndPosCache[0].height - y
      x = imageSizeAndPosCache[1].x
    }

    // Adjust Image 3 size and position
    imageSizeAndPosCache[3].apply {
      // Image 3 is copied from images 1 and 0, so it must be updated after image 1.
      width = imageSizeAndPosCache[1].width
      height = layoutHeight - imageSizeAndPosCache[0].height
      x = imageSizeAndPosCache[1].x
      y = imageSizeAndPosCache[0].height
    }

    // Adjust Images 4 and 5 size and position
    imageSizeAndPosCache[4].apply {
      // Image 4 keeps its x, so only its width absorbs the change, while image 5 keeps both its x
      // and its width.
      width = imageSizeAndPosCache[0].width - x
      height = imageSizeAndPosCache[3].height
      y = imageSizeAndPosCache[3].y
    }
    imageSizeAndPosCache[5].apply {
      height = imageSizeAndPosCache[3].height
      y = imageSizeAndPosCache[3].y
    }

    syncViewsWithSizeAndPosCache()
  }

  /**
   * Image 1 sits in the top-right corner and changes size through its left and bottom edges.
   * Because width -= deltaX, dragging to the left widens it.
   */
  private fun resizeImage1(deltaX: Float, deltaY: Float) {
    // The width range keeps image 4, which ends at image 1's left edge, at least minDimension
    // wide. The height range keeps image 2, above image 3, at least minDimension tall. With a
    // width of 900, image 4 at x = 300 and a minDimension of 100, the width stays within 100..500.
    val validXChange = minDimension <= imageSizeAndPosCache[1].width - deltaX
        && imageSizeAndPosCache[1].width - deltaX <= layoutWidth - imageSizeAndPosCache[4].x - minDimension
    val validYChange = minDimension <= imageSizeAndPosCache[1].height + deltaY
        && imageSizeAndPosCache[1].height + deltaY <= imageSizeAndPosCache[3].y - minDimension

    when (touchedImageEdge) {
      Edge.BOTTOM_RIGHT_CORNER, Edge.BOTTOM_SIDE -> {
        if (validYChange) imageSizeAndPosCache[1].height += deltaY
      }
      Edge.BOTTOM_LEFT_CORNER -> {
        if (validXChange) imageSizeAndPosCache[1].width -= deltaX
        if (validYChange) imageSizeAndPosCache[1].height += deltaY
      }
      Edge.TOP_LEFT_CORNER, Edge.LEFT_SIDE -> {
        if (validXChange) imageSizeAndPosCache[1].width -= deltaX
      }
      // Unlike image 0, a null edge here returns before any neighbour is recomputed.
      null -> {
        Log.d(TAG, "resizeImage1: invalid edge")
        return
      }
      else -> return
    }

    // Adjust Image 1 position
    imageSizeAndPosCache[1].x = layoutWidth - imageSizeAndPosCache[1].width

    // Adjust Image 0 size and position
    imageSizeAndPosCache[0].apply {
      // Image 0 keeps its height, and only its right edge moves to meet image 1. For example, a
      // width of 300 dragged by deltaX = -50 becomes 350 at x = 550, so image 0 is 550 wide and
      // image 4 is 250 wide.
      width = layoutWidth - imageSizeAndPosCache[1].width
    }

    // Adjust Image 2 size and position
    imageSizeAndPosCache[2].apply {
      width = imageSizeAndPosCache[1].width
      // Image 2 fills the gap between image 1's new bottom and image 3's fixed top.
      height = imageSizeAndPosCache[3].y - imageSizeAndPosCache[1].height
      x = imageSizeAndPosCache[1].x
      y = imageSizeAndPosCache[1].height
    }

    // Adjust Image 3 and 4 size and position
    imageSizeAndPosCache[3].apply {
      width = imageSizeAndPosCache[1].width
      x = imageSizeAndPosCache[1].x
    }
    // Image 5 and the heights of the bottom row are left alone, because image 1 never moves the
    // row boundary.
    imageSizeAndPosCache[4].width = imageSizeAndPosCache[1].x - imageSizeAndPosCache[4].x

    syncViewsWithSizeAndPosCache()
  }

  /**
   * Image 2 sits in the middle of the right column. Its bottom stays on image 3, while its top and
   * left edges move.
   */
  private fun resizeImage2(deltaX: Float, deltaY: Float) {
    // Image 2 is dragged by its left and top edges, so a move right or down (positive deltaX or
    // deltaY) reduces it.
    val validXChange = minDimension <= imageSizeAndPosCache[2].width - deltaX
        && imageSizeAndPosCache[2].width - deltaX <= layoutWidth - imageSizeAndPosCache[4].x - minDimension
    val validYChange = minDimension <= imageSizeAndPosCache[2].height - deltaY
        && imageSizeAndPosCache[2].height - deltaY <= imageSizeAndPosCache[3].y - minDimension

    // Bottom and right edges fall to else. The bottom is shared with image 3, and the right edge
    // is the view border.
    when (touchedImageEdge) {
      Edge.TOP_RIGHT_CORNER, Edge.TOP_SIDE -> {
        if (validYChange) imageSizeAndPosCache[2].height -= deltaY
      }
      Edge.TOP_LEFT_CORNER -> {
        if (validXChange) imageSizeAndPosCache[2].width -= deltaX
        if (validYChange) imageSizeAndPosCache[2].height -= deltaY
      }
      Edge.LEFT_SIDE, Edge.BOTTOM_LEFT_CORNER -> {
        if (validXChange) imageSizeAndPosCache[2].width -= deltaX
      }
      null -> {
        Log.d(TAG, "resizeImage2: invalid edge")
        return
      }
      else -> return
    }

    // Adjust Image 2 position
    imageSizeAndPosCache[2].x = layoutWidth - imageSizeAndPosCache[2].width
    // The bottom of image 2 stays on top of image 3.
    imageSizeAndPosCache[2].y = imageSizeAndPosCache[3].y - imageSizeAndPosCache[2].height

    // Adjust Image 0 size and position
    imageSizeAndPosCache[0].apply {
      // Image 0 ends where image 2 begins, and the other right-column images take the same left
      // edge.
      width = imageSizeAndPosCache[2].x
    }

    // Adjust Image 1 size and position
    imageSizeAndPosCache[1].apply {
      width = imageSizeAndPosCache[2].width
      // Image 1 fills the space from the top of the view down to image 2's new top.
      height = imageSizeAndPosCache[2].y
      x = imageSizeAndPosCache[2].x
    }

    // Adjust Image 3 and 4 size and position
    imageSizeAndPosCache[3].apply {
      width = imageSizeAndPosCache[2].width
      x = imageSizeAndPosCache[2].x
    }
    // Image 4's x is fixed, so its width alone closes the gap to the right column.
    imageSizeAndPosCache[4].width = imageSizeAndPosCache[2].x - imageSizeAndPosCache[4].x

    syncViewsWithSizeAndPosCache()
  }

  /**
   * Image 3 is pinned to the bottom-right corner. Its top edge is the boundary of the whole bottom
   * row, and its left edge is the boundary of the whole right column.
   */
  private fun resizeImage3(deltaX: Float, deltaY: Float) {
    val validXChange = minDimension <= imageSizeAndPosCache[3].width - deltaX
        && imageSizeAndPosCache[3].width - deltaX <= layoutWidth - imageSizeAndPosCache[4].x - minDimension
    // The height limit keeps image 2, whose y stays fixed, at least minDimension tall. For
    // example, a height of 600, image 2 at y = 200 and a minDimension of 100 allow image 3 a
    // height of up to 300.
    val validYChange = minDimension <= imageSizeAndPosCache[3].height - deltaY
        && imageSizeAndPosCache[3].height - deltaY <= layoutHeight - imageSizeAndPosCache[2].y - minDimension

    when (touchedImageEdge) {
      Edge.TOP_RIGHT_CORNER, Edge.TOP_SIDE -> {
        if (validYChange) imageSizeAndPosCache[3].height -= deltaY
      }
      Edge.BOTTOM_LEFT_CORNER, Edge.LEFT_SIDE -> {
        if (validXChange) imageSizeAndPosCache[3].width -= deltaX
      }
      Edge.TOP_LEFT_CORNER -> {
        if (validXChange) imageSizeAndPosCache[3].width -= deltaX
        if (validYChange) imageSizeAndPosCache[3].height -= deltaY
      }
      null -> {
        Log.d(TAG, "resizeImage3: invalid edge")
        return
      }
      else -> return
    }

    // Adjust Image 3 position
    imageSizeAndPosCache[3].x = layoutWidth - imageSizeAndPosCache[3].width
    // Deriving x and y from the new size keeps the right and bottom edges pinned to the view
    // border.
    imageSizeAndPosCache[3].y = layoutHeight - imageSizeAndPosCache[3].height

    // Adjust Image 0 size and position
    imageSizeAndPosCache[0].apply {
      width = layoutWidth - imageSizeAndPosCache[3].width
      // Image 0 takes the remaining width and height, so a corner drag changes it on both axes at
      // once.
      height = layoutHeight - imageSizeAndPosCache[3].height
    }

    // Adjust Image 1 size and position
    imageSizeAndPosCache[1].apply {
      width = imageSizeAndPosCache[3].width
      x = imageSizeAndPosCache[3].x
    }

    // Adjust Image 2 size and position
    imageSizeAndPosCache[2].apply {
      width = imageSizeAndPosCache[3].width
      height = imageSizeAndPosCache[3].y - y
      x = imageSizeAndPosCache[3].x
    }

    // Adjust Images 4 and 5 size and position
    imageSizeAndPosCache[4].apply {
      // Image 4 keeps its x and image 5 keeps its width, so only image 4 widens or narrows with
      // the right column.
      width = imageSizeAndPosCache[3].x - x
      height = imageSizeAndPosCache[3].height
      y = imageSizeAndPosCache[3].y
    }
    imageSizeAndPosCache[5].apply {
      height = imageSizeAndPosCache[3].height
      y = imageSizeAndPosCache[3].y
    }

    syncViewsWithSizeAndPosCache()
  }

  /**
   * Image 4 is the bottom-middle image, pinned to the bottom of the view and to image 3's left
   * edge. Its left edge borders image 5, and its top edge moves the whole bottom row.
   */
  private fun resizeImage4(deltaX: Float, deltaY: Float) {
    // The width limit keeps image 5 at least minDimension wide, and the height limit keeps image 2
    // at least minDimension tall.
    val validXChange = minDimension <= imageSizeAndPosCache[4].width - deltaX
        && imageSizeAndPosCache[4].width - deltaX <= imageSizeAndPosCache[3].x - minDimension
    val validYChange = minDimension <= imageSizeAndPosCache[4].height - deltaY
        && imageSizeAndPosCache[4].height - deltaY <= layoutHeight - imageSizeAndPosCache[2].y - minDimension

    when (touchedImageEdge) {
      Edge.TOP_RIGHT_CORNER, Edge.TOP_SIDE -> {
        if (validYChange) imageSizeAndPosCache[4].height -= deltaY
      }
      Edge.BOTTOM_LEFT_CORNER, Edge.LEFT_SIDE -> {
        if (validXChange) imageSizeAndPosCache[4].width -= deltaX
      }
      Edge.TOP_LEFT_CORNER -> {
        if (validXChange) imageSizeAndPosCache[4].width -= deltaX
        if (validYChange) imageSizeAndPosCache[4].height -= deltaY
      }
      null -> {
        Log.d(TAG, "resizeImage4: invalid edge")
        return
      }
      else -> return
    }

    // Adjust Image 4 position
    imageSizeAndPosCache[4].x = imageSizeAndPosCache[3].x - imageSizeAndPosCache[4].width
    // Image 4's right edge stays at image 3's x, and its bottom stays at the bottom of the view.
    imageSizeAndPosCache[4].y = layoutHeight - imageSizeAndPosCache[4].height

    // Adjust Image 0 size and position
    imageSizeAndPosCache[0].apply {
      height = imageSizeAndPosCache[4].y
    }

    // Adjust Images 2, 3 and 5 size and position
    imageSizeAndPosCache[2].height = imageSizeAndPosCache[4].y - imageSizeAndPosCache[2].y
    // Image 3 copies the new row height and top so the bottom row stays level. Image 2, whose y is
    // fixed, stretches or shrinks to meet it.
    imageSizeAndPosCache[3].apply {
      height = imageSizeAndPosCache[4].height
      y = imageSizeAndPosCache[4].y
    }
    imageSizeAndPosCache[5].apply {
      // Image 5 keeps x = 0 and widens or narrows to reach image 4's new left edge.
      width = imageSizeAndPosCache[4].x
      height = imageSizeAndPosCache[4].height
      y = imageSizeAndPosCache[4].y
    }

    syncViewsWithSizeAndPosCache()
  }

  /**
   * Image 5 is the bottom-left image. Its x is never changed, so changing its width moves only its
   * right edge.
   */
  private fun resizeImage5(deltaX: Float, deltaY: Float) {
    // Image 5 is dragged by its right and top edges, so only deltaY is subtracted.
    val validXChange = minDimension <= imageSizeAndPosCache[5].width + deltaX
        && imageSizeAndPosCache[5].width + deltaX <= imageSizeAndPosCache[3].x - minDimension
    val validYChange = minDimension <= imageSizeAndPosCache[5].height - deltaY
        && imageSizeAndPosCache[5].height - deltaY <= layoutHeight - imageSizeAndPosCache[2].y - minDimension

    when (touchedImageEdge) {
      Edge.TOP_LEFT_CORNER, Edge.TOP_SIDE -> {
        if (validYChange) imageSizeAndPosCache[5].height -= deltaY
      }
      Edge.BOTTOM_RIGHT_CORNER, Edge.RIGHT_SIDE -> {
        if (validXChange) imageSizeAndPosCache[5].width += deltaX
      }
      Edge.TOP_RIGHT_CORNER -> {
        if (validXChange) imageSizeAndPosCache[5].width += deltaX
        if (validYChange) imageSizeAndPosCache[5].height -= deltaY
      }
      null -> {
        Log.d(TAG, "resizeImage5: invalid edge")
        return
      }
      else -> return
    }

    // Adjust Image 5 position
    imageSizeAndPosCache[5].y = layoutHeight - imageSizeAndPosCache[5].height

    // Adjust Image 0 size and position
    imageSizeAndPosCache[0].apply {
      // As with image 4, the top of image 5 sets the bottom of image 0, the bottom of image 2 and
      // the top of the whole bottom row.
      height = imageSizeAndPosCache[5].y
    }

    // Adjust Images 2, 3 and 4 size and position
    imageSizeAndPosCache[2].height = imageSizeAndPosCache[5].y - imageSizeAndPosCache[2].y
    imageSizeAndPosCache[3].apply {
      height = imageSizeAndPosCache[5].height
      y = imageSizeAndPosCache[5].y
    }
    imageSizeAndPosCache[4].apply {
      // Image 4 spans from image 5's right edge to image 3's left edge. With image 3 at x = 600
      // and image 5 now 350 wide, image 4 is 250 wide at x = 350.
      width = imageSizeAndPosCache[3].x - imageSizeAndPosCache[5].width
      height = imageSizeAndPosCache[5].height
      x = imageSizeAndPosCache[5].width
      y = imageSizeAndPosCache[5].y
    }

    syncViewsWithSizeAndPosCache()
  }


  /**
   * Passes resizeImageAt to the base class's onTouchHelper as the callback and returns that
   * helper's result as the consumed flag.
   */
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    return onTouchHelper(v, event, this::resizeImageAt)
  }
}
