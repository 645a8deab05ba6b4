/*
 * Builds AboutActivity through create, start and resume with Robolectric. It checks that the first
 * child of the layout root is a TextView showing app_name, and that app_name resolves to
 * "GOPhoto".
 */
package com.go.GOPhoto;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The resource pipeline: res/ → aapt → R → a screen that shows its own layout. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsItsLayout() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // android.R.id.content wraps whatever setContentView installed; its child 0 is the
        // layout's root.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        // The cast throws ClassCastException if the root's first child is not a TextView, which
        // fails the test.
        assertEquals(activity.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("GOPhoto", activity.getString(R.string.app_name));
    }
}
