/*
 * Shows one web page with a back button: newInstance stores the URL in the arguments bundle, and
 * onCreateView reads it back and loads it, so the fragment must be created through newInstance.
 * The back button pops the fragment manager's back stack.
 */
package work.bigbrain.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import work.bigbrain.R;

public class WebViewFragment extends Fragment {
    private static final String ARG_URL = "url";

    private WebView webView;
    private Button backButton;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);

        // Returning true consumes each touch that reaches the root, so taps do not pass through to
        // views behind the fragment.
        view.setOnTouchListener((v, event) -> true);
        view.setOnClickListener(v -> {
        });
        webView = view.findViewById(R.id.web_view);
        backButton = view.findViewById(R.id.webview_back_button);

        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(ARG_URL));

        backButton.setOnClickListener(v -> getFragmentManager().popBackStack());

        return view;
    }
}
