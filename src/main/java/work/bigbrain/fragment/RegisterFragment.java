/*
 * Runs a phone-number registration form: it checks the fields as the user types, asks the server
 * for a verification code, and submits the registration. A shared TextWatcher calls
 * checkInputsAndToggleButtons on every edit, and that method alone decides whether the send-code
 * and register buttons are enabled. timeRemaining links the send-code button to a 60-second
 * countdown driven by the handler, so the button cannot be re-enabled until the countdown ends.
 * When registration succeeds, the entered phone and password are stored in the "login" preferences
 * and the host activity is notified through the listener set in onAttach.
 */
package work.bigbrain.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import work.bigbrain.MyUnityActivity;
import work.bigbrain.R;
import work.bigbrain.inter.OnRegistrationSuccessListener;
import work.bigbrain.inter.RegisterCallback;
import work.bigbrain.module.PhoneRequestVo;
import work.bigbrain.module.RegisterRequestVo;
import work.bigbrain.module.UserInfo;
import work.bigbrain.utils.HttpMethod;

public class RegisterFragment extends Fragment {
    private EditText phoneEditText, passwordEditText, confirmPasswordEditText, codeText;
    private Button sendCodeButton;
    private Button registerButton;
    private Button backButton;
    private Handler handler = new Handler();
    /**
     * Seconds left before a new code may be requested. Zero means no countdown is running, and
     * that is the only state in which checkInputsAndToggleButtons re-enables the send-code button.
     */
    private int timeRemaining = 0;

