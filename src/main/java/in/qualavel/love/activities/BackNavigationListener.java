/*
 * Sends a toolbar navigation click to the activity's back handling.
 */
package in.qualavel.love.activities;

import android.view.View;

class BackNavigationListener implements View.OnClickListener {

    final BaseActivity activity;

    BackNavigationListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
