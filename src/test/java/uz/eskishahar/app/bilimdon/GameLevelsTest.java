/*
 * Checks the level list against the "Level" value in the "Save" preferences. Screens.save writes
 * that value before the list starts, so onCreate reads it while it enables buttons. With nothing
 * saved, the default of 1 is above no level number, so only level 4 is open.
 */
package uz.eskishahar.app.bilimdon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static uz.eskishahar.app.bilimdon.Screens.assertLeftFor;
import static uz.eskishahar.app.bilimdon.Screens.save;
import static uz.eskishahar.app.bilimdon.Screens.start;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameLevelsTest {
    @Test
    public void theLauncherOpensTheListWithLevel4Alone() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent resolves to GameLevels, which shows that the manifest starts the app
        // at the list.
        assertEquals(GameLevels.class.getName(), context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        GameLevels list = start(GameLevels.class);
        assertTrue(list.findViewById(R.id.button_level4).isEnabled());
        assertFalse(list.findViewById(R.id.button_level7).isEnabled());
        assertFalse(list.findViewById(R.id.button_level10).isEnabled());
        assertFalse(list.findViewById(R.id.button_level12).isEnabled());
    }

    @Test
    public void winningLevel4OpensLevel7() {
        // 5 > 4 opens level 7, but 5 > 7 fails, so level 10 stays closed.
        save(5);
        GameLevels list = start(GameLevels.class);
        assertTrue(list.findViewById(R.id.button_level7).isEnabled());
        assertFalse(list.findViewById(R.id.button_level10).isEnabled());
    }

    @Test
    public void tappingAnOpenLevelStartsIt() {
        // 11 > 10 opens the level 12 button, the fourth in the list.
        save(11);
        GameLevels list = start(GameLevels.class);
        list.findViewById(R.id.button_level12).performClick();
        assertLeftFor(list, Level12.class);
    }
}
