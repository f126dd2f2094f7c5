/*
 * Gives every screen the same start. The subclass names its layout through getLayoutId, and
 * onCreate sets that layout before anything else. If the layout has a toolbar, onCreate makes it
 * the action bar with the screen's title, an up arrow and the theme text colour, and routes its
 * navigation click to the back action.
 */
package in.qualavel.love.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import in.qualavel.love.R;

public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    private void setupActionBar(ActionBar actionBar) {
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(getTitle());
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses look up their views only after super.onCreate, because the layout is set
        // here.
        setContentView(getLayoutId());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // In a layout without this id, toolbar stays null and no action bar is set up, so
        // subclasses that use toolbar need a layout that has one.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setupActionBar(getSupportActionBar());

            toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
        }
    }
}
