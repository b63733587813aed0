/*
 * Checks every way out of a level back to the list. Each path is tried before and after an
 * interstitial ad has loaded. InterstitialAd.load posts its onAdLoaded call to the main looper, so
 * an ad exists only after that looper idles. InterstitialAd.show calls the shown callback and then
 * the dismissed callback at once.
 */
package uz.eskishahar.app.bilimdon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static uz.eskishahar.app.bilimdon.Screens.assertLeftFor;
import static uz.eskishahar.app.bilimdon.Screens.start;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    @Test
    public void theBackButtonLeavesAtOnceBeforeAnAdHasLoaded() {
        // onCreate alone: the stand-in's posted load has not run yet.
        Level4 level = Robolectric.buildActivity(Level4.class).create().get();
        level.findViewById(R.id.button_back).performClick();
        // No ad has loaded, so the level records 0 in transition and goes straight to the list.
        assertEquals(0, level.transition);
        assertLeftFor(level, GameLevels.class);
    }

    @Test
    public void systemBackGoesThroughALoadedAdOnce() {
        Level7 level = start(Level7.class);
        // Idling runs the posted load, so mInterstitialAd is set before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        level.onBackPressed();
        assertEquals(2, level.transition);
        // The ad is dropped after it is shown, so a second leave would not show it again.
        assertNull(level.mInterstitialAd);
        assertLeftFor(level, GameLevels.class);
    }

    @Test
    public void thePreviewsCloseLeaves() {
        Level10 level = start(Level10.class);
        // The preview dialog is open right after start. Its close leaves even though the looper
        // was never idled.
        level.dialog.findViewById(R.id.btnclose).performClick();
        assertLeftFor(level, GameLevels.class);
    }

    @Test
    public void theEndDialogsCloseGoesThroughALoadedAd() {
        Level4 level = start(Level4.class);
        shadowOf(Looper.getMainLooper()).idle();
        // dialogEnd exists from start, so its close can be tested without first winning the level.
        level.dialogEnd.findViewById(R.id.btnclose).performClick();
        assertEquals(2, level.transition);
        assertLeftFor(level, GameLevels.class);
    }
}
