/*
 * Test helpers that drive a screen through Robolectric and read back what it shows. They also read
 * and write the "Level" progress in the "Save" preferences and check which activity a screen
 * started.
 */
package uz.eskishahar.app.bilimdon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests do to a screen and read off it. */
class Screens {
    /**
     * setup() runs create, start and resume, and makes the window visible.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void touch(Activity level, int image, int action) {
        // The event is dispatched straight to the view at (0, 0), so no hit testing is involved. A
        // down event and an up event make one tap.
        level.findViewById(image).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    // Touches the left image when leftWins, else the right one: a right answer.
    static void answer(Activity level, boolean leftWins) {
        int image = leftWins ? R.id.img_left : R.id.img_right;
        touch(level, image, MotionEvent.ACTION_DOWN);
        touch(level, image, MotionEvent.ACTION_UP);
    }

    static int imageOf(Activity level, int image) {
        // Returns the resource id the shown drawable was created from, so tests can compare it
        // with R.drawable ids.
        return shadowOf(((ImageView) level.findViewById(image)).getDrawable()).getCreatedFromResId();
    }

    static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static int savedLevel() {
        // Uses the same file, key and default of 1 as GameLevels.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Save", 0).getInt("Level", 1);
    }

    static void save(int level) {
        // commit() writes at once, so the next start reads the value.
        RuntimeEnvironment.getApplication().getSharedPreferences("Save", 0).edit().putInt("Level", level).commit();
    }

    static void assertLeftFor(Activity from, Class<? extends Activity> to) {
        // getNextStartedActivity takes the intent off the queue, so each call sees only what was
        // started since the last one.
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }
}
