/*
 * Wraps the chat_item layout, whose root is itself the single TextView, so bind needs no child
 * search and only casts the root it is given.
 */
package work.bigbrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import work.bigbrain.R;

public final class ChatItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chatMsg;

  private ChatItemBinding(@NonNull TextView rootView, @NonNull TextView chatMsg) {
    this.rootView = rootView;
    this.chatMsg = chatMsg;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with a clear message before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // chatMsg and rootView are the same TextView; a root of another class throws
    // ClassCastException here.
    TextView chatMsg = (TextView) rootView;

    return new ChatItemBinding((TextView) rootView, chatMsg);
  }
}
