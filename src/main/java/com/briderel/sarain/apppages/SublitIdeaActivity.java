/*
 * Collects the text of an idea to submit. The activity registers itself as the input's
 * TextWatcher, so every edit refreshes the character counter. Submit and back clicks go to
 * IdeaClickListener modes 0 and 1.
 */
package com.briderel.sarain.apppages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.BaseActivity;

import app.callback.IdeaClickListener;

public class SublitIdeaActivity extends BaseActivity implements TextWatcher {

    public ImageView backIcon;
    public EditText ideaInput;
    public Button submitButton;
    public TextView counterText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sublit_idea);
        backIcon = findViewById(R.id.backicon);
        ideaInput = findViewById(R.id.editmasg);
        submitButton = findViewById(R.id.submitidea);
        counterText = findViewById(R.id.textcounter);

        // Add text change listener
        ideaInput.addTextChangedListener(this);

        // Submit button click
        submitButton.setOnClickListener(new IdeaClickListener(this, 0));

        // Back button
        backIcon.setOnClickListener(new IdeaClickListener(this, 1));
    }

    /**
     * Left empty; the counter only needs the final text, which afterTextChanged reads.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Not used; afterTextChanged does all the counting.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Length counts every character in the field, so 37 characters give "37/500"; nothing in
        // this method limits the length to 500.
        int length = editable.length();
        counterText.setText(length+"/500");
    }
}