    /**
     * Assigned in onAttach from the host activity and called once the server reports a successful
     * registration.
     */
    private OnRegistrationSuccessListener mListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register, container, false);
        // Swallow touches so they don't reach the views underneath
        v.setOnTouchListener((view, event) -> true);
        v.setOnClickListener(view -> {
        });
        phoneEditText = v.findViewById(R.id.phone_edit_text);
        sendCodeButton = v.findViewById(R.id.send_code_button);
        passwordEditText = v.findViewById(R.id.password_edit_text);
        confirmPasswordEditText = v.findViewById(R.id.confirm_password_edit_text);
        registerButton = v.findViewById(R.id.register_button);
        backButton = v.findViewById(R.id.back_button);
        codeText = v.findViewById(R.id.code_edit_text);


        sendCodeButton.setOnClickListener(view -> {
            if (getActivity() instanceof MyUnityActivity) {
                ((MyUnityActivity) getActivity()).removeKeyboard(null);
            }
            // The button is disabled before the request goes out and stays disabled until the
            // countdown runnable reaches zero, so repeated taps cannot start overlapping
            // countdowns.
            sendCodeButton.setEnabled(false);
            startCountdown();
            // The code is sent to whatever text is in the phone field; the button could only be
            // enabled if the phone, password and confirmation checks had already passed.
            HttpMethod.sendVerificationCode(getActivity(), phoneEditText.getText().toString(), PhoneRequestVo.REGISTER_CODE_TYPE);

        });

        backButton.setOnClickListener(view -> getFragmentManager().popBackStack());
        registerButton.setOnClickListener(view -> {
            if (getActivity() instanceof MyUnityActivity) {
                ((MyUnityActivity) getActivity()).removeKeyboard(null);
            }
            RegisterRequestVo requestVo = new RegisterRequestVo();
            requestVo.setPhoneNumber(phoneEditText.getText().toString());
            requestVo.setPassword(passwordEditText.getText().toString());
            requestVo.setVerificationCode(codeText.getText().toString());
            // No client-side check happens here beyond the button being enabled. The callback
            // handles only the success path, and onError does nothing.
            HttpMethod.sendRegister(new RegisterCallback() {
                @Override
                public void onDataReceived(UserInfo userInfo) {
                    if (getActivity() == null) {
                        return;
                    }
                    // The toast is posted with runOnUiThread, so it appears on the UI thread
                    // whichever thread delivers the callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
                        }
                    });

                    // The phone number and password are saved under the "login" preferences file,
                    // keyed "username" and "password", before the listener is told that
                    // registration succeeded.
                    SharedPreferences prefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("username", phoneEditText.getText().toString());
                    edit.putString("password", passwordEditText.getText().toString());
                    edit.apply();

                    mListener.onRegistrationSuccess();
                }
                @Override
                public void onError(Exception e) {

                }


            }, requestVo, getActivity());

        });

        // Only onTextChanged does any work. Every character typed in any of the four fields
        // re-runs the full validation and button toggling.
        TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInputsAndToggleButtons();
            }
            public void afterTextChanged(Editable s) {
            }
        };

        phoneEditText.addTextChangedListener(watcher);
        passwordEditText.addTextChangedListener(watcher);
        confirmPasswordEditText.addTextChangedListener(watcher);
        codeText.addTextChangedListener(watcher);


        return v;
    }

    private boolean isPhoneValid() {
        // Only the length is checked. For example, "13800000000" passes, while a 10-character
        // entry fails whatever its characters are.
        return phoneEditText.getText().length() == 11;
    }

    private boolean isPasswordValid() {
        return passwordEditText.getText().length() >= 6;
    }

    private boolean arePasswordsMatching() {
        return passwordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString());
    }

    private boolean hasCode() {
        String code = codeText.getText().toString().trim();
        // The trimmed text must be exactly four digits. For example, "1234" and " 1234 " pass, but
        // "123", "12345" and "12a4" fail.
        return code.matches("\\d{4}");

    }

    /**
     * The checks run in order and stop at the first failure, disabling both buttons. Phone, then
     * password length, then matching passwords, so an error on a later field is not updated while
     * an earlier one fails. When everything passes, the register button depends only on the code
     * format.
     */
    private void checkInputsAndToggleButtons() {
        // 手机号
        if (!isPhoneValid()) {
            sendCodeButton.setEnabled(false);
            registerButton.setEnabled(false);
            return;
        }

        // 密码
        if (!isPasswordValid()) {
            passwordEditText.setError("密码长度必须大于等于6位");
            sendCodeButton.setEnabled(false);
            registerButton.setEnabled(false);
            return;
        } else {
            passwordEditText.setError(null);
        }

        // 确认密码
        if (!arePasswordsMatching()) {
            confirmPasswordEditText.setError("密码不一致");
            sendCodeButton.setEnabled(false);
            registerButton.setEnabled(false);
            return;
        } else {
            confirmPasswordEditText.setError(null);

        }



        // During a countdown the send-code button is left as it is, so typing cannot re-enable it
        // before the 60 seconds are up.
        if (timeRemaining == 0) {
            sendCodeButton.setEnabled(true);
        }
        registerButton.setEnabled(hasCode());
    }

    /**
     * The label counts down once per second. For example, it shows 60s, then after 1 s
     * timeRemaining becomes 59 and the runnable reposts itself; at 1 it decrements to 0, re-runs
     * validation (which can now enable the button), and restores the original label.
     */
    private void startCountdown() {
        timeRemaining = 60;
        sendCodeButton.setText("重新发送(" + timeRemaining + "s)");
        handler.postDelayed(new Runnable() {
            public void run() {
                timeRemaining--;
                if (timeRemaining > 0) {
                    sendCodeButton.setText("重新发送(" + timeRemaining + "s)");
                    handler.postDelayed(this, 1000);
                } else {
                    checkInputsAndToggleButtons();
                    sendCodeButton.setText("发送验证码");
                }
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // Clears every pending countdown post, so the runnable cannot touch the buttons after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the success listener; any other host fails immediately
        // at attach time rather than later when registration succeeds.
        if (context instanceof OnRegistrationSuccessListener) {
            mListener = (OnRegistrationSuccessListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnRegistrationSuccessListener");
        }
    }
}
