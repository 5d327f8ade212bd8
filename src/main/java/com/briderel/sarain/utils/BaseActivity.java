package com.briderel.sarain.utils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens. It adds nothing; screens extend it so fragments can be hosted.
 */
public class BaseActivity extends AppCompatActivity {
}
