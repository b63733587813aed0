/*
 * Finds the launcher activity through the package manager and starts it with its launch intent, as
 * a launcher would. It then walks the view tree depth first from the decor view. Each visible
 * TextView with text prints one line, and clickable views also print whether they are enabled.
 */
package uz.eskishahar.app.bilimdon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test: under Robolectric it starts the activity that the
 * manifest marks MAIN/LAUNCHER, as a launcher would, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the manifest's launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not shown is skipped along with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Only clickable views get a state. For example, a closed level button prints "
            // [disabled]".
            String state = view.isClickable() ? (view.isEnabled() ? " [enabled]" : " [disabled]") : "";
            System.out.println("  " + ((TextView) view).getText() + state);
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so lines print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
