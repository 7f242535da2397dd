package com.zalnedor.pistar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A small view that records the threads it is drawn on, to show where a screen captures itself. */
public class DrawThreadProbe extends View {
    private final Set<Thread> threads = ConcurrentHashMap.newKeySet();

    private DrawThreadProbe(Context context) {
        super(context);
    }

    public static DrawThreadProbe addTo(ViewGroup parent) {
        DrawThreadProbe probe = new DrawThreadProbe(parent.getContext());
        parent.addView(probe, new ViewGroup.LayoutParams(10, 10));
        return probe;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        threads.add(Thread.currentThread());
    }

    /** The capture drew the probe, and only the main thread ever did. */
    public void assertDrawnOnTheMainThreadOnly() {
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), threads);
    }
}
