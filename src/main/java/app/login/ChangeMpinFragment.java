package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.t_2;

import app.listener.DialogClickListener;
import app.jackpot.listeners.BidInputWatcher;

import com.briderel.sarain.R;

public class ChangeMpinFragment extends t_2 {
    public EditText newMpinInput;
    public EditText oldMpinInput;
    public Button updateButton;

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_change_mpin, viewGroup, false);
        this.oldMpinInput = (EditText) inflate.findViewById(R.id.editoldmpin);
        this.newMpinInput = (EditText) inflate.findViewById(R.id.editnewmpin);
        this.updateButton = (Button) inflate.findViewById(R.id.updatempinbtn);
        EditText editText = this.oldMpinInput;
        editText.addTextChangedListener(new BidInputWatcher(editText, 4, 5));
        this.newMpinInput.addTextChangedListener(new BidInputWatcher(this.oldMpinInput, 4, 5));
        this.updateButton.setOnClickListener(new DialogClickListener(18, this));
        return inflate;
    }
}
