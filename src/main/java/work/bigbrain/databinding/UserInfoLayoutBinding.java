/*
 * Gives typed, non-null access to the nine widgets of the user-info layout: three text views for
 * available time, nickname and username, and six buttons for back, buy, logout, report, consume
 * and policy. Either inflate overload builds the tree and passes the root to bind, and bind can
 * also wrap a tree that is already inflated. bind finds the views one by one and builds the
 * binding only when all nine are present, so code using the fields needs no null checks.
 */
package work.bigbrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import work.bigbrain.R;

/**
 * The view-binding class generated for R.layout.user_info_layout.
 */
public final class UserInfoLayoutBinding implements ViewBinding {

  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it so callers can attach
   * or display the whole tree.
   */
  @NonNull private final LinearLayout rootView;

  /** The widget with ID "user_info_available_time". */
  @NonNull public final TextView userInfoAvailableTime;

  /** The widget with ID "user_info_btn_back". */
  @NonNull public final Button userInfoBtnBack;

  /** The widget with ID "user_info_btn_buy". */
  @NonNull public final Button userInfoBtnBuy;

  /** The widget with ID "user_info_btn_logout". */
  @NonNull public final Button userInfoBtnLogout;

  /** The widget with ID "user_info_btn_report". */
  @NonNull public final Button userInfoBtnReport;

  /** The widget with ID "user_info_consume_btn". */
  @NonNull public final Button userInfoConsumeBtn;

  /** The widget with ID "user_info_nickname". */
  @NonNull public final TextView userInfoNickname;

  /** The widget with ID "user_info_policy". */
  @NonNull public final Button userInfoPolicy;

  /** The widget with ID "user_info_username". */
  @NonNull public final TextView userInfoUsername;

  /**
   * Private, so bind is the only way to make an instance, and every argument has already been
   * checked non-null.
   */
  private UserInfoLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView userInfoAvailableTime,
      @NonNull Button userInfoBtnBack,
      @NonNull Button userInfoBtnBuy,
      @NonNull Button userInfoBtnLogout,
      @NonNull Button userInfoBtnReport,
      @NonNull Button userInfoConsumeBtn,
      @NonNull TextView userInfoNickname,
      @NonNull Button userInfoPolicy,
      @NonNull TextView userInfoUsername) {
    this.rootView = rootView;
    this.userInfoAvailableTime = userInfoAvailableTime;
    this.userInfoBtnBack = userInfoBtnBack;
    this.userInfoBtnBuy = userInfoBtnBuy;
    this.userInfoBtnLogout = userInfoBtnLogout;
    this.userInfoBtnReport = userInfoBtnReport;
    this.userInfoConsumeBtn = userInfoConsumeBtn;
    this.userInfoNickname = userInfoNickname;
    this.userInfoPolicy = userInfoPolicy;
    this.userInfoUsername = userInfoUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters from the XML are not applied, since there is
    // no parent to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root and not parent, which
    // bind needs in order to find the children.
    View root = inflater.inflate(R.layout.user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static UserInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Views are looked up in alphabetical order of ID; when, say, the first four are found but
      // user_info_btn_report is not, id is R.id.user_info_btn_report at the break and the
      // remaining four are skipped.
      id = R.id.user_info_available_time;
      TextView userInfoAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (userInfoAvailableTime == null) {
        break missingId;
      }

      id = R.id.user_info_btn_back;
      Button userInfoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBtnBack == null) {
        break missingId;
      }

      id = R.id.user_info_btn_buy;
      Button userInfoBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBtnBuy == null) {
        break missingId;
      }

      id = R.id.user_info_btn_logout;
      Button userInfoBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBtnLogout == null) {
        break missingId;
      }

      id = R.id.user_info_btn_report;
      Button userInfoBtnReport = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBtnReport == null) {
        break missingId;
      }

      id = R.id.user_info_consume_btn;
      Button userInfoConsumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (userInfoConsumeBtn == null) {
        break missingId;
      }

      id = R.id.user_info_nickname;
      TextView userInfoNickname = ViewBindings.findChildViewById(rootView, id);
      if (userInfoNickname == null) {
        break missingId;
      }

      id = R.id.user_info_policy;
      Button userInfoPolicy = ViewBindings.findChildViewById(rootView, id);
      if (userInfoPolicy == null) {
        break missingId;
      }

      id = R.id.user_info_username;
      TextView userInfoUsername = ViewBindings.findChildViewById(rootView, id);
      if (userInfoUsername == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new UserInfoLayoutBinding((LinearLayout) rootView, userInfoAvailableTime,
          userInfoBtnBack, userInfoBtnBuy, userInfoBtnLogout, userInfoBtnReport, userInfoConsumeBtn,
          userInfoNickname, userInfoPolicy, userInfoUsername);
    }
    // Resolves the ID left by the early break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
