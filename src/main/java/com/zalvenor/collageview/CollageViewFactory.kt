package com.zalvenor.collageview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.zalvenor.collageview.views.AbstractCollageView
import com.zalvenor.collageview.views.CollageView3Image2
import com.zalvenor.collageview.views.CollageView4Image2
import com.zalvenor.collageview.views.CollageView4Image3
import com.zalvenor.collageview.views.CollageView4Image4
import com.zalvenor.collageview.views.CollageView6Image0
import com.zalvenor.collageview.views.CollageView6Image3

/**
 * Builds a new collage view of the chosen layout, sized to the given width and height. Every view
 * gets the same imageUris array, entry i for image i and null for an empty cell, so images picked
 * into it earlier show in whichever layout is built later.
 */
class CollageViewFactory(
  private val context: Context,
  private val attrs: AttributeSet?,
  private val width: Int,
  private val height: Int,
  private val isBorderEnabled: Boolean,
  private val imageUris: Array<Uri?>?
) {

  enum class CollageLayoutType {
    THREE_IMAGE_2,
    FOUR_IMAGE_2,
    FOUR_IMAGE_3,
    FOUR_IMAGE_4,
    SIX_IMAGE_0,
    SIX_IMAGE_3
  }

  fun getView(type: CollageLayoutType): AbstractCollageView {
    // Some views declare their array without nulls but only hand it on to AbstractCollageView,
    // which reads each entry as nullable.
    @Suppress("UNCHECKED_CAST")
    val uris = imageUris as Array<Uri>?

    return when (type) {
      CollageLayoutType.THREE_IMAGE_2 -> CollageView3Image2(context, attrs, width, height, isBorderEnabled, imageUris)
      CollageLayoutType.FOUR_IMAGE_2 -> CollageView4Image2(context, attrs, width, height, isBorderEnabled, uris)
      CollageLayoutType.FOUR_IMAGE_3 -> CollageView4Image3(context, attrs, width, height, isBorderEnabled, uris)
      CollageLayoutType.FOUR_IMAGE_4 -> CollageView4Image4(context, attrs, width, height, isBorderEnabled, imageUris)
      CollageLayoutType.SIX_IMAGE_0 -> CollageView6Image0(context, attrs, width, height, isBorderEnabled, uris)
      CollageLayoutType.SIX_IMAGE_3 -> CollageView6Image3(context, attrs, width, height, isBorderEnabled, uris)
    }
  }
}
