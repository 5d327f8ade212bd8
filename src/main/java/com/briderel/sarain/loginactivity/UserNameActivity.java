/*
 * First registration step. The user enters a name that must not be blank. The name and the mobile
 * number from the intent become the arguments of EnterNewMpinFragment, which replaces the content
 * of framlayout while the name form is hidden.
 */
package com.briderel.sarain.loginactivity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;

import app.login.EnterNewMpinFragment;

/**
 * Registration host: takes the user name, then EnterNewMpinFragment and VerifyOtpFragment run in
 * framlayout.
 */
public class UserNameActivity extends BaseActivity {
    public EditText nameInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_name);

        LinearLayout nameLayout = findViewById(R.id.namelayout);
        nameInput = findViewById(R.id.editusername);
        Button nextButton = findViewById(R.id.nextusername);
        // Captured by the click lambda; if the extra is missing, null is passed on in the bundle.
        String mobile = getIntent().getStringExtra("mobile");

        nextButton.setOnClickListener(v -> {
            // trim makes a name of only spaces count as empty, and the trimmed text is what is
            // passed on.
            String name = nameInput.getText().toString().trim();
            if (name.isEmpty()) {
                nameInput.setError(getString(R.string.username_empty));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("mobile", mobile);
            bundle.putString("user_name", name);
            EnterNewMpinFragment fragment = new EnterNewMpinFragment();
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The transaction is not added to the back stack, so Back leaves the activity rather
            // than returning to the name form.
            transaction.replace(R.id.framlayout, fragment);
            transaction.commit();
            // The form is only hidden after commit, so the name field keeps its text while the
            // fragment shows.
            nameLayout.setVisibility(View.GONE);
        });
    }
}
