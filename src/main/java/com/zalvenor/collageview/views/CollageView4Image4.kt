/*
 * Lays out four images as a collage of two rows: the top row splits its width two-thirds and
 * one-third, and the bottom row splits it one-third and two-thirds. The user can drag the edges
 * between images to resize them. All sizes and positions are kept in the inherited
 * imageSizeAndPosCache. Each resize method edits the dragged image's entry, recomputes its
 * neighbours so the four rectangles keep filling the layout, and then calls
 * syncViewsWithSizeAndPosCache. Setup runs once, on the first global layout that has a nonzero
 * height, and touches reach the resize code through onTouchHelper with resizeImageAt as the
 * callback.
 */
package com.zalvenor.collageview.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.zalvenor.collageview.util.ImageParams

/**
 * Implements View.OnTouchListener itself, so one listener instance serves all four image views.
 */
class CollageView4Image4 : AbstractCollageView, View.OnTouchListener {

  /**
   * Example for a 900x600 layout: image 0 is 600x300 at (0,0), image 1 is 300x300 at (600,0),
   * image 2 is 300x300 at (0,300) and image 3 is 600x300 at (300,300). Both rows share the split
   * at half height.
   */
  override fun initImageLayout() {
    // Set indices to size and pos params data structure
    imageSizeAndPosCache[0] = ImageParams(layoutWidth * 2f / 3, layoutHeight / 2f, 0f, 0f)
    imageSizeAndPosCache[1] = ImageParams(
      layoutWidth / 3f,
      layoutHeight / 2f,
      layoutWidth * 2f / 3,
      0f
    )
    imageSizeAndPosCache[2] = ImageParams(
      layoutWidth / 3f,
      layoutHeight / 2f,
      0f,
      layoutHeight / 2f
    )
    imageSizeAndPosCache[3] = ImageParams(
      layoutWidth * 2f / 3,
      layoutHeight / 2f,
      layoutWidth / 3f,
      layoutHeight / 2f
    )

    // Pushes the cache values onto the views, as every resize method also does after editing the
    // cache.
    syncViewsWithSizeAndPosCache()
  }


