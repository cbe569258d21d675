/*
 * Exposes the name field, the ID-number field, a text view and the submit button of the real-name
 * authentication layout as non-null fields. Callers get an instance from either inflate overload
 * or from bind on an existing tree; the constructor is private, so bind is the only place
 * instances are made. bind searches the four views in declaration order and throws on the first
 * one that is absent.
 */
package work.bigbrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import work.bigbrain.R;

/**
 * The view-binding class generated for R.layout.real_name_auth_fragment.
 */
public final class RealNameAuthFragmentBinding implements ViewBinding {

  /**
   * The LinearLayout passed to bind, returned unchanged by getRoot.
   */
  @NonNull private final LinearLayout rootView;

  /** The widget with ID "idNumberEditText". */
  @NonNull public final EditText idNumberEditText;

  /** The widget with ID "nameEditText". */
  @NonNull public final EditText nameEditText;

  /** The widget with ID "real_name_text". */
  @NonNull public final TextView realNameText;

  /** The widget with ID "submitButton". */
  @NonNull public final Button submitButton;

  private RealNameAuthFragmentBinding(
      @NonNull LinearLayout rootView,
      @NonNull EditText idNumberEditText,
      @NonNull EditText nameEditText,
      @NonNull TextView realNameText,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.idNumberEditText = idNumberEditText;
    this.nameEditText = nameEditText;
    this.realNameText = realNameText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static RealNameAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static RealNameAuthFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's root, not parent, is what bind receives; attaching with
    // addView afterwards keeps that true when attachToParent is set.
    View root = inflater.inflate(R.layout.real_name_auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static RealNameAuthFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // If nameEditText is missing, idNumberEditText has already been found, id holds
      // R.id.nameEditText, and the error names that view; realNameText and submitButton are not
      // searched.
      id = R.id.idNumberEditText;
      EditText idNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (idNumberEditText == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.real_name_text;
      TextView realNameText = ViewBindings.findChildViewById(rootView, id);
      if (realNameText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new RealNameAuthFragmentBinding((LinearLayout) rootView, idNumberEditText, nameEditText,
          realNameText, submitButton);
    }
    // The resource name of the first missing ID forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
