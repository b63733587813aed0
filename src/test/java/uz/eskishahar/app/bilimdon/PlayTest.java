/*
 * Plays whole levels through touch events on the two pictures. Each pair is ranked the way that
 * level ranks it: by the larger value in Array, or, for level 10, by the later index. After twenty
 * right answers, each test checks the saved next level, the green points and the end dialog.
 * Further tests cover scoring rules: a wrong answer costs two points with a floor of 0, the score
 * stops at 20, and a touch down locks the other picture.
 */
package uz.eskishahar.app.bilimdon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uz.eskishahar.app.bilimdon.Screens.answer;
import static uz.eskishahar.app.bilimdon.Screens.assertLeftFor;
import static uz.eskishahar.app.bilimdon.Screens.backgroundOf;
import static uz.eskishahar.app.bilimdon.Screens.imageOf;
import static uz.eskishahar.app.bilimdon.Screens.save;
import static uz.eskishahar.app.bilimdon.Screens.savedLevel;
import static uz.eskishahar.app.bilimdon.Screens.start;
import static uz.eskishahar.app.bilimdon.Screens.touch;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * The answers are ranked with this Array's values, indexed by the level's own numLeft and
     * numRight.
     */
    final Array array = new Array();
    /**
     * One point view per right answer. Point k turns green once count reaches k, up to 20.
     */
    final int[] points = {R.id.point1, R.id.point2, R.id.point3, R.id.point4, R.id.point5, R.id.point6, R.id.point7, R.id.point8, R.id.point9, R.id.point10,
            R.id.point11, R.id.point12, R.id.point13, R.id.point14, R.id.point15, R.id.point16, R.id.point17, R.id.point18, R.id.point19, R.id.point20};

    // Twenty right answers win: the next level is saved, every point is green, the end dialog shows.
    void assertWon(Activity level, Dialog dialogEnd, int next) {
        // The saved value is the number of the next level, as read back through the "Save"
        // preferences.
        assertEquals(next, savedLevel());
        for (int point : points) {
            assertEquals(R.drawable.style_points_green, backgroundOf(level.findViewById(point)));
        }
        assertTrue(dialogEnd.isShowing());
    }

    @Test
    public void level4IsWonByTheHeavierAnimalAndContinuesToLevel5() {
        Level4 level = start(Level4.class);
        assertTrue(level.dialog.isShowing());
        // Ties the screen to Array: the left name must be texts4 at the same index as the left
        // picture.
        assertEquals(level.getString(array.texts4[level.numLeft]), ((TextView) level.findViewById(R.id.text_left)).getText().toString());
        assertEquals(array.images4[level.numRight], imageOf(level, R.id.img_right));
        for (int i = 0; i < 20; i++) {
            // Starting from a count of 0, twenty right answers in a row reach 20.
            answer(level, array.strong[level.numLeft] > array.strong[level.numRight]);
        }
        assertWon(level, level.dialogEnd, 5);
        level.dialogEnd.findViewById(R.id.btncontinue).performClick();
        assertLeftFor(level, Level5.class);
        // Level5 extends Level7, so its title is level 7's.
        Level5 next = start(Level5.class);
        assertEquals(next.getString(R.string.level7), ((TextView) next.findViewById(R.id.text_levels)).getText().toString());
    }

    @Test
    public void level7IsWonByTheLargerCountryAndContinuesThroughTheAd() {
        Level7 level = start(Level7.class);
        // The ad must have loaded first, so that continuing goes through it and records transition
        // 1.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 20; i++) {
            answer(level, array.strong7[level.numLeft] > array.strong7[level.numRight]);
        }
        assertWon(level, level.dialogEnd, 8);
        level.dialogEnd.findViewById(R.id.btncontinue).performClick();
        assertEquals(1, level.transition);
        assertNull(level.mInterstitialAd);
        assertLeftFor(level, Level8.class);
    }

    @Test
    public void level10IsWonByTheLaterEntryAndContinuesToLevel11() {
        Level10 level = start(Level10.class);
        for (int i = 0; i < 20; i++) {
            // Level 10 counts the later index as right, so the side with the larger index is
            // touched.
            answer(level, level.numLeft > level.numRight);
        }
        // The last new pair faded in.
        assertNotNull(level.findViewById(R.id.img_right).getAnimation());
        // Winning level 10 saves 11.
        assertWon(level, level.dialogEnd, 11);
        level.dialogEnd.findViewById(R.id.btncontinue).performClick();
        assertLeftFor(level, Level11.class);
    }

    @Test
    public void level12IsWonByTheLongerRiverAndContinuesThroughTheAd() {
        Level12 level = start(Level12.class);
        // Loads the ad before play so that the win's continue shows it.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 20; i++) {
            answer(level, array.strong19[level.numLeft] > array.strong19[level.numRight]);
        }
        assertWon(level, level.dialogEnd, 13);
        level.dialogEnd.findViewById(R.id.btncontinue).performClick();
        assertEquals(1, level.transition);
        // Level13 extends GameLevels, so winning the last level leads back to the list.
        assertLeftFor(level, Level13.class);
    }

    @Test
    public void aWrongTouchShowsImgFalseAndCostsTwoPointsButNeverGoesBelowZero() {
        Level4 level = start(Level4.class);
        boolean leftWins = array.strong[level.numLeft] > array.strong[level.numRight];
        int wrong = leftWins ? R.id.img_right : R.id.img_left;
        // Sets the count directly to 5. A wrong answer then gives 5 − 2 = 3, so point 3 stays
        // green and point 4 turns back to plain.
        level.count = 5;
        touch(level, wrong, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.img_false, imageOf(level, wrong));
        touch(level, wrong, MotionEvent.ACTION_UP);
        assertEquals(3, level.count);
        assertEquals(R.drawable.style_points_green, backgroundOf(level.findViewById(R.id.point3)));
        assertEquals(R.drawable.style_points, backgroundOf(level.findViewById(R.id.point4)));
        // From 1, a wrong answer would give −1, but the count stops at 0. A second wrong answer
        // leaves it at 0.
        level.count = 1;
        // Because the values differ, the strict < selects the losing side, which is a wrong
        // answer.
        answer(level, array.strong[level.numLeft] < array.strong[level.numRight]);
        assertEquals(0, level.count);
        answer(level, array.strong[level.numLeft] < array.strong[level.numRight]);
        assertEquals(0, level.count);
    }

    @Test
    public void touchDownShowsImgTrueAndLocksTheOtherImageUntilTheNextPair() {
        Level4 level = start(Level4.class);
        boolean leftWins = array.strong[level.numLeft] > array.strong[level.numRight];
        int right = leftWins ? R.id.img_left : R.id.img_right;
        int other = leftWins ? R.id.img_right : R.id.img_left;
        // A touch down marks the chosen picture and disables the other one, so both cannot be
        // answered in one round. The touch up scores the answer and enables both pictures for the
        // next pair.
        touch(level, right, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.img_true, imageOf(level, right));
        assertFalse(level.findViewById(other).isEnabled());
        touch(level, right, MotionEvent.ACTION_UP);
        assertEquals(1, level.count);
        assertTrue(level.findViewById(other).isEnabled());
    }

    @Test
    public void pointsStopAtTwentyAndAHigherSavedLevelIsKept() {
        // A saved 9 is above the 5 that winning level 4 would store.
        save(9);
        Level4 level = start(Level4.class);
        // From 19, the first right answer reaches 20 and wins. The second answer must not push the
        // count past 20.
        level.count = 19;
        boolean leftWins = array.strong[level.numLeft] > array.strong[level.numRight];
        answer(level, leftWins);
        answer(level, leftWins);
        assertEquals(20, level.count);
        assertEquals(9, savedLevel());
        assertTrue(level.dialogEnd.isShowing());
    }
}