  /**
   * Passes 4 as the image count to the base class and defers building the layout until the view
   * has a height.
   */
  constructor(
    context: Context,
    attrs: AttributeSet?,
    totalWidth: Int,
    totalHeight: Int,
    isBorderEnabled: Boolean = false,
    imageUris: Array<Uri?>? = null
  ) : super(context, attrs, 4, totalWidth, totalHeight, isBorderEnabled, imageUris) {
    // Build the layout once the view has been measured
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Global layout can fire before the view has a height, and skipping those passes keeps the
        // listener registered until a real size exists.
        if (height > 0) {
          // Views are added before their geometry is set and their images are loaded, and touch
          // listeners are attached only once the views exist.
          addViewsToLayout()
          initImageLayout()
          addImagesToViews()
          prepareTouchListeners()
          enableBorder(isBorderEnabled)

          layoutInflated = true

          // Without this removal, every later layout pass would rerun initImageLayout and reset
          // the sizes the user set by dragging.
          viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      }
    })
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun prepareTouchListeners() {
    // Set TouchListeners once the layout is ready to be used
    for (view in imageViews) {
      view.setOnTouchListener(this)
    }
  }

  /**
   * Each image sits in a different corner, so its draggable edges and delta signs differ. An index
   * outside 0..3 only logs.
   */
  private fun resizeImageAt(imageIndex: Int, deltaX: Float, deltaY: Float) {
    // Call the corresponding method based on the index
    when (imageIndex) {
      0 -> resizeImage0(deltaX, deltaY)
      1 -> resizeImage1(deltaX, deltaY)
      2 -> resizeImage2(deltaX, deltaY)
      3 -> resizeImage3(deltaX, deltaY)
      else -> Log.d(TAG, "resizeImage: invalid index")
    }
  }

  private fun resizeImage0(deltaX: Float, deltaY: Float) {
    // The new width must be at least minDimension and leave at least minDimension for image 1. For
    // example, width 600 with deltaX 30 gives 630, which is allowed when minDimension <= 630 <=
    // layoutWidth - minDimension.
    val canResizeW =
      minDimension <= imageSizeAndPosCache[0].width + deltaX && imageSizeAndPosCache[0].width + deltaX <= layoutWidth - minDimension
    val canResizeH =
      minDimension <= imageSizeAndPosCache[0].height + deltaY && imageSizeAndPosCache[0].height + deltaY <= layoutHeight - minDimension

    // Image 0 sits top-left, so its top and left sides are the collage border; those edges fall to
    // else and return with the cache unchanged.
    when (touchedImageEdge) {
      Edge.TOP_RIGHT_CORNER, Edge.RIGHT_SIDE -> if (canResizeW) {
        imageSizeAndPosCache[0].width += deltaX
      }

      Edge.BOTTOM_SIDE, Edge.BOTTOM_LEFT_CORNER -> if (canResizeH) {
        imageSizeAndPosCache[0].height += deltaY
      }

      Edge.BOTTOM_RIGHT_CORNER -> {
        if (canResizeW) {
          imageSizeAndPosCache[0].width += deltaX
        }
        if (canResizeH) {
          imageSizeAndPosCache[0].height += deltaY
        }
      }

      null -> Log.d(TAG, "resizeImage0: invalid edge")

      else -> return
    }

    // Image 1 takes the rest of the top row and shares image 0's height. For example, image 0
    // width 630 in a 900 layout leaves image 1 width 270 starting at x 630.
    imageSizeAndPosCache[1].width = layoutWidth - imageSizeAndPosCache[0].width
    imageSizeAndPosCache[1].height = imageSizeAndPosCache[0].height
    imageSizeAndPosCache[1].x = imageSizeAndPosCache[0].width

    // Both bottom images take the remaining height and start where image 0 ends, so the horizontal
    // split moves across the whole collage.
    imageSizeAndPosCache[2].height = layoutHeight - imageSizeAndPosCache[0].height
    imageSizeAndPosCache[2].y = imageSizeAndPosCache[0].height

    imageSizeAndPosCache[3].height = layoutHeight - imageSizeAndPosCache[0].height
    imageSizeAndPosCache[3].y = imageSizeAndPosCache[0].height

    syncViewsWithSizeAndPosCache()
  }

  private fun resizeImage1(deltaX: Float, deltaY: Float) {
    // Image 1's left edge grows the image when dragged left, so deltaX is subtracted: deltaX -30
    // on width 300 gives 330.
    val canResizeW =
      minDimension <= imageSizeAndPosCache[1].width - deltaX && imageSizeAndPosCache[1].width - deltaX <= layoutWidth - minDimension
    val canResizeH =
      minDimension <= imageSizeAndPosCache[1].height + deltaY && imageSizeAndPosCache[1].height + deltaY <= layoutHeight - minDimension

    when (touchedImageEdge) {
      Edge.LEFT_SIDE, Edge.TOP_LEFT_CORNER -> {
        if (canResizeW) {
          imageSizeAndPosCache[1].width -= deltaX
        }
      }

      Edge.BOTTOM_RIGHT_CORNER -> {
        if (canResizeH) {
          imageSizeAndPosCache[1].height += deltaY
        }
      }

      Edge.BOTTOM_SIDE -> {
        if (canResizeH) {
          imageSizeAndPosCache[1].height += deltaY
        }
      }

      Edge.BOTTOM_LEFT_CORNER -> {
        if (canResizeW) {
          imageSizeAndPosCache[1].width -= deltaX
        }
        if (canResizeH) {
          imageSizeAndPosCache[1].height += deltaY
        }
      }

      null -> {
        Log.d(TAG, "resizeImage1: invalid edge")
        return
      }

      else -> return
    }

    // Image 1 stays flush with the right border, so its x follows its width: 900 - 330 = 570.
    // Image 0 then fills the remaining 570.
    imageSizeAndPosCache[1].x = layoutWidth - imageSizeAndPosCache[1].width

    imageSizeAndPosCache[0].width = layoutWidth - imageSizeAndPosCache[1].width
    imageSizeAndPosCache[0].height = imageSizeAndPosCache[1].height

    imageSizeAndPosCache[2].height = layoutHeight - imageSizeAndPosCache[1].height
    imageSizeAndPosCache[2].y = imageSizeAndPosCache[1].height

    imageSizeAndPosCache[3].height = layoutHeight - imageSizeAndPosCache[1].height
    imageSizeAndPosCache[3].y = imageSizeAndPosCache[1].height

    syncViewsWithSizeAndPosCache()
  }
  
  private fun resizeImage2(deltaX: Float, deltaY: Float) {
    // Image 2 sits bottom-left, so its top edge grows it when dragged up and deltaY is subtracted,
    // while its right edge adds deltaX.
    val canResizeW =
      minDimension <= imageSizeAndPosCache[2].width + deltaX && imageSizeAndPosCache[2].width + deltaX <= layoutWidth - minDimension
    val canResizeH =
      minDimension <= imageSizeAndPosCache[2].height - deltaY && imageSizeAndPosCache[2].height - deltaY <= layoutHeight - minDimension

    when (touchedImageEdge) {
      Edge.TOP_LEFT_CORNER, Edge.TOP_SIDE -> {
        if (canResizeH) {
          imageSizeAndPosCache[2].height -= deltaY
        }
      }

      Edge.TOP_RIGHT_CORNER -> {
        if (canResizeW) {
          imageSizeAndPosCache[2].width += deltaX
        }
        if (canResizeH) {
          imageSizeAndPosCache[2].height -= deltaY
        }
      }

      Edge.RIGHT_SIDE, Edge.BOTTOM_RIGHT_CORNER -> {
        if (canResizeW) {
          imageSizeAndPosCache[2].width += deltaX
        }
      }
      null -> {
        Log.d(TAG, "resizeImage2: invalid edge")
        return
      }
      else -> return
    }

    // Image 2 stays anchored to the bottom border: height 330 in a 600 layout gives y 270, and the
    // top row shrinks to 270.
    imageSizeAndPosCache[2].y = layoutHeight - imageSizeAndPosCache[2].height

    imageSizeAndPosCache[0].height = layoutHeight - imageSizeAndPosCache[2].height

    imageSizeAndPosCache[1].height = layoutHeight - imageSizeAndPosCache[2].height

    // Image 3 fills the rest of the bottom row and copies image 2's height and y, which keeps both
    // bottom images aligned.
    imageSizeAndPosCache[3].width = layoutWidth - imageSizeAndPosCache[2].width

    imageSizeAndPosCache[3].height = imageSizeAndPosCache[2].height

    imageSizeAndPosCache[3].x = imageSizeAndPosCache[2].width

    imageSizeAndPosCache[3].y = imageSizeAndPosCache[2].y

    syncViewsWithSizeAndPosCache()
  }

  private fun resizeImage3(deltaX: Float, deltaY: Float) {
    // Image 3 is bottom-right, so dragging its top or left edge toward the origin grows it, which
    // is why both deltas are subtracted.
    val canResizeW =
      minDimension <= imageSizeAndPosCache[3].width - deltaX && imageSizeAndPosCache[3].width - deltaX <= layoutWidth - minDimension
    val canResizeH =
      minDimension <= imageSizeAndPosCache[3].height - deltaY && imageSizeAndPosCache[3].height - deltaY <= layoutHeight - minDimension

    when (touchedImageEdge) {
      Edge.TOP_SIDE, Edge.TOP_RIGHT_CORNER -> {
        if (canResizeH) {
          imageSizeAndPosCache[3].height -= deltaY
        }
      }

      Edge.TOP_LEFT_CORNER -> {
        if (canResizeW) {
          imageSizeAndPosCache[3].width -= deltaX
        }
        if (canResizeH) {
          imageSizeAndPosCache[3].height -= deltaY
        }
      }

      Edge.LEFT_SIDE, Edge.BOTTOM_LEFT_CORNER -> {
        if (canResizeW) {
          imageSizeAndPosCache[3].width -= deltaX
        }
      }

      null -> {
        Log.d(TAG, "resizeImage3: invalid edge")
        return
      }

      else -> return
    }

    // Anchoring image 3 to the bottom-right corner derives x and y from its size. For example,
    // width 600 - (-30) = 630 gives x 900 - 630 = 270.
    imageSizeAndPosCache[3].x = layoutWidth - imageSizeAndPosCache[3].width
    imageSizeAndPosCache[3].y = layoutHeight - imageSizeAndPosCache[3].height

    imageSizeAndPosCache[0].height = layoutHeight - imageSizeAndPosCache[3].height

    imageSizeAndPosCache[1].height = layoutHeight - imageSizeAndPosCache[3].height

    // Image 2 takes the leftover width on the left and matches image 3's height and y.
    imageSizeAndPosCache[2].width = layoutWidth - imageSizeAndPosCache[3].width

    imageSizeAndPosCache[2].height = imageSizeAndPosCache[3].height

    imageSizeAndPosCache[2].y = imageSizeAndPosCache[3].y

    syncViewsWithSizeAndPosCache()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    // Passes resizeImageAt as a function reference so the shared touch handling can call back with
    // an image index and drag deltas. The Boolean result is returned to the framework.
    return onTouchHelper(v, event, ::resizeImageAt)
  }

  companion object {
    /**
     * Tag for the invalid-index and invalid-edge log messages.
     */
    private const val TAG = "CollageView4Image4"
  }
}
