package com.zalvenor.collageview.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import com.ortiz.touchview.TouchImageView
import com.zalvenor.collageview.util.ImageParams
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The base of every collage layout: one TouchImageView per image, placed from a cache of sizes and
 * positions. Subclasses fill the cache in initImageLayout and change it when a shared border is
 * dragged; syncViewsWithSizeAndPosCache then moves the views.
 */
@SuppressLint("ViewConstructor")
abstract class AbstractCollageView(
  context: Context,
  attrs: AttributeSet?,
  imageCount: Int,
  private val totalWidth: Int,
  private val totalHeight: Int,
  isBorderEnabled: Boolean,
  private val imageUris: Array<out Uri?>?
) : FrameLayout(context, attrs) {

  companion object {
    /** Depth of the zone along each side of an image in which a touch grabs that side. */
    private const val EDGE_TOUCH_SIZE_DP = 24f
  }

  /** The sides and corners of an image that a touch can start on. */
  enum class Edge {
    LEFT_SIDE,
    TOP_SIDE,
    RIGHT_SIDE,
    BOTTOM_SIDE,
    TOP_LEFT_CORNER,
    TOP_RIGHT_CORNER,
    BOTTOM_LEFT_CORNER,
    BOTTOM_RIGHT_CORNER
  }

  // An empty cell shows a grey of its own, so that neighbouring empty cells can be told apart.
  protected val imageViews: List<TouchImageView> = List(imageCount) { index ->
    TouchImageView(context).apply {
      scaleType = ImageView.ScaleType.CENTER_CROP
      setBackgroundColor(Color.rgb(224 - 24 * index, 224 - 24 * index, 224 - 24 * index))
    }
  }

  protected val imageSizeAndPosCache = Array(imageCount) { ImageParams(0f, 0f, 0f, 0f) }

  protected var layoutWidth = totalWidth
    private set
  protected var layoutHeight = totalHeight
    private set

  /** No image may be dragged smaller than this, and none may leave its neighbour less. */
  protected val minDimension: Float
    get() = min(layoutWidth, layoutHeight) / 6f

  /** The edge the current touch started on, or null when it started inside the image. */
  protected var touchedImageEdge: Edge? = null

  protected var layoutInflated = false

  private var borderEnabled = isBorderEnabled
  private var borderColor = Color.WHITE
  private var borderWidth = 2f

  private var touchedImageIndex = -1
  private var downRawX = 0f
  private var downRawY = 0f
  private var lastRawX = 0f
  private var lastRawY = 0f
  private var isDragging = false

  init {
    layoutParams = FrameLayout.LayoutParams(totalWidth, totalHeight)
  }


  /** Fills imageSizeAndPosCache with the starting layout and syncs the views with it. */
  protected abstract fun initImageLayout()


  /** The image views are the only children, so a child's index is its image's index. */
  protected fun addViewsToLayout() {
    for (view in imageViews) {
      addView(view)
    }
  }

  /** Shows the images picked earlier; entries past this layout's images or null stay empty. */
  protected fun addImagesToViews() {
    for (index in imageViews.indices) {
      imageUris?.getOrNull(index)?.let { imageViews[index].setImageURI(it) }
    }
  }

  /**
   * Places each view at its cached size and position. With the border on, every view is inset by
   * half the border width, so the collage's background shows as a border of full width between
   * two images.
   */
  protected fun syncViewsWithSizeAndPosCache() {
    val inset = if (borderEnabled) borderWidth * resources.displayMetrics.density / 2 else 0f

    for ((index, view) in imageViews.withIndex()) {
      val params = imageSizeAndPosCache[index]
      // Right and bottom are rounded on their own, so neighbours meet without a gap.
      val left = (params.x + inset).roundToInt()
      val top = (params.y + inset).roundToInt()
      val right = (params.x + params.width - inset).roundToInt()
      val bottom = (params.y + params.height - inset).roundToInt()

      // A negative size would read as MATCH_PARENT or WRAP_CONTENT.
      view.layoutParams = FrameLayout.LayoutParams((right - left).coerceAtLeast(0), (bottom - top).coerceAtLeast(0)).apply {
        leftMargin = left
        topMargin = top
      }
    }
  }

  fun enableBorder(enable: Boolean) {
    borderEnabled = enable
    setBackgroundColor(if (enable) borderColor else Color.TRANSPARENT)
    syncViewsWithSizeAndPosCache()
  }

  fun setBorderColor(color: Int) {
    borderColor = color
    if (borderEnabled) setBackgroundColor(color)
  }

  /** The width in dp between two images. */
  fun setBorderWidth(width: Float) {
    borderWidth = width
    syncViewsWithSizeAndPosCache()
  }

  fun setImageClickListener(listener: View.OnClickListener?) {
    for (view in imageViews) {
      view.setOnClickListener(listener)
    }
  }

  fun setImageAt(index: Int, uri: Uri?) {
    imageViews[index].setImageURI(uri)
  }

  /**
   * Gives the collage the largest size of this width-to-height ratio that fits the size it was
   * built with, and lays the images out again at their starting proportions. Before the first
   * layout pass, the subclass builds its layout from the new size itself.
   */
  fun setAspectRatio(ratio: Float) {
    layoutWidth = min(totalWidth.toFloat(), totalHeight * ratio).roundToInt()
    layoutHeight = (layoutWidth / ratio).roundToInt()
    layoutParams = layoutParams.apply {
      width = layoutWidth
      height = layoutHeight
    }

    if (layoutInflated) initImageLayout()
  }


  /**
   * Shared touch handling of the image views. A touch that starts within the edge zone of an image
   * grabs that side or corner; once it moves past the touch slop, each move is reported to resize
   * as the change since the last report, for the subclass to move that border and its neighbours.
   * Such a touch that never moves past the slop is a tap and clicks the view. A touch that starts
   * inside the image is not handled here (false), so the TouchImageView zooms, pans and clicks
   * itself.
   */
  protected fun onTouchHelper(view: View, event: MotionEvent, resize: (index: Int, deltaWidth: Float, deltaHeight: Float) -> Unit): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        touchedImageIndex = imageViews.indexOf(view)
        touchedImageEdge = findTouchedEdge(view, event.x, event.y)
        downRawX = event.rawX
        downRawY = event.rawY
        lastRawX = event.rawX
        lastRawY = event.rawY
        isDragging = false
      }

      MotionEvent.ACTION_MOVE -> {
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        if (!isDragging) {
          isDragging = abs(event.rawX - downRawX) > touchSlop || abs(event.rawY - downRawY) > touchSlop
        }

        // Raw coordinates are used because the touched view itself moves while it is resized.
        if (isDragging && touchedImageEdge != null) {
          resize(touchedImageIndex, event.rawX - lastRawX, event.rawY - lastRawY)
          lastRawX = event.rawX
          lastRawY = event.rawY
        }
      }

      MotionEvent.ACTION_UP -> {
        if (touchedImageEdge != null && !isDragging) view.performClick()
      }
    }

    val handled = touchedImageEdge != null
    if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
      touchedImageEdge = null
    }
    return handled
  }

  /**
   * The edge zone is EDGE_TOUCH_SIZE_DP deep, but at most a third of the image's smaller side, so
   * that a small image keeps a middle to tap.
   */
  private fun findTouchedEdge(view: View, x: Float, y: Float): Edge? {
    val zone = min(EDGE_TOUCH_SIZE_DP * resources.displayMetrics.density, min(view.width, view.height) / 3f)
    val left = x < zone
    val right = x > view.width - zone
    val top = y < zone
    val bottom = y > view.height - zone

    return when {
      top && left -> Edge.TOP_LEFT_CORNER
      top && right -> Edge.TOP_RIGHT_CORNER
      bottom && left -> Edge.BOTTOM_LEFT_CORNER
      bottom && right -> Edge.BOTTOM_RIGHT_CORNER
      left -> Edge.LEFT_SIDE
      right -> Edge.RIGHT_SIDE
      top -> Edge.TOP_SIDE
      bottom -> Edge.BOTTOM_SIDE
      else -> null
    }
  }
}
