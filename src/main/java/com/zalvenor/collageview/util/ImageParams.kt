package com.zalvenor.collageview.util

/**
 * The size and position of one image in a collage, in pixels of the collage layout. The views keep
 * one per image in their cache and change the fields in place while a border is dragged.
 */
class ImageParams(var width: Float, var height: Float, var x: Float, var y: Float)
