package com.briderel.sarain.utils;

import androidx.fragment.app.x_2;

/**
 * The base of the app's screens. It adds nothing; screens extend it so fragments can be hosted.
 */
public class BaseActivity extends x_2 {
}
