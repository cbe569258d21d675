/*
 * Binds the fragment_web_view layout, a FrameLayout root holding a WebView and a back button, to
 * typed fields. inflate creates the tree and passes it to bind, which requires both children and
 * throws, naming the first one it cannot find.
 */
package work.bigbrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import work.bigbrain.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final Button webviewBackButton;

  private FragmentWebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
      @NonNull Button webviewBackButton) {
    this.rootView = rootView;
    this.webView = webView;
    this.webviewBackButton = webviewBackButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root rather than the parent; the
    // optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_back_button;
      Button webviewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (webviewBackButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; webView is checked first, so if
      // both children are absent the error names web_view.
      return new FragmentWebViewBinding((FrameLayout) rootView, webView, webviewBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
