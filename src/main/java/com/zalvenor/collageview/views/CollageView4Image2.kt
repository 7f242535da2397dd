/*
 * Lays out four images as two side-by-side columns: the left column has a tall image 0 above a
 * short image 2, and the right column has a short image 1 above a tall image 3. Users resize the
 * images by dragging the edges they share. Sizes and offsets live in the base class's
 * imageSizeAndPosCache, and syncViewsWithSizeAndPosCache copies them onto the views. The cache is
 * seeded once the view has a measured height, and each drag recomputes it through onTouch, the
 * base onTouchHelper and the resize method for the touched image. Each resize keeps the two column
 * widths summing to layoutWidth and each column's two heights summing to layoutHeight.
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

/** A four-image collage with a tall and a short image in each column. */
class CollageView4Image2 constructor(context: Context,
                                     attrs: AttributeSet?,
                                     totalWidth: Int,
                                     totalHeight: Int,
                                     isBorderEnabled: Boolean = false,
                                     imageUris: Array<Uri>? = null
) : AbstractCollageView(context, attrs, 4, totalWidth, totalHeight, isBorderEnabled, imageUris), View.OnTouchListener {

    // ---------------------------------------------------------------------------------------------
    //    Constants
    // ---------------------------------------------------------------------------------------------


    companion object {
        /**
         * Tag for the debug messages logged when an index or touched edge is not handled.
         */
        private const val TAG = "CollageView4Image2"
    }


    // ---------------------------------------------------------------------------------------------
    //    Initialization
    // ---------------------------------------------------------------------------------------------


    init {
        // The layout is only inflated after it has been assigned a size.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout can fire before measuring finishes, so setup waits for a nonzero
                // height, which initImageLayout needs to compute real sizes.
                if (height > 0) {
                    // By this point, the layout will have been measured and the height and width
                    // are > 0. The listener is then removed to prevent it being called again.

                    addViewsToLayout()
                    // Runs after addViewsToLayout because syncing the cache needs the views to
                    // exist, and before addImagesToViews and the touch listeners that use those
                    // views.
                    initImageLayout()
                    addImagesToViews()
                    prepareTouchListeners()
                    enableBorder(isBorderEnabled)
                    layoutInflated = true

                    // Removing the listener makes setup run only once, even though later layout
                    // passes fire the callback again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Splits the width in half and each column in thirds, with the thirds mirrored between
     * columns. With a 900 by 600 layout, image 0 is 450x400 at (0,0), image 1 is 450x200 at
     * (450,0), image 2 is 450x200 at (0,400) and image 3 is 450x400 at (450,200).
     */
    override fun initImageLayout() {
        // Initialize the sizes and positions of images
        imageSizeAndPosCache[0] = ImageParams(layoutWidth / 2f, layoutHeight * 2f / 3, 0f, 0f)
        imageSizeAndPosCache[1] = ImageParams(layoutWidth / 2f, layoutHeight / 3f, layoutWidth / 2f, 0f)
        imageSizeAndPosCache[2] = ImageParams(layoutWidth / 2f, layoutHeight / 3f, 0f, layoutHeight * 2f / 3)
        imageSizeAndPosCache[3] = ImageParams(layoutWidth / 2f, layoutHeight * 2f / 3, layoutWidth / 2f, layoutHeight / 3f)

        // Update the image Views to reflect the sizes saved in the cache.
        syncViewsWithSizeAndPosCache()
    }

    /**
     * The same listener serves all four views; the base helper gets the touched view and passes
     * its index to the resize callback.
     */
    private fun prepareTouchListeners() {
        for (view in imageViews) {
            view.setOnTouchListener(this)
        }
    }



    // ---------------------------------------------------------------------------------------------
    //    Image Resizing
    // ---------------------------------------------------------------------------------------------



    private fun resizeImageAt(index: Int, deltaWidth: Float, deltaHeight: Float) {
        // Sends the drag to the method that knows which edges of that image are interior; an
        // unknown index only logs and changes nothing.
        when (index) {
            0 -> resizeImage0(deltaWidth, deltaHeight)
            1 -> resizeImage1(deltaWidth, deltaHeight)
            2 -> resizeImage2(deltaWidth, deltaHeight)
            3 -> resizeImage3(deltaWidth, deltaHeight)
            else -> { Log.d(TAG, "resizeImage: invalid index") }
        }
    }

    private fun resizeImage0(deltaWidth: Float, deltaHeight: Float) {
        // The upper bound layoutWidth minus minDimension also keeps image 1, which gets the
        // remaining width, at least minDimension wide.
        val isWidthInRange = minDimension <= imageSizeAndPosCache[0].width + deltaWidth
                && layoutWidth - minDimension >= imageSizeAndPosCache[0].width + deltaWidth
        // Image 2 takes the rest of the left column's height, so the same upper bound keeps it at
        // least minDimension tall.
        val isHeightInRange = minDimension <= imageSizeAndPosCache[0].height + deltaHeight
                && layoutHeight - minDimension >= imageSizeAndPosCache[0].height + deltaHeight

        // Only the right and bottom edges of image 0 are interior, so only those edges, and the
        // corners on them, resize it.
        when(touchedImageEdge) {
            Edge.TOP_RIGHT_CORNER, Edge.RIGHT_SIDE -> {
                if (isWidthInRange){
                    imageSizeAndPosCache[0].width += deltaWidth
                }
            }

            // Width and height are checked separately, so a corner drag can still apply one axis
            // when the other would leave its range.
            Edge.BOTTOM_RIGHT_CORNER -> {
                if (isWidthInRange) {
                    imageSizeAndPosCache[0].width += deltaWidth
                }
                if (isHeightInRange) {
                    imageSizeAndPosCache[0].height += deltaHeight
                }
            }

            // The bottom-left corner lies on the layout's left boundary, so it can move only the
            // bottom edge.
            Edge.BOTTOM_SIDE, Edge.BOTTOM_LEFT_CORNER -> {
                if (isHeightInRange) {
                    imageSizeAndPosCache[0].height += deltaHeight
                }
            }

            // Here no edge is recorded; nothing is resized, but the neighbours are still
            // recomputed from the unchanged cache below.
            null -> {
                Log.d(TAG, "resizeImage0: invalid edge") }

            else -> return
        }

        // The right column takes the leftover width. From the 900 by 600 start, dragging the right
        // edge by 30 gives image 0 a width of 480, so image 1 is 420 wide at x 480.
        imageSizeAndPosCache[1].width = layoutWidth - imageSizeAndPosCache[0].width
        imageSizeAndPosCache[1].x = imageSizeAndPosCache[0].width

        // Image 2 shares the left column with image 0, so it copies its width and fills the height
        // below it: height 600 minus h0, with y equal to h0.
        imageSizeAndPosCache[2].width = imageSizeAndPosCache[0].width
        imageSizeAndPosCache[2].height = layoutHeight - imageSizeAndPosCache[0].height
        imageSizeAndPosCache[2].y = imageSizeAndPosCache[0].height

        // Image 3 keeps its own height and y because the right column's vertical split is
        // independent of the left column's.
        imageSizeAndPosCache[3].width = imageSizeAndPosCache[1].width
        imageSizeAndPosCache[3].x = imageSizeAndPosCache[1].x

        syncViewsWithSizeAndPosCache()
    }

    private fun resizeImage1(deltaWidth: Float, deltaHeight: Float) {
        // Image 1's resizable vertical edge is its left side. A positive deltaWidth moves that
        // edge right and shrinks the image, so the delta is subtracted.
        val isWidthInRange = minDimension <= imageSizeAndPosCache[1].width - deltaWidth
                && layoutWidth - minDimension >= imageSizeAndPosCache[1].width - deltaWidth
        val isHeightInRange = minDimension <= imageSizeAndPosCache[1].height + deltaHeight
                && layoutHeight - minDimension >= imageSizeAndPosCache[1].height + deltaHeight

        when(touchedImageEdge) {
            Edge.BOTTOM_RIGHT_CORNER, Edge.BOTTOM_SIDE -> {
                if (isHeightInRange) {
                    imageSizeAndPosCache[1].height += deltaHeight
                }
            }

            Edge.BOTTOM_LEFT_CORNER -> {
                if (isWidthInRange) {
                    imageSizeAndPosCache[1].width -= deltaWidth
                }
                if (isHeightInRange) {
                    imageSizeAndPosCache[1].height += deltaHeight
                }
            }

            Edge.TOP_LEFT_CORNER, Edge.LEFT_SIDE -> {
                if (isWidthInRange) {
                    imageSizeAndPosCache[1].width -= deltaWidth
                }
            }

            null -> {
                Log.d(TAG, "resizeImage1: invalid edge")
                return
            }

            else -> return
        }

        // Image 1 stays flush with the right border. Dragging its left edge by 30 from a width of
        // 450 gives 420, so x becomes 900 minus 420, which is 480.
        imageSizeAndPosCache[1].x = layoutWidth - imageSizeAndPosCache[1].width

        // Both left images take whatever width the right column gives up.
        imageSizeAndPosCache[0].width = layoutWidth - imageSizeAndPosCache[1].width

        imageSizeAndPosCache[2].width = imageSizeAndPosCache[0].width

        imageSizeAndPosCache[3].width = imageSizeAndPosCache[1].width
        // Image 3 fills the rest of the right column below image 1, starting where image 1 ends.
        imageSizeAndPosCache[3].height = layoutHeight - imageSizeAndPosCache[1].height
        imageSizeAndPosCache[3].x = imageSizeAndPosCache[1].x
        imageSizeAndPosCache[3].y = imageSizeAndPosCache[1].height

        syncViewsWithSizeAndPosCache()
    }

    private fun resizeImage2(deltaWidth: Float, deltaHeight: Float) {
        val isWidthInRange = minDimension <= imageSizeAndPosCache[2].width + deltaWidth
                && layoutWidth - minDimension >= imageSizeAndPosCache[2].width + deltaWidth
        // Image 2's resizable horizontal edge is its top. Dragging it down by a positive
        // deltaHeight shrinks the image, so the delta is subtracted.
        val isHeightInRange = minDimension <= imageSizeAndPosCache[2].height - deltaHeight
                && layoutHeight - minDimension >= imageSizeAndPosCache[2].height - deltaHeight

        when(touchedImageEdge) {
            Edge.TOP_RIGHT_CORNER -> {
                if (isHeightInRange) {
                    imageSizeAndPosCache[2].height -= deltaHeight
                }

                if (isWidthInRange) {
                    imageSizeAndPosCache[2].width += deltaWidth
                }
            }

            Edge.RIGHT_SIDE, Edge.BOTTOM_RIGHT_CORNER -> {
                if (isWidthInRange) {
                    imageSizeAndPosCache[2].width += deltaWidth
                }
            }

            Edge.TOP_LEFT_CORNER, Edge.TOP_SIDE -> {
                if (isHeightInRange) {
                    imageSizeAndPosCache[2].height -= deltaHeight
                }
            }

            null -> {
                Log.d(TAG, "resizeImage2: invalid edge")
                return
            }

            else -> return
        }

        // Image 2 stays on the bottom border. A drag of 20 down from a height of 200 gives 180, so
        // y is 600 minus 180, which is 420.
        imageSizeAndPosCache[2].y = layoutHeight - imageSizeAndPosCache[2].height

        imageSizeAndPosCache[0].width = imageSizeAndPosCache[2].width
        // Image 0 grows or shrinks to fill the left column above image 2; its y stays 0.
        imageSizeAndPosCache[0].height = layoutHeight - imageSizeAndPosCache[2].height

        // The right column's width and x follow image 2's new width, just as they follow image 0
        // in resizeImage0.
        imageSizeAndPosCache[1].width = layoutWidth - imageSizeAndPosCache[2].width
        imageSizeAndPosCache[1].x = imageSizeAndPosCache[2].width

        imageSizeAndPosCache[3].width = imageSizeAndPosCache[1].width
        imageSizeAndPosCache[3].x = imageSizeAndPosCache[1].x

        syncViewsWithSizeAndPosCache()
    }

    private fun resizeImage3(deltaWidth: Float, deltaHeight: Float) {
        // Both interior edges of image 3, the left and the top, move against its size, so both
        // deltas are subtracted.
        val isWidthInRange = minDimension <= imageSizeAndPosCache[3].width - deltaWidth
                && layoutWidth - minDimension >= imageSizeAndPosCache[3].width - deltaWidth
        val isHeightInRange = minDimension <= imageSizeAndPosCache[3].height - deltaHeight
                && layoutHeight - minDimension >= imageSizeAndPosCache[3].height - deltaHeight

        // The bottom-left and top-right corners each lie on a layout border, so they move only the
        // left or the top edge.
        when(touchedImageEdge) {
            Edge.TOP_LEFT_CORNER -> {
                if (isWidthInRange) {
                    imageSizeAndPosCache[3].width -= deltaWidth
                }
                if (isHeightInRange) {
                    imageSizeAndPosCache[3].height -= deltaHeight
                }
            }

            Edge.LEFT_SIDE, Edge.BOTTOM_LEFT_CORNER -> {
                if (isWidthInRange) {
                    imageSizeAndPosCache[3].width -= deltaWidth
                }
            }

            Edge.TOP_RIGHT_CORNER, Edge.TOP_SIDE -> {
                if (isHeightInRange) {
                    imageSizeAndPosCache[3].height -= deltaHeight
                }
            }

            null -> {
                Log.d(TAG, "resizeImage3: invalid edge")
                return
            }

            else -> return
        }

        // Image 3 stays anchored to the bottom-right corner, so its position is derived from its
        // new size rather than moved by the deltas.
        imageSizeAndPosCache[3].x = layoutWidth - imageSizeAndPosCache[3].width
        imageSizeAndPosCache[3].y = layoutHeight - imageSizeAndPosCache[3].height

        imageSizeAndPosCache[0].width = layoutWidth - imageSizeAndPosCache[3].width

        imageSizeAndPosCache[1].width = imageSizeAndPosCache[3].width
        // Image 1 fills the right column above image 3 and takes image 3's x; its y stays 0.
        imageSizeAndPosCache[1].height = layoutHeight - imageSizeAndPosCache[3].height
        imageSizeAndPosCache[1].x = imageSizeAndPosCache[3].x

        // Image 2 matches image 0's new width; its height is untouched because the left column's
        // vertical split is independent.
        imageSizeAndPosCache[2].width = imageSizeAndPosCache[0].width

        syncViewsWithSizeAndPosCache()
    }



    // ---------------------------------------------------------------------------------------------
    //    Touch
    // ---------------------------------------------------------------------------------------------



    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The base helper turns the gesture into an image index and size deltas and calls this
        // lambda; its return value is passed back to Android as the touch-consumed flag.
        return onTouchHelper(v, event) {index, deltaWidth, deltaHeight ->
            resizeImageAt(index, deltaWidth, deltaHeight)
        }
    }
}
