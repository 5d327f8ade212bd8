/*
 * Inflates the change-MPIN form and holds its old-MPIN field, new-MPIN field and update button in
 * public fields. Both fields get a BidInputWatcher, and the button gets a DialogClickListener
 * built with code 18 and this fragment.
 */
package app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.listener.DialogClickListener;
import app.jackpot.listeners.BidInputWatcher;

import com.briderel.sarain.R;

public class ChangeMpinFragment extends Fragment {
    /**
     * Public and set only in onCreateView, so these fields are null until the view has been
     * created.
     */
    public EditText newMpinInput;
    public EditText oldMpinInput;
    public Button updateButton;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_change_mpin, viewGroup, false);
        this.oldMpinInput = view.findViewById(R.id.editoldmpin);
        this.newMpinInput = view.findViewById(R.id.editnewmpin);
        this.updateButton = view.findViewById(R.id.updatempinbtn);
        EditText editText = this.oldMpinInput;
        editText.addTextChangedListener(new BidInputWatcher(editText, 4, 5));
        // The watcher on the new-MPIN field is constructed with the old-MPIN field as its first
        // argument.
        this.newMpinInput.addTextChangedListener(new BidInputWatcher(this.oldMpinInput, 4, 5));
        this.updateButton.setOnClickListener(new DialogClickListener(18, this));
        return view;
    }
}
