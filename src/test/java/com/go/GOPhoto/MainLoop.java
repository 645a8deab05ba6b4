package com.go.GOPhoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The phone's part while a test waits for the app. */
final class MainLoop {
    private MainLoop() {
    }

    /** Runs the main looper and the services the app starts until done holds (20 s at most). */
    @SuppressWarnings("unchecked")
    static void runUntil(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()),
                        service).create().startCommand(0, 1);
        }
    }

    /** The laid-out view, scrolled to as a person would, lies wholly on the screen, a finger (48dp) high: it can be tapped. */
    static void assertOnScreen(View v) {
        Rect shown = new Rect();
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        assertTrue(v.getWidth() + "x" + v.getHeight(), v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth()
                && shown.height() == v.getHeight() && v.getHeight() >= 48 * v.getResources().getDisplayMetrics().density);
    }
}
