/*
 * Stand-in for Google's play-services-oss-licenses, which no registry here serves. The real screen lists
 * the licences its Gradle plugin gathers at build time; this build has no such plugin, so the screen
 * only says so.
 */
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("Open-source licences: each library's licence ships with the library.");
        setContentView(text);
    }
}
