/*
 * Robolectric test that walks from the home screen's Settings menu item to SettingsActivity and
 * finds its PreferenceFragment in the container. It clicks the About and contact preferences the
 * way the preference tree would, then checks the About screen texts and the feedback mail chooser.
 */
package in.qualavel.love.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import in.qualavel.love.R;

/** The Settings menu item, its About and contact preferences, the About screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsOpensAboutAndTheFeedbackMail() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem passes the item to the activity's options-item handling, which must start
        // SettingsActivity.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        PreferenceFragment fragment =
                (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.container);
        // Only two preferences sit on the screen; their keys come from the pref_about and
        // pref_contact string resources.
        assertEquals(2, fragment.getPreferenceScreen().getPreferenceCount());

        Preference about = fragment.findPreference(settings.getString(R.string.pref_about));
        // onPreferenceTreeClick is called directly, as a tap would reach it. Each click's intent
        // is read straight after, so the two never mix.
        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), about);
        Intent aboutIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals("Version 1.0", ((TextView) aboutScreen.findViewById(R.id.version)).getText().toString());
        String copyright = ((TextView) aboutScreen.findViewById(R.id.copyright)).getText().toString();
        // The end year comes from the clock when the test runs, so the expected text moves with
        // the year just as the screen's does.
        assertEquals("© " + settings.getString(R.string.company_start_year) + " - "
                + Calendar.getInstance().get(Calendar.YEAR) + " " + settings.getString(R.string.company_name),
                copyright);

        Preference contact = fragment.findPreference(settings.getString(R.string.pref_contact));
        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), contact);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals("Send Feeback", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // SENDTO with a mailto URI narrows the chooser to mail apps; the address is the URI's
        // scheme-specific part.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals(settings.getString(R.string.app_name) + " Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
