/*
 * Starts an AppCompat activity that sets no layout and adds nothing beyond the superclass
 * onCreate.
 */
package com.aldarex.activity.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UserEvaluationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
