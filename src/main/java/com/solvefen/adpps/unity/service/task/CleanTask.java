/*
 * An activity that finishes every time it resumes, so it shows nothing and closes at once.
 */
package com.solvefen.adpps.unity.service.task;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;

public class CleanTask extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }
}
