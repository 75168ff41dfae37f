/*
 * Shows the activity_test layout when created and does nothing else; it holds no state and handles
 * no input.
 */
package com.brilelin.mallchild;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
