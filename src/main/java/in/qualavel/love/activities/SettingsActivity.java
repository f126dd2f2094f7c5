/*
 * Settings screen: it gives BaseActivity activity_settings as its layout and, on first creation
 * only, puts a new SettingsFragment into R.id.container through the framework fragment manager.
 */
package in.qualavel.love.activities;

import android.os.Bundle;

import in.qualavel.love.R;
import in.qualavel.love.fragments.SettingsFragment;

/**
 * Shows SettingsFragment below the toolbar.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SettingsFragment is a framework PreferenceFragment, so the framework fragment manager
        // places it. A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // The transaction needs a view with the id container in the content view by the time
            // it executes.
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, new SettingsFragment())
                    .commit();
        }
    }
}
