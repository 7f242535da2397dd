/*
 * Lays out six images as a two-row, three-column grid that fills the view, and lets the user
 * resize any image by dragging its edges or corners. Once a layout pass gives the view a height,
 * the init listener builds the views, fills imageSizeAndPosCache with equal cells and makes this
 * class every image view's touch listener. onTouch passes each touch to onTouchHelper together
 * with resizeImageAt, which sends the index to one of six resize methods. Each of those checks the
 * proposed size against minDimension, changes the touched image's cache entry, updates the
 * dependent fields of the other entries so the grid stays tiled, and then calls
 * syncViewsWithSizeAndPosCache.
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
 * Index order in imageSizeAndPosCache is row by row: 0, 1 and 2 form the top row from left to
 * right, and 3, 4 and 5 form the bottom row. The constant 6 passed to the superclass matches the
 * six cache slots used below.
 */
class CollageView6Image0(context: Context, attributeSet: AttributeSet?, totalWidth: Int, totalHeight: Int,
                         isBorderEnabled: Boolean = false, imageUris: Array<Uri>? = null)
    : AbstractCollageView(context, attributeSet, 6, totalWidth, totalHeight, isBorderEnabled,
    imageUris), View.OnTouchListener {

    companion object {
        /**
         * Used only as the tag for the debug messages logged on an invalid index or a null edge.
         */
        private const val TAG = "CollageView6Image0"
    }


    init {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Setup is skipped on any pass where the view has no height yet. It then runs in a
                // fixed order: views are added, the cache is filled and synced, images and touch
                // listeners are attached, the border is applied, and layoutInflated is set only
                // after all of these.
                if (height > 0) {
                    addViewsToLayout()
                    initImageLayout()
                    addImagesToViews()
                    prepareTouchListeners()
                    enableBorder(isBorderEnabled)
                    layoutInflated = true

                    // Removing the listener makes the setup run once; without it, every later
                    // layout pass would run the whole sequence again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    override fun initImageLayout() {
        // Each cell is a third of layoutWidth by half of layoutHeight. For example, a 900 by 800
        // layout gives 300 by 400 cells at x 0, 300 and 600 and y 0 and 400. In layoutWidth * 2 /
        // 3f the product is taken first, so 1800 / 3f gives 600.
        imageSizeAndPosCache[0] = ImageParams(layoutWidth / 3f, layoutHeight / 2f, 0f, 0f)
        imageSizeAndPosCache[1] = ImageParams(layoutWidth / 3f, layoutHeight / 2f, layoutWidth / 3f, 0f)
        imageSizeAndPosCache[2] = ImageParams(layoutWidth / 3f, layoutHeight / 2f, layoutWidth * 2 / 3f, 0f)
        imageSizeAndPosCache[3] = ImageParams(layoutWidth / 3f, layoutHeight / 2f, 0f, layoutHeight / 2f)
        imageSizeAndPosCache[4] = ImageParams(layoutWidth / 3f, layoutHeight / 2f, layoutWidth / 3f, layoutHeight / 2f)
        imageSizeAndPosCache[5] = ImageParams(layoutWidth / 3f, layoutHeight / 2f, layoutWidth * 2 / 3f, layoutHeight / 2f)

        syncViewsWithSizeAndPosCache()
    }


    /**
     * Every image view shares this one listener, so onTouch tells the images apart through the
     * View it receives.
     */
    private fun prepareTouchListeners() {
        for (view in imageViews) {
            view.setOnTouchListener(this)
        }
    }


    /**
     * The index follows the grid order of imageSizeAndPosCache, and each branch knows which
     * neighbours share that image's edges. An index outside 0 to 5 is only logged and changes
     * nothing.
     */
    private fun resizeImageAt(index: Int, deltaWidth: Float, deltaHeight: Float) {
        when (index) {
            0 -> resizeImage0(deltaWidth, deltaHeight)
            1 -> resizeImage1(deltaWidth, deltaHeight)
            2 -> resizeImage2(deltaWidth, deltaHeight)
            3 -> resizeImage3(deltaWidth, deltaHeight)
            4 -> resizeImage4(deltaWidth, deltaHeight)
            5 -> resizeImage5(deltaWidth, deltaHeight)
            else -> Log.d(TAG, "resizeImage: invalid index")
        }
    }

    private fun resizeImage0(deltaWidth: Float, deltaHeight: Float) {
        // The new width must stay between minDimension and image 2's x - minDimension so image 1
        // beside it keeps at least minDimension. For example, with image 2 at x 600 and
        // minDimension 100, widths from 100 to 500 are accepted.
        val isWidthValid = (minDimension) <= imageSizeAndPosCache[0].width + deltaWidth
                && imageSizeAndPosCache[0].width + deltaWidth <= (imageSizeAndPosCache[2].x - minDimension)

        // The upper bound leaves at least minDimension for image 3 below. With layoutHeight 800
        // and minDimension 100, heights from 100 to 700 are accepted.
        val isHeightValid = (minDimension) <= imageSizeAndPosCache[0].height + deltaHeight
                && imageSizeAndPosCache[0].height + deltaHeight <= (layoutHeight - minDimension)

        // Only the right and bottom edges and their corners are handled, because image 0 sits at x
        // 0 and y 0. Any other edge returns at once, so neither the cache nor the views change.
        when (touchedImageEdge) {
            Edge.TOP_RIGHT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[0].width = imageSizeAndPosCache[0].width + deltaWidth
            }

            Edge.RIGHT_SIDE -> {
                if (isWidthValid) imageSizeAndPosCache[0].width = imageSizeAndPosCache[0].width + deltaWidth
            }

            Edge.BOTTOM_LEFT_CORNER -> {
                if (isHeightValid) imageSizeAndPosCache[0].height = imageSizeAndPosCache[0].height + deltaHeight
            }

            Edge.BOTTOM_SIDE -> {
                if (isHeightValid) imageSizeAndPosCache[0].height = imageSizeAndPosCache[0].height + deltaHeight
            }

            // Width and height are checked separately, so a diagonal drag that breaks one limit
            // still applies the change on the other axis.
            Edge.BOTTOM_RIGHT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[0].width = imageSizeAndPosCache[0].width + deltaWidth
                if (isHeightValid) imageSizeAndPosCache[0].height = imageSizeAndPosCache[0].height + deltaHeight
            }

            null -> Log.d(TAG, "resizeImage0: invalid edge")

            else -> return
        }

        // The neighbours are rebuilt from image 0 so the six images always tile the layout. Image
        // 1 takes the width up to image 2, image 3 below takes image 0's width and the rest of the
        // height, and the other images follow their column and row. For example, with layoutWidth
        // 900 and image 0 at 400 wide, image 1 becomes 200 wide at x 400.
        imageSizeAndPosCache[1].width = (imageSizeAndPosCache[2].x - imageSizeAndPosCache[0].width)
        imageSizeAndPosCache[1].height = imageSizeAndPosCache[0].height
        imageSizeAndPosCache[1].x = imageSizeAndPosCache[0].width
        imageSizeAndPosCache[2].height = imageSizeAndPosCache[0].height

        imageSizeAndPosCache[3].width = imageSizeAndPosCache[0].width
        imageSizeAndPosCache[3].height = (layoutHeight - imageSizeAndPosCache[0].height)
        imageSizeAndPosCache[3].y = imageSizeAndPosCache[0].height

        imageSizeAndPosCache[4].width = imageSizeAndPosCache[1].width
        imageSizeAndPosCache[4].height = imageSizeAndPosCache[3].height
        imageSizeAndPosCache[4].x = imageSizeAndPosCache[1].x
        imageSizeAndPosCache[4].y = imageSizeAndPosCache[3].y
        imageSizeAndPosCache[5].height = imageSizeAndPosCache[3].height
        imageSizeAndPosCache[5].y = imageSizeAndPosCache[3].y

        syncViewsWithSizeAndPosCache()
    }

    /**
     * Image 1 is dragged by its left and bottom edges; its right edge stays fixed at image 2's x
     * while its left edge moves.
     */
    private fun resizeImage1(deltaWidth: Float, deltaHeight: Float) {
        // A positive deltaWidth moves the left edge right and shrinks the image. The upper bound
        // keeps image 0 at least minDimension wide: with image 2 at x 600 and minDimension 100,
        // widths from 100 to 500 are accepted, which leaves image 0 between 500 and 100 wide.
        val isWidthValid = (minDimension) <= imageSizeAndPosCache[1].width - deltaWidth
                && imageSizeAndPosCache[1].width - deltaWidth <= (imageSizeAndPosCache[2].x - minDimension)

        // The bottom edge moves down with a positive deltaHeight, and the upper bound keeps the
        // bottom row at least minDimension tall.
        val isHeightValid = (minDimension) <= imageSizeAndPosCache[1].height + deltaHeight
                && imageSizeAndPosCache[1].height + deltaHeight <= (layoutHeight - minDimension)

        // Right-side edges and all top edges fall into else and return without syncing.
        when (touchedImageEdge) {
            Edge.BOTTOM_RIGHT_CORNER -> {
                if (isHeightValid) imageSizeAndPosCache[1].height = imageSizeAndPosCache[1].height + deltaHeight
            }

            Edge.BOTTOM_SIDE -> {
                if (isHeightValid) imageSizeAndPosCache[1].height = imageSizeAndPosCache[1].height + deltaHeight
            }

            Edge.BOTTOM_LEFT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[1].width = imageSizeAndPosCache[1].width - deltaWidth
                if (isHeightValid) imageSizeAndPosCache[1].height = imageSizeAndPosCache[1].height + deltaHeight
            }

            Edge.TOP_LEFT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[1].width = imageSizeAndPosCache[1].width - deltaWidth
            }

            Edge.LEFT_SIDE -> {
                if (isWidthValid) imageSizeAndPosCache[1].width = imageSizeAndPosCache[1].width - deltaWidth
            }

            null -> {
                Log.d(TAG, "resizeImage1: invalid edge")
                return
            }

            else -> return
        }

        // x is recomputed from the new width so the right edge of image 1 stays on the left edge
        // of image 2.
        imageSizeAndPosCache[1].x = (imageSizeAndPosCache[2].x - imageSizeAndPosCache[1].width)

        // Image 0 fills everything left of image 1. For example, with image 2 at x 600 and image 1
        // now 200 wide, image 1 moves to x 400 and image 0 becomes 400 wide, and image 3 below
        // follows that width.
        imageSizeAndPosCache[0].width = imageSizeAndPosCache[1].x
        imageSizeAndPosCache[0].height = imageSizeAndPosCache[1].height
        imageSizeAndPosCache[2].height = imageSizeAndPosCache[1].height
        imageSizeAndPosCache[3].width = imageSizeAndPosCache[0].width
        imageSizeAndPosCache[3].height = (layoutHeight - imageSizeAndPosCache[1].height)
        imageSizeAndPosCache[3].y = imageSizeAndPosCache[1].height

        imageSizeAndPosCache[4].width = imageSizeAndPosCache[1].width
        imageSizeAndPosCache[4].height = imageSizeAndPosCache[3].height
        imageSizeAndPosCache[4].x = imageSizeAndPosCache[1].x
        imageSizeAndPosCache[4].y = imageSizeAndPosCache[3].y
        imageSizeAndPosCache[5].height = imageSizeAndPosCache[3].height
        imageSizeAndPosCache[5].y = imageSizeAndPosCache[3].y

        syncViewsWithSizeAndPosCache()
    }

    /**
     * Image 2 is dragged by its left and bottom edges and stays pinned to the layout's right side.
     */
    private fun resizeImage2(deltaWidth: Float, deltaHeight: Float) {
        // Image 2 is dragged by its left edge, so a positive deltaWidth (moving right) shrinks it.
        val isWidthValid = (minDimension) <= imageSizeAndPosCache[2].width - deltaWidth
                && imageSizeAndPosCache[2].width - deltaWidth <= (layoutWidth - imageSizeAndPosCache[1].x - minDimension)

        // Same height rule as the other top-row images: the bottom row keeps at least
        // minDimension.
        val isHeightValid = (minDimension) <= imageSizeAndPosCache[2].height + deltaHeight
                && imageSizeAndPosCache[2].height + deltaHeight <= (layoutHeight - minDimension)

        when (touchedImageEdge) {
            Edge.BOTTOM_LEFT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[2].width = imageSizeAndPosCache[2].width - deltaWidth
                if (isHeightValid) imageSizeAndPosCache[2].height = imageSizeAndPosCache[2].height + deltaHeight
            }

            Edge.LEFT_SIDE -> {
                if (isWidthValid) imageSizeAndPosCache[2].width = imageSizeAndPosCache[2].width - deltaWidth
            }

            Edge.TOP_LEFT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[2].width = imageSizeAndPosCache[2].width - deltaWidth
            }

            Edge.BOTTOM_RIGHT_CORNER -> {
                if (isHeightValid) imageSizeAndPosCache[2].height = imageSizeAndPosCache[2].height + deltaHeight
            }

            Edge.BOTTOM_SIDE -> {
                if (isHeightValid) imageSizeAndPosCache[2].height = imageSizeAndPosCache[2].height + deltaHeight
            }

            null -> {
                Log.d(TAG, "resizeImage2: invalid edge")
                return
            }

            else -> return
        }

        // x is recomputed from the new width so the right edge of image 2 stays on the right edge
        // of the layout.
        imageSizeAndPosCache[2].x = (layoutWidth - imageSizeAndPosCache[2].width)

        // Image 1 keeps its x and takes the width between that x and image 2's new x. With image 1
        // at x 300 and image 2 moved to x 500, image 1 becomes 200 wide.
        imageSizeAndPosCache[0].height = imageSizeAndPosCache[2].height
        imageSizeAndPosCache[1].width = (imageSizeAndPosCache[2].x - imageSizeAndPosCache[1].x)
        imageSizeAndPosCache[1].height = imageSizeAndPosCache[2].height

        // Image 5 takes image 2's width and x so the right column stays aligned. The shared height
        // splits the rows: image 2 at 300 tall in an 800 layout gives image 5 a height of 500 at y
        // 300.
        imageSizeAndPosCache[5].width = imageSizeAndPosCache[2].width
        imageSizeAndPosCache[5].height = (layoutHeight - imageSizeAndPosCache[2].height)
        imageSizeAndPosCache[5].x = imageSizeAndPosCache[2].x
        imageSizeAndPosCache[5].y = imageSizeAndPosCache[2].height
        // Image 4 only takes image 1's width; its x is not changed here because image 1's x did
        // not move.
        imageSizeAndPosCache[4].width = imageSizeAndPosCache[1].width
        imageSizeAndPosCache[4].height = imageSizeAndPosCache[5].height
        imageSizeAndPosCache[4].y = imageSizeAndPosCache[5].y
        imageSizeAndPosCache[3].height = imageSizeAndPosCache[5].height
        imageSizeAndPosCache[3].y = imageSizeAndPosCache[5].y

        syncViewsWithSizeAndPosCache()
    }

    /**
     * Image 3 is pinned to the bottom-left corner and is dragged by its top and right edges.
     */
    private fun resizeImage3(deltaWidth: Float, deltaHeight: Float) {
        // Image 3 is dragged by its right and top edges, so only deltaHeight is subtracted.
        val isWidthValid = (minDimension) <= imageSizeAndPosCache[3].width + deltaWidth
                && imageSizeAndPosCache[3].width + deltaWidth <= (imageSizeAndPosCache[5].x - minDimension)

        // A negative deltaHeight, dragging the top edge up, makes image 3 taller. With image 3 at
        // 400 tall and deltaHeight -50, it becomes 450 tall at y 350, and image 0 becomes 350
        // tall.
        val isHeightValid = (minDimension) <= imageSizeAndPosCache[3].height - deltaHeight
                && imageSizeAndPosCache[3].height - deltaHeight <= (layoutHeight - minDimension)

        // Left-side edges and the bottom side fall into else and return without syncing.
        when (touchedImageEdge) {
            Edge.TOP_LEFT_CORNER -> {
                if (isHeightValid) imageSizeAndPosCache[3].height = imageSizeAndPosCache[3].height - deltaHeight
            }

            Edge.BOTTOM_RIGHT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[3].width = imageSizeAndPosCache[3].width + deltaWidth
            }

            Edge.TOP_RIGHT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[3].width = imageSizeAndPosCache[3].width + deltaWidth
                if (isHeightValid) imageSizeAndPosCache[3].height = imageSizeAndPosCache[3].height - deltaHeight
            }

            Edge.RIGHT_SIDE -> {
                if (isWidthValid) imageSizeAndPosCache[3].width = imageSizeAndPosCache[3].width + deltaWidth
            }

            Edge.TOP_SIDE -> {
                if (isHeightValid) imageSizeAndPosCache[3].height = imageSizeAndPosCache[3].height - deltaHeight
            }

            null -> {
                Log.d(TAG, "resizeImage3: invalid edge")
                return
            }

            else -> return
        }

        // y pins image 3 to the bottom-left corner. The other images are then sized from the
        // width and height it takes, so the six always add up to layoutWidth by layoutHeight.
        imageSizeAndPosCache[3].y = (layoutHeight - imageSizeAndPosCache[3].height)
        imageSizeAndPosCache[0].width = imageSizeAndPosCache[3].width
        imageSizeAndPosCache[0].height = imageSizeAndPosCache[3].y
        // image 2's x is used here while the width check uses image 5's x. The shown resize
        // methods keep those two equal, since resizeImage2 copies image 2's x to image 5 and
        // resizeImage5 copies image 5's x back.
        imageSizeAndPosCache[1].width = (imageSizeAndPosCache[2].x - imageSizeAndPosCache[3].width)
        imageSizeAndPosCache[1].height = imageSizeAndPosCache[3].y
        imageSizeAndPosCache[1].x = imageSizeAndPosCache[3].width
        imageSizeAndPosCache[2].height = imageSizeAndPosCache[3].y
        imageSizeAndPosCache[4].width = imageSizeAndPosCache[1].width
        imageSizeAndPosCache[4].height = imageSizeAndPosCache[3].height
        imageSizeAndPosCache[4].x = imageSizeAndPosCache[1].x
        imageSizeAndPosCache[4].y = imageSizeAndPosCache[3].y
        imageSizeAndPosCache[5].height = imageSizeAndPosCache[3].height
        imageSizeAndPosCache[5].y = imageSizeAndPosCache[3].y

        syncViewsWithSizeAndPosCache()
    }

    /**
     * Image 4 is dragged by its left and top edges. Its right edge stays on image 5 and its bottom
     * stays on the layout's bottom.
     */
    private fun resizeImage4(deltaWidth: Float, deltaHeight: Float) {
        // The upper bound keeps image 3 at least minDimension wide. With image 5 at x 600 and
        // minDimension 100, widths from 100 to 500 are accepted, which puts image 4's x between
        // 500 and 100.
        val isWidthValid = (minDimension) <= imageSizeAndPosCache[4].width - deltaWidth
                && imageSizeAndPosCache[4].width - deltaWidth <= (imageSizeAndPosCache[5].x - minDimension)

        // Subtracting deltaHeight means dragging the top edge up (negative) makes image 4 taller.
        // The upper bound keeps the top row at least minDimension tall.
        val isHeightValid = (minDimension) <= imageSizeAndPosCache[4].height - deltaHeight
                && imageSizeAndPosCache[4].height - deltaHeight <= (layoutHeight - minDimension)

        // Right-side edges and the bottom side fall into else and return without syncing.
        when (touchedImageEdge) {
            Edge.TOP_RIGHT_CORNER -> {
                if (isHeightValid) imageSizeAndPosCache[4].height = imageSizeAndPosCache[4].height - deltaHeight
            }

            Edge.BOTTOM_LEFT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[4].width = imageSizeAndPosCache[4].width - deltaWidth
            }

            Edge.TOP_LEFT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[4].width = imageSizeAndPosCache[4].width - deltaWidth
                if (isHeightValid) imageSizeAndPosCache[4].height = imageSizeAndPosCache[4].height - deltaHeight
            }

            Edge.LEFT_SIDE -> {
                if (isWidthValid) imageSizeAndPosCache[4].width = imageSizeAndPosCache[4].width - deltaWidth
            }

            Edge.TOP_SIDE -> {
                if (isHeightValid) imageSizeAndPosCache[4].height = imageSizeAndPosCache[4].height - deltaHeight
            }

            null -> {
                Log.d(TAG, "resizeImage4: invalid edge")
                return
            }

            else -> return
        }

        // x keeps the right edge of image 4 on image 5, and y its bottom on the layout's bottom.
        imageSizeAndPosCache[4].x = (imageSizeAndPosCache[5].x - imageSizeAndPosCache[4].width)
        imageSizeAndPosCache[4].y = (layoutHeight - imageSizeAndPosCache[4].height)
        // Image 4's new x becomes the width of images 0 and 3 and the x of image 1, and its new y
        // becomes the height of the whole top row.
        imageSizeAndPosCache[0].width = imageSizeAndPosCache[4].x
        imageSizeAndPosCache[0].height = imageSizeAndPosCache[4].y
        imageSizeAndPosCache[1].width = imageSizeAndPosCache[4].width
        imageSizeAndPosCache[1].height = imageSizeAndPosCache[4].y
        imageSizeAndPosCache[1].x = imageSizeAndPosCache[4].x
        imageSizeAndPosCache[2].height = imageSizeAndPosCache[4].y
        imageSizeAndPosCache[3].width = imageSizeAndPosCache[4].x
        imageSizeAndPosCache[3].height = imageSizeAndPosCache[4].height
        imageSizeAndPosCache[3].y = imageSizeAndPosCache[4].y
        imageSizeAndPosCache[5].height = imageSizeAndPosCache[4].height
        imageSizeAndPosCache[5].y = imageSizeAndPosCache[4].y

        syncViewsWithSizeAndPosCache()
    }

    /**
     * Image 5 is dragged by its left and top edges and stays pinned to the layout's bottom-right
     * corner.
     */
    private fun resizeImage5(deltaWidth: Float, deltaHeight: Float) {
        // The upper bound keeps image 4 at least minDimension wide: with layoutWidth 900, image 4
        // at x 300 and minDimension 100, widths from 100 to 500 are accepted.
        val isWidthValid = (minDimension) <= imageSizeAndPosCache[5].width - deltaWidth
                && imageSizeAndPosCache[5].width - deltaWidth <= (layoutWidth - imageSizeAndPosCache[4].x - minDimension)

        // The upper bound keeps the top row at least minDimension tall.
        val isHeightValid = (minDimension) <= imageSizeAndPosCache[5].height - deltaHeight
                && imageSizeAndPosCache[5].height - deltaHeight <= (layoutHeight - minDimension)

        // Right-side edges and the bottom side fall into else and return without syncing.
        when (touchedImageEdge) {
            Edge.TOP_RIGHT_CORNER -> {
                if (isHeightValid) imageSizeAndPosCache[5].height = imageSizeAndPosCache[5].height - deltaHeight
            }

            Edge.BOTTOM_LEFT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[5].width = imageSizeAndPosCache[5].width - deltaWidth
            }

            Edge.TOP_LEFT_CORNER -> {
                if (isWidthValid) imageSizeAndPosCache[5].width = imageSizeAndPosCache[5].width - deltaWidth
                if (isHeightValid) imageSizeAndPosCache[5].height = imageSizeAndPosCache[5].height - deltaHeight
            }

            Edge.LEFT_SIDE -> {
                if (isWidthValid) imageSizeAndPosCache[5].width = imageSizeAndPosCache[5].width - deltaWidth
            }

            Edge.TOP_SIDE -> {
                if (isHeightValid) imageSizeAndPosCache[5].height = imageSizeAndPosCache[5].height - deltaHeight
            }

            null -> {
                Log.d(TAG, "resizeImage5: invalid edge")
                return
            }

            else -> return
        }

        // x and y are recomputed from the new size so image 5 stays on the bottom-right corner. In
        // a 900 by 800 layout, a 300 by 400 image 5 dragged by TOP_LEFT_CORNER with deltaWidth -60
        // and deltaHeight 20 becomes 360 by 380 at x 540 and y 420.
        imageSizeAndPosCache[5].x = (layoutWidth - imageSizeAndPosCache[5].width)
        imageSizeAndPosCache[5].y = (layoutHeight - imageSizeAndPosCache[5].height)
        // Continuing that example, images 0, 1 and 2 become 420 tall, image 2 takes width 360 at x
        // 540, and image 1 at x 300 becomes 240 wide.
        imageSizeAndPosCache[0].height = imageSizeAndPosCache[5].y
        imageSizeAndPosCache[1].width = (imageSizeAndPosCache[5].x - imageSizeAndPosCache[1].x)
        imageSizeAndPosCache[1].height = imageSizeAndPosCache[5].y
        imageSizeAndPosCache[2].width = imageSizeAndPosCache[5].width
        imageSizeAndPosCache[2].height = imageSizeAndPosCache[5].y
        imageSizeAndPosCache[2].x = imageSizeAndPosCache[5].x
        imageSizeAndPosCache[3].height = imageSizeAndPosCache[5].height
        imageSizeAndPosCache[3].y = imageSizeAndPosCache[5].y
        // Image 4 keeps its x and follows image 1's width, so the middle column stays aligned.
        imageSizeAndPosCache[4].width = imageSizeAndPosCache[1].width
        imageSizeAndPosCache[4].height = imageSizeAndPosCache[5].height
        imageSizeAndPosCache[4].y = imageSizeAndPosCache[5].y

        syncViewsWithSizeAndPosCache()
    }


    /**
     * All resizing for every image view goes through onTouchHelper. resizeImageAt is passed as a
     * callback that takes the image index and the two deltas, and the Boolean onTouchHelper
     * returns is returned to the touch system unchanged.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return onTouchHelper(v, event, ::resizeImageAt)
    }
}
