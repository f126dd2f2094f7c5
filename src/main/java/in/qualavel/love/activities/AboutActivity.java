package in.qualavel.love.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import in.qualavel.love.R;

import java.util.Calendar;

public class AboutActivity extends AppCompatActivity {

    private String versionName;
    private TextView copyrightText, versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        versionText = (TextView) findViewById(R.id.version);
        copyrightText = (TextView) findViewById(R.id.copyright);

        // If the package lookup fails, the error is only printed and versionName stays null, so
        // the check below leaves the version label as the layout set it.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (versionName != null)
            versionText.setText("Version " + versionName);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        copyrightText.setText(getString(R.string.copyright_symbol) + " " + getString(R.string.company_start_year)
                + " - " + year + " " + getString(R.string.company_name));
    }
}
