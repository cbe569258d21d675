/*
 * Gives typed access to the seven widgets of the fragment_register layout: phone, code, password
 * and confirmation fields, plus back, send-code and register buttons. The inflate overloads build
 * the tree and pass its root to bind, while bind alone suits a tree inflated elsewhere. bind looks
 * the views up in a fixed order and stops at the first absent one, so a binding exists only when
 * every field is filled.
 */
package work.bigbrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import work.bigbrain.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final EditText confirmPasswordEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button sendCodeButton;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull EditText codeEditText, @NonNull EditText confirmPasswordEditText,
      @NonNull EditText passwordEditText, @NonNull EditText phoneEditText,
      @NonNull Button registerButton, @NonNull Button sendCodeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.codeEditText = codeEditText;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.passwordEditText = passwordEditText;
    this.phoneEditText = phoneEditText;
    this.registerButton = registerButton;
    this.sendCodeButton = sendCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // When attachToParent is true a non-null parent is required, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order; with back_button present but code_edit_text absent, id is left
      // at R.id.code_edit_text, the message names that ID, and the five later views are never
      // searched.
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.code_edit_text;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.confirm_password_edit_text;
      EditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      Button sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      return new FragmentRegisterBinding((LinearLayout) rootView, backButton, codeEditText,
          confirmPasswordEditText, passwordEditText, phoneEditText, registerButton,
          sendCodeButton);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
