/*
 * Runs the app once without assertions and prints what each screen shows. It starts the test
 * backend on a fixed port, points the app at it through the bigbrain.api.base property, opens the
 * privacy policy screen, taps agree, builds the activity that agreeing started, lets five seconds
 * of main-looper time pass and prints that screen's view tree.
 */
package work.bigbrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The README's start: the backend replacement on 127.0.0.1:18080 and the manifest's launcher
 * activity in Robolectric (the Android host here), printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        System.setProperty("bigbrain.api.base", server.start(18080));
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        print("Privacy policy", policy);
        policy.findViewById(R.id.btnAgree).performClick();
        Intent next = shadowOf(policy).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MyUnityActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        print("Main screen", main);
        server.stop();
    }

    private static void print(String title, Activity activity) {
        System.out.println("==== " + title + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Walks the tree depth first with two more spaces per level; hidden views and their whole
     * subtrees are skipped, and a view is printed only when it has a resource id or text (TextView
     * text, or a WebView's last loaded URL).
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof WebView ? " " + shadowOf((WebView) view).getLastLoadedUrl() : "";
        // Views without an id return -1, so no resource name is looked up for them.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (!text.isEmpty() || !id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
