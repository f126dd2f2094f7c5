/*
 * Shows the settings screen from an XML preference resource and acts on taps by preference key.
 * The about entry opens AboutActivity, with a scene transition on Jelly Bean or later, and the
 * contact entry opens a chooser for a prefilled feedback email. Taps on nested preference screens
 * are not handled here.
 */
package in.qualavel.love.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v4.app.ActivityOptionsCompat;

import in.qualavel.love.R;
import in.qualavel.love.activities.AboutActivity;
import in.qualavel.love.utils.VersionCheck;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preferences);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        super.onPreferenceTreeClick(preferenceScreen, preference);

        if (!(preference instanceof PreferenceScreen)) { // if preference is not a header
            // Keys are compared with string resources, so the keys in the preference XML must
            // match pref_about and pref_contact.
            if (preference.getKey().contentEquals(getString(R.string.pref_about))) {
                Intent i = new Intent(getActivity(),AboutActivity.class);

                if (VersionCheck.isJellyBeanOrLater()) { // If version is JB or later use activity transitions
                    startActivity(i,ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
                } else {
                    startActivity(i);
                }
            } else if (preference.getKey().contentEquals(getString(R.string.pref_contact))) {
                sendFeedbackEmail();
            }
        }

        // Returning false reports the click as not consumed.
        return false;
    }
    private void sendFeedbackEmail() {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the subject is the
        // app name followed by Feedback.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "feedback@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
        startActivity(Intent.createChooser(emailIntent, "Send Feeback"));
    }
}
