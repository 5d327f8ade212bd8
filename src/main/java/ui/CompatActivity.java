package ui;

import com.briderel.sarain.utils.BaseActivity;

/**
 * The base of the payment screens, the same as BaseActivity.
 */
public class CompatActivity extends BaseActivity {
}
