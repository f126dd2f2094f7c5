/*
 * Boots the app under Robolectric as a launcher would. The manifest's launch intent names the
 * activity class, Robolectric drives that activity through setup, and the three texts a user first
 * sees are printed. It asserts nothing, so it fails only if a step throws.
 */
package in.qualavel.love;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (the README names it): opens the launcher activity the manifest declares and
 * prints what the home screen shows. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A manifest with no launcher activity gives null here, and the next line then throws
        // NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println(((TextView) home.findViewById(R.id.toolbarTitle)).getText());
        System.out.println(((TextView) home.findViewById(R.id.quoteText)).getText());
        System.out.println(((TextView) home.findViewById(R.id.quoteAuthor)).getText());
    }
}
