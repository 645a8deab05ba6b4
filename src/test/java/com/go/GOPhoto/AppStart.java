/*
 * Walks the app screen by screen, starting from SplashActivity. For each screen, start builds the
 * activity named by the current intent. settle then runs the main looper and any started services
 * until the activity starts another one or its text stops changing, and print dumps what is
 * visible. The intent settle returns becomes the next screen. The run ends when settle returns
 * null, when the class cannot be loaded, or after ten screens.
 */
package com.go.GOPhoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.go.stub.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README "Start": mvn -B test -Dtest=AppStart). Robolectric is the phone; this does the host's part:
 * starts the backend stand-in, points the app at it, launches SplashActivity, follows the activities it starts and
 * runs the services they start, lets the main looper and the app's threads run, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * settle reads the queues of started activities and services from this Application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StubServer.pointApp(app);
        Intent next = new Intent().setClassName(app, "com.go.GOPhoto.SplashActivity");
        // The cap of ten keeps the run finite even if screens keep opening one another.
        for (int step = 0; step < 10 && next != null; step++) {
            // An intent without a component gives a null name; Class.forName(null) then throws
            // NullPointerException, which is caught with ClassNotFoundException so both end the
            // run.
            String name = next.getComponent() == null ? null : next.getComponent().getClassName();
            Class<?> screen = null;
            try {
                screen = Class.forName(name);
            } catch (ClassNotFoundException | NullPointerException e) {
                System.out.println("== the app opens " + next + ", which is not in the build");
                return;
            }
            System.out.println("== " + screen.getSimpleName());
            // setup() carries the activity through create, start and resume, so the screen built
            // from the intent is the one shown.
            Activity shown = Robolectric.buildActivity((Class<? extends Activity>) screen, next).setup().get();
            // Printing happens after settle, so it shows the settled screen rather than the
            // freshly created one.
            next = settle(shown);
            print(shown.getWindow().getDecorView(), "  ");
        }
    }

    /** Runs the looper, the started services and the app's threads until another activity starts or the screen is still. */
    @SuppressWarnings("unchecked")
    private Intent settle(Activity shown) throws Exception {
        String last = null;
        // stillSince marks when the text last changed, and end caps the whole wait at 20 seconds.
        long stillSince = System.currentTimeMillis(), end = stillSince + 20000;
        while (System.currentTimeMillis() < end) {
            // idleFor advances the looper clock 100 ms, running due and delayed messages.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent service;
            // Each queued service is created and given one start command; anything it starts in
            // turn is drained by this loop too.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                System.out.println("   (service " + service.getComponent().getShortClassName() + " runs)");
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()),
                        service).create().startCommand(0, 1);
            }
            // A started activity is returned at once, even if the screen is still changing.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) return started;
            StringBuilder now = new StringBuilder();
            text(shown.getWindow().getDecorView(), now);
            // Every change restarts the quiet window. For example, text that stays the same for
            // just over 2000 ms of wall time makes settle return null.
            if (!now.toString().equals(last)) {
                last = now.toString();
                stillSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stillSince > 2000) {
                return null;
            }
            // The looper only moves through idleFor; this wall-clock sleep gives the app's own
            // threads time to run.
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Builds the fingerprint settle compares: visible TextView texts and adapter items in tree
     * order, with hidden subtrees skipped.
     */
    private static void text(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null)
            for (int i = 0; i < ((AdapterView<?>) v).getAdapter().getCount(); i++)
                out.append(((AdapterView<?>) v).getAdapter().getItem(i)).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) text(((ViewGroup) v).getChildAt(i), out);
    }

    /** The visible texts, and the items of each list or grid (what its adapter loaded). */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Unlike text, empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(indent + "\"" + ((TextView) v).getText() + "\"");
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            int n = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
            System.out.println(indent + v.getClass().getSimpleName() + ", " + n + " items");
            for (int i = 0; i < n; i++) {
                String item = String.valueOf(list.getAdapter().getItem(i));
                // Items longer than 160 characters are cut and marked with "...".
                System.out.println(indent + "  - " + (item.length() > 160 ? item.substring(0, 160) + "..." : item));
            }
            // An AdapterView's child rows are not walked, so its items appear only once, taken
            // from the adapter.
            return;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
    }
}
