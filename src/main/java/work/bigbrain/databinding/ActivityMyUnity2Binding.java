/*
 * Holds typed references to the views of the activity_my_unity2 layout, so callers need no
 * findViewById calls of their own. inflate builds the view tree from that layout and hands it to
 * bind. bind looks up each required id under the root, casts each view to its field's type and
 * passes them all to the private constructor. Because only bind reaches the constructor, a binding
 * exists only when every view was found, so none of its public fields is ever null. If any id is
 * absent, bind throws a NullPointerException naming that resource instead of returning a partial
 * binding.
 */
package work.bigbrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import work.bigbrain.R;

public final class ActivityMyUnity2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox acceptTermsCheckbox;

  @NonNull
  public final RelativeLayout activityRoot;

  @NonNull
  public final RelativeLayout authLayout;

  @NonNull
  public final LinearLayout authLinear;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final RelativeLayout chatWindow;

  @NonNull
  public final Button closeChatWindowButton;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView learnText;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final LinearLayout loginDialog;

  @NonNull
  public final RelativeLayout loginDisplay;

  @NonNull
  public final TextView modifyPasswordText;

  @NonNull
  public final ImageButton msgBtn;

  @NonNull
  public final ImageButton myUnitySendButton;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final RelativeLayout pauseLayout;

  @NonNull
  public final LinearLayout pauseLinear;

  @NonNull
  public final TextView pauseText;

  @NonNull
  public final ImageButton personalCenterBtn;

  @NonNull
  public final FrameLayout registerFragmentContainer;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final ImageButton repeatBtn;

  @NonNull
  public final Button secondMyBtn;

  @NonNull
  public final View splashView;

  @NonNull
  public final ImageButton stopBtn;

  @NonNull
  public final TextView termsLink;

  @NonNull
  public final TextView textDisplay;

  @NonNull
  public final FrameLayout unityFragment;

  @NonNull
  public final FrameLayout unityPlayerLayout;

  @NonNull
  public final EditText usernameText;

  @NonNull
  public final ImageButton voiceInputButton;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ActivityMyUnity2Binding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox acceptTermsCheckbox, @NonNull RelativeLayout activityRoot,
      @NonNull RelativeLayout authLayout, @NonNull LinearLayout authLinear,
      @NonNull RecyclerView chatRecyclerView, @NonNull RelativeLayout chatWindow,
      @NonNull Button closeChatWindowButton, @NonNull Button continueBtn,
      @NonNull RelativeLayout inputLayout, @NonNull EditText inputText, @NonNull TextView learnText,
      @NonNull Button loginBtn, @NonNull LinearLayout loginDialog,
      @NonNull RelativeLayout loginDisplay, @NonNull TextView modifyPasswordText,
      @NonNull ImageButton msgBtn, @NonNull ImageButton myUnitySendButton,
      @NonNull EditText passwordText, @NonNull RelativeLayout pauseLayout,
      @NonNull LinearLayout pauseLinear, @NonNull TextView pauseText,
      @NonNull ImageButton personalCenterBtn, @NonNull FrameLayout registerFragmentContainer,
      @NonNull TextView registerText, @NonNull ImageButton repeatBtn, @NonNull Button secondMyBtn,
      @NonNull View splashView, @NonNull ImageButton stopBtn, @NonNull TextView termsLink,
      @NonNull TextView textDisplay, @NonNull FrameLayout unityFragment,
      @NonNull FrameLayout unityPlayerLayout, @NonNull EditText usernameText,
      @NonNull ImageButton voiceInputButton) {
    this.rootView = rootView;
    this.acceptTermsCheckbox = acceptTermsCheckbox;
    this.activityRoot = activityRoot;
    this.authLayout = authLayout;
    this.authLinear = authLinear;
    this.chatRecyclerView = chatRecyclerView;
    this.chatWindow = chatWindow;
    this.closeChatWindowButton = closeChatWindowButton;
    this.continueBtn = continueBtn;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.learnText = learnText;
    this.loginBtn = loginBtn;
    this.loginDialog = loginDialog;
    this.loginDisplay = loginDisplay;
    this.modifyPasswordText = modifyPasswordText;
    this.msgBtn = msgBtn;
    this.myUnitySendButton = myUnitySendButton;
    this.passwordText = passwordText;
    this.pauseLayout = pauseLayout;
    this.pauseLinear = pauseLinear;
    this.pauseText = pauseText;
    this.personalCenterBtn = personalCenterBtn;
    this.registerFragmentContainer = registerFragmentContainer;
    this.registerText = registerText;
    this.repeatBtn = repeatBtn;
    this.secondMyBtn = secondMyBtn;
    this.splashView = splashView;
    this.stopBtn = stopBtn;
    this.termsLink = termsLink;
    this.textDisplay = textDisplay;
    this.unityFragment = unityFragment;
    this.unityPlayerLayout = unityPlayerLayout;
    this.usernameText = usernameText;
    this.voiceInputButton = voiceInputButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyUnity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyUnity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off even when the caller asked to attach, so that parent is only
    // used to build the root's layout params. The addView below does the attaching, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_unity2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyUnity2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block: a failed lookup breaks out to the error path below and success returns from
    // inside it, so the lines after the block run only on failure.
    missingId: {
      id = R.id.accept_terms_checkbox;
      // The generic result is cast to CheckBox on assignment; a view of an unrelated class under
      // accept_terms_checkbox throws ClassCastException rather than the missing-id error.
      CheckBox acceptTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsCheckbox == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as activityRoot, and a root that is
      // not a RelativeLayout fails here with ClassCastException.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      id = R.id.auth_layout;
      RelativeLayout authLayout = ViewBindings.findChildViewById(rootView, id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.auth_linear;
      LinearLayout authLinear = ViewBindings.findChildViewById(rootView, id);
      if (authLinear == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_window;
      RelativeLayout chatWindow = ViewBindings.findChildViewById(rootView, id);
      if (chatWindow == null) {
        break missingId;
      }

      id = R.id.close_chat_window_button;
      Button closeChatWindowButton = ViewBindings.findChildViewById(rootView, id);
      if (closeChatWindowButton == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.learn_text;
      TextView learnText = ViewBindings.findChildViewById(rootView, id);
      if (learnText == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog;
      LinearLayout loginDialog = ViewBindings.findChildViewById(rootView, id);
      if (loginDialog == null) {
        break missingId;
      }

      id = R.id.login_display;
      RelativeLayout loginDisplay = ViewBindings.findChildViewById(rootView, id);
      if (loginDisplay == null) {
        break missingId;
      }

      id = R.id.modify_password_text;
      TextView modifyPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordText == null) {
        break missingId;
      }

      id = R.id.msg_btn;
      ImageButton msgBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgBtn == null) {
        break missingId;
      }

      id = R.id.my_unity_send_button;
      ImageButton myUnitySendButton = ViewBindings.findChildViewById(rootView, id);
      if (myUnitySendButton == null) {
        break missingId;
      }

      id = R.id.password_text;
      EditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.pause_layout;
      RelativeLayout pauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseLayout == null) {
        break missingId;
      }

      id = R.id.pause_linear;
      LinearLayout pauseLinear = ViewBindings.findChildViewById(rootView, id);
      if (pauseLinear == null) {
        break missingId;
      }

      id = R.id.pause_text;
      TextView pauseText = ViewBindings.findChildViewById(rootView, id);
      if (pauseText == null) {
        break missingId;
      }

      id = R.id.personal_center_btn;
      ImageButton personalCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterBtn == null) {
        break missingId;
      }

      id = R.id.register_fragment_container;
      FrameLayout registerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.register_text;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.repeat_btn;
      ImageButton repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.second_my_btn;
      Button secondMyBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondMyBtn == null) {
        break missingId;
      }

      id = R.id.splash_view;
      // Assigned to a plain View, so this lookup can fail only on absence, never on class.
      View splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      ImageButton stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.terms_link;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      id = R.id.text_display;
      TextView textDisplay = ViewBindings.findChildViewById(rootView, id);
      if (textDisplay == null) {
        break missingId;
      }

      id = R.id.unity_fragment;
      FrameLayout unityFragment = ViewBindings.findChildViewById(rootView, id);
      if (unityFragment == null) {
        break missingId;
      }

      id = R.id.unity_player_layout;
      FrameLayout unityPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (unityPlayerLayout == null) {
        break missingId;
      }

      id = R.id.username_text;
      EditText usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.voice_input_button;
      // Last required lookup; reaching the return below means all thirty-three child views were
      // found.
      ImageButton voiceInputButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputButton == null) {
        break missingId;
      }

      // The root cast repeats the one made for activityRoot, so both arguments carry the same
      // object.
      return new ActivityMyUnity2Binding((RelativeLayout) rootView, acceptTermsCheckbox,
          activityRoot, authLayout, authLinear, chatRecyclerView, chatWindow,
          closeChatWindowButton, continueBtn, inputLayout, inputText, learnText, loginBtn,
          loginDialog, loginDisplay, modifyPasswordText, msgBtn, myUnitySendButton, passwordText,
          pauseLayout, pauseLinear, pauseText, personalCenterBtn, registerFragmentContainer,
          registerText, repeatBtn, secondMyBtn, splashView, stopBtn, termsLink, textDisplay,
          unityFragment, unityPlayerLayout, usernameText, voiceInputButton);
    }
    // getResourceName turns the int id into the resource's full name, such as one ending in
    // id/voice_input_button when that lookup failed; an id unknown to the resources would make
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here surfaces a layout mismatch at binding time rather than on a later use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
