package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.t_2;

import app.forms.FormSubmitListener;

import com.briderel.sarain.R;

public class EnterNewMpinFragment extends t_2 {
    public EditText mpinInput;
    public AppCompatButton nextButton;

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.enternewpinlayout, viewGroup, false);
        this.mpinInput = (EditText) inflate.findViewById(R.id.edit_entermpin);
        this.nextButton = (AppCompatButton) inflate.findViewById(R.id.nextmobile);
        this.nextButton.setOnClickListener(new FormSubmitListener(this, p.getString("mobile"), p.getString("user_name"), 1));
        return inflate;
    }
}
