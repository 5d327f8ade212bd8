/*
 * Shows the new-MPIN entry step. The Next button gets a FormSubmitListener in mode 1, carrying the
 * mobile and user name taken from the fragment arguments. ApiResponseCallback later reads
 * mpinInput directly.
 */
package app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.forms.FormSubmitListener;

import com.briderel.sarain.R;

public class EnterNewMpinFragment extends Fragment {
    public EditText mpinInput;
    public AppCompatButton nextButton;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.enternewpinlayout, viewGroup, false);
        this.mpinInput = view.findViewById(R.id.edit_entermpin);
        this.nextButton = view.findViewById(R.id.nextmobile);
        // The arguments must hold "mobile" and "user_name"; if there are no arguments,
        // getArguments returns null and this line throws.
        this.nextButton.setOnClickListener(new FormSubmitListener(this, getArguments().getString("mobile"), getArguments().getString("user_name"), 1));
        return view;
    }
}
