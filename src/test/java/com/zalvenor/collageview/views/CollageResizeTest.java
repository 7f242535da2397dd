package com.zalvenor.collageview.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvenor.collageview.CollageViewFactory;
import com.zalvenor.collageview.CollageViewFactory.CollageLayoutType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The rules resizing rests on, on the three-image layout at 300x240: image 0 is the left column
 * (150x240), images 1 and 2 share the right one (150x120 each). Edge zones are 24 px deep and no
 * image may get below 40 px (a sixth of 240).
 */
@RunWith(RobolectricTestRunner.class)
public class CollageResizeTest {

    private AbstractCollageView collage;
    private FrameLayout root;
    private int clicks;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        show(new CollageView3Image2(activity, null, 300, 240, false, null));
    }

    private void show(AbstractCollageView view) {
        root.removeAllViews();
        collage = view;
        root.addView(collage);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        collage.setImageClickListener(v -> clicks++);
    }

    @Test
    public void onlyATouchStartingOnASharedEdgeMovesABorder() {
        // Inside image 0, on its outer left side and on its outer top side: nothing moves.
        drag(0, 75, 120, 40, 0);
        drag(0, 10, 120, 40, 0);
        drag(0, 75, 10, 0, 40);
        assertCell(0, 0, 0, 150, 240);
        assertCell(1, 150, 0, 150, 120);

        // A touch on an edge that does not move is a tap on the image.
        drag(1, 140, 60, 0, 0);
        assertEquals(1, clicks);

        // The bottom-left corner of image 1 grabs both of its shared borders.
        drag(1, 5, 115, -30, 20);
        assertCell(0, 0, 0, 120, 240);
        assertCell(1, 120, 0, 180, 140);
        assertCell(2, 120, 140, 180, 100);
    }

    @Test
    public void draggingASharedBorderResizesBothNeighbours() {
        // Image 0's right side moves the column divider: images 1 and 2 narrow and move right.
        drag(0, 145, 120, 30, 0);
        assertCell(0, 0, 0, 180, 240);
        assertCell(1, 180, 0, 120, 120);
        assertCell(2, 180, 120, 120, 120);

        // Image 2's top side moves the border with image 1 up.
        drag(2, 60, 5, 0, -50);
        assertCell(1, 180, 0, 120, 70);
        assertCell(2, 180, 70, 120, 170);
    }

    @Test
    public void noImageGetsBelowTheMinimumSize() {
        // One move that would leave image 2 only 20 px high is refused as a whole.
        drag(1, 60, 115, 0, 100);
        assertCell(1, 150, 0, 150, 120);
        assertCell(2, 150, 120, 150, 120);

        // Step by step the divider stops where the next step would pass the limit (40 px left).
        for (int i = 0; i < 10; i++) {
            drag(0, 145 + 20 * i, 120, 20, 0);
        }
        assertCell(0, 0, 0, 250, 240);
        assertCell(1, 250, 0, 50, 120);
        assertTrue(collage.getChildAt(2).getLayoutParams().width >= 40);
    }

    @Test
    public void sixImageGridMovesOnlyTheDraggedBorderAndStaysTiled() {
        // Three columns of 100 and two rows of 120.
        show(new CollageViewFactory(root.getContext(), null, 300, 240, false, null).getView(CollageLayoutType.SIX_IMAGE_0));
        dragSide(0, RIGHT, 20, 120);
        dragSide(1, LEFT, 20, 60);
        dragSide(1, BOTTOM, 20, 140);
        dragSide(2, LEFT, -20, 120);
        dragSide(2, BOTTOM, -30, 110);
        dragSide(3, RIGHT, -20, 120);
        dragSide(3, TOP, 20, 110);
        dragSide(4, LEFT, -20, 80);
        dragSide(4, TOP, -20, 130);
        dragSide(5, LEFT, 30, 90);
        dragSide(5, TOP, 30, 100);
        assertCell(4, 100, 140, 110, 100);
    }

    @Test
    public void sixImageLayoutWithOneLargeImageMovesOnlyTheDraggedBorderAndStaysTiled() {
        // Image 0 is 200x160; images 1-3 stack in the right column, images 5 and 4 fill the bottom.
        show(new CollageViewFactory(root.getContext(), null, 300, 240, false, null).getView(CollageLayoutType.SIX_IMAGE_3));
        dragSide(0, RIGHT, 20, 220);
        dragSide(0, BOTTOM, -20, 140);
        dragSide(1, LEFT, -20, 100);
        dragSide(1, BOTTOM, -20, 60);
        dragSide(2, TOP, 20, 60);
        dragSide(2, LEFT, 20, 80);
        dragSide(3, LEFT, -20, 100);
        dragSide(3, TOP, 20, 80);
        dragSide(4, LEFT, 20, 80);
        dragSide(4, TOP, -20, 100);
        dragSide(5, RIGHT, -20, 100);
        dragSide(5, TOP, 20, 80);
        assertCell(2, 200, 80, 100, 80);
    }

    private static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3;

    /**
     * Drags one side of image index by delta, then checks that side's image got the expected width
     * (left, right) or height (top, bottom) and that the images still cover the collage exactly once.
     */
    private void dragSide(int index, int side, int delta, int expected) {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) collage.getChildAt(index).getLayoutParams();
        boolean horizontal = side == LEFT || side == RIGHT;
        float x = side == LEFT ? 5 : side == RIGHT ? p.width - 5 : p.width / 2f;
        float y = side == TOP ? 5 : side == BOTTOM ? p.height - 5 : p.height / 2f;
        drag(index, x, y, horizontal ? delta : 0, horizontal ? 0 : delta);
        shadowOf(Looper.getMainLooper()).idle();

        p = (FrameLayout.LayoutParams) collage.getChildAt(index).getLayoutParams();
        assertEquals("image " + index, expected, horizontal ? p.width : p.height);
        int area = 0;
        for (int i = 0; i < collage.getChildCount(); i++) {
            FrameLayout.LayoutParams a = (FrameLayout.LayoutParams) collage.getChildAt(i).getLayoutParams();
            assertTrue("image " + i + " inside", a.leftMargin >= 0 && a.topMargin >= 0
                    && a.leftMargin + a.width <= 300 && a.topMargin + a.height <= 240);
            area += a.width * a.height;
            for (int j = 0; j < i; j++) {
                FrameLayout.LayoutParams b = (FrameLayout.LayoutParams) collage.getChildAt(j).getLayoutParams();
                boolean overlap = a.leftMargin < b.leftMargin + b.width && b.leftMargin < a.leftMargin + a.width
                        && a.topMargin < b.topMargin + b.height && b.topMargin < a.topMargin + a.height;
                assertTrue("images " + j + " and " + i + " overlap", !overlap);
            }
        }
        assertEquals(300 * 240, area);
    }

    /** Down at (x, y) in image index, one move by (dx, dy) past the touch slop, up. */
    private void drag(int index, float x, float y, float dx, float dy) {
        View view = collage.getChildAt(index);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private void assertCell(int index, int x, int y, int width, int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collage.getChildAt(index).getLayoutParams();
        assertEquals("x of " + index, x, params.leftMargin);
        assertEquals("y of " + index, y, params.topMargin);
        assertEquals("width of " + index, width, params.width);
        assertEquals("height of " + index, height, params.height);
    }
}
