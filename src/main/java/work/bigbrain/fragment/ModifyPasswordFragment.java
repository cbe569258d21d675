/*
 * Reuses the registration layout so a user can reset a password by phone verification code. One
 * text watcher on all four fields reruns checkInputsAndToggleButtons, which gates both buttons:
 * the phone must be 11 characters, the password at least 6 and equal to the confirmation, and
 * submitting also needs a four-digit code. Sending a code starts a 60-second countdown driven by
 * the Handler, and while timeRemaining is non-zero the validation never re-enables the send
 * button. On success the new credentials are saved to the "login" preferences and the host
 * activity, which must implement OnRegistrationSuccessListener, is notified.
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
import work.bigbrain.module.ModifyPasswordRequestVo;
import work.bigbrain.module.PhoneRequestVo;
import work.bigbrain.module.UserInfo;
import work.bigbrain.utils.HttpMethod;

public class ModifyPasswordFragment extends Fragment {
    private EditText phoneEditText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;
    private EditText codeText;
    private Button sendCodeButton;
    private Button registerButton;
    private Button backButton;
    /**
     * Created on the thread that builds the fragment and uses its looper; it runs the countdown
     * ticks and is cleared in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before a code may be sent again; 0 means no countdown is running.
     */
    private int timeRemaining = 0;

    /**
     * Set from the host context in onAttach and called once the password change succeeds.
     */
    private OnRegistrationSuccessListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);

        phoneEditText = view.findViewById(R.id.phone_edit_text);
        sendCodeButton = view.findViewById(R.id.send_code_button);
        passwordEditText = view.findViewById(R.id.password_edit_text);
        confirmPasswordEditText = view.findViewById(R.id.confirm_password_edit_text);
        registerButton = view.findViewById(R.id.register_button);
        registerButton.setText("修改密码");
        backButton = view.findViewById(R.id.back_button);
        codeText = view.findViewById(R.id.code_edit_text);

        sendCodeButton.setOnClickListener(v -> {
            if (getActivity() instanceof MyUnityActivity) {
                ((MyUnityActivity) getActivity()).removeKeyboard(null);
            }
            // Disabled at once so repeat taps cannot send more codes; only
            // checkInputsAndToggleButtons turns it back on, and only when timeRemaining is 0.
            sendCodeButton.setEnabled(false);
            startCountdown();
            // MODIFY_CODE_TYPE marks the code as one for a password change.
            HttpMethod.sendVerificationCode(getActivity(), phoneEditText.getText().toString(), PhoneRequestVo.MODIFY_CODE_TYPE);
        });

        backButton.setOnClickListener(v -> getFragmentManager().popBackStack());
        registerButton.setOnClickListener(v -> {
            if (getActivity() instanceof MyUnityActivity) {
                ((MyUnityActivity) getActivity()).removeKeyboard(null);
            }
            // Only phone, password and code are sent; the confirmation field matters only for
            // enabling the button.
            ModifyPasswordRequestVo modifyPasswordRequestVo = new ModifyPasswordRequestVo();
            modifyPasswordRequestVo.setPhone(phoneEditText.getText().toString());
            modifyPasswordRequestVo.setPassword(passwordEditText.getText().toString());
            modifyPasswordRequestVo.setCode(codeText.getText().toString());
            HttpMethod.modifyPassword(new RegisterCallback() {
                @Override
                public void onDataReceived(UserInfo userInfo) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "密码修改成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Storing the phone as "username" and the new password keeps the saved login
                    // in step with the account.
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("username", phoneEditText.getText().toString());
                    editor.putString("password", passwordEditText.getText().toString());
                    editor.apply();
                    mListener.onRegistrationSuccess();
                }

                @Override
                public void onError(Exception e) {
                }
            }, modifyPasswordRequestVo, getActivity());

        });

        // One watcher serves all four fields; only onTextChanged does work, so every keystroke
        // revalidates the whole form.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInputsAndToggleButtons();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        phoneEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        confirmPasswordEditText.addTextChangedListener(textWatcher);
        codeText.addTextChangedListener(textWatcher);
        return view;
    }

    private boolean isPhoneValid() {
        // Counts characters only, so any 11 characters pass this check.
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
        // Trimmed, then exactly four digits: " 1234 " passes, "123" and "12345" fail.
        return code.matches("\\d{4}");
    }

    /**
     * Checks run in order phone, password length, match; the first failure disables both buttons
     * and returns, so later field errors are not shown yet. Example: a valid phone, "abc123" in
     * both password fields and code "12" enable send (if no countdown runs) but keep submit
     * disabled.
     */
    private void checkInputsAndToggleButtons() {
        boolean isPhoneValid = isPhoneValid();
        boolean isPasswordValid = isPasswordValid();
        boolean arePasswordsMatching = arePasswordsMatching();
        if (!isPhoneValid) {
            sendCodeButton.setEnabled(false);
            registerButton.setEnabled(false);
            return;
        }

        if (!isPasswordValid) {
            passwordEditText.setError("密码长度必须大于等于6位");
            registerButton.setEnabled(false);
            sendCodeButton.setEnabled(false);
            return;
        } else {
            passwordEditText.setError(null);
        }

        if (!arePasswordsMatching) {
            confirmPasswordEditText.setError("密码不一致");
            registerButton.setEnabled(false);
            sendCodeButton.setEnabled(false);
            return;
        } else {
            confirmPasswordEditText.setError(null);
        }
        if (timeRemaining == 0) {
            sendCodeButton.setEnabled(true);
        }
        registerButton.setEnabled(hasCode());
    }

    /**
     * Sets 60 and posts a tick every 1000 ms; each tick decrements first, so the label counts 59
     * down to 1, and the tick that reaches 0 (about 60 s in) revalidates, which may re-enable
     * send, and restores the label.
     */
    private void startCountdown() {
        timeRemaining = 60;
        sendCodeButton.setText("重新发送(" + timeRemaining + "s)");
        handler.postDelayed(new Runnable() {
            @Override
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
        // Drops pending ticks so no Runnable touches the buttons after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts lacking the listener fail at attach time rather than when a password change
        // succeeds.
        if (context instanceof OnRegistrationSuccessListener) {
            mListener = (OnRegistrationSuccessListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnRegistrationSuccessListener");
        }
    }
}
