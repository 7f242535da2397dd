/*
 * Six constants naming kinds of editing tool, with no behaviour attached.
 */
package com.zalnedor.pistar.texteditor.tools;

public enum ToolType {
    SHAPE,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER,
}
