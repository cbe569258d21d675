/*
 * Collects a name and an ID card number, checks their format locally, and submits them for
 * real-name authentication together with the stored userId. validateInputs checks the name first
 * and then the ID number, showing a toast and stopping at the first failure. Submission goes
 * through HttpMethod.sendRealName, which also receives the fragment manager.
 */
package work.bigbrain.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import work.bigbrain.MyUnityActivity;
import work.bigbrain.R;
import work.bigbrain.module.AuthenticationRequestVo;
import work.bigbrain.utils.HttpMethod;

public class RealNameAuthFragment extends Fragment {
    private EditText nameEditText;
    private EditText idNumberEditText;
    private Button submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.real_name_auth_fragment, container, false);

        // Consumes all touches on the root view so they do not reach views beneath the fragment.
        view.setOnTouchListener((v, event) -> true);
        view.setOnClickListener(v -> {
        });

        nameEditText = view.findViewById(R.id.nameEditText);
        idNumberEditText = view.findViewById(R.id.idNumberEditText);
        submitButton = view.findViewById(R.id.submitButton);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MyUnityActivity) {
                    ((MyUnityActivity) getActivity()).removeKeyboard(null);
                }
                if (validateInputs()) {
                    AuthenticationRequestVo authenticationRequestVo = new AuthenticationRequestVo();
                    authenticationRequestVo.setName(nameEditText.getText().toString());
                    authenticationRequestVo.setIdNumber(idNumberEditText.getText().toString());
                    // A null id is sent when no userId has been saved.
                    authenticationRequestVo.setUserId(getContext().getSharedPreferences("login", Context.MODE_PRIVATE).getString("userId", null));
                    HttpMethod.sendRealName(getActivity(), getFragmentManager(), authenticationRequestVo);
                }
            }
        });

        return view;
    }


    private boolean validateInputs() {
        String name = nameEditText.getText().toString();
        // Uppercased so a lowercase x as the final character matches the X allowed by the pattern.
        String idNumber = idNumberEditText.getText().toString().toUpperCase();

        if (!isNameValid(name)) {
            Toast.makeText(getContext(), "请输入有效的姓名", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!isIdNumberValid(idNumber)) {
            Toast.makeText(getContext(), "请输入有效的身份证号", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private boolean isNameValid(String name) {
        // Two or more characters, all in U+4E00 to U+9FA5; Latin letters, digits or spaces
        // anywhere make it fail.
        return name != null && name.matches("^[\\u4e00-\\u9fa5]{2,}$");
    }

    private boolean isIdNumberValid(String idNumber) {
        // Exactly 18 characters: a first digit 1 to 9, sixteen digits, then a digit or X; only the
        // format is checked, no check character is computed.
        return idNumber != null && idNumber.matches("^[1-9]\\d{16}[\\dX]$");
    }
}
