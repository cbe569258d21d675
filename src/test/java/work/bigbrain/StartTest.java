/*
 * Checks app start-up: the privacy policy gate, the main screen's first seconds with stored
 * credentials, the terms dialog, Back handling, the policy page inside the personal center, and
 * the parsing of dictation JSON. main and policy each build and set up a fresh activity. url reads
 * the last URL a WebView loaded, back sends one Back key-down and runs posted work, and next takes
 * the next started-activity intent. Because next consumes intents one by one, each assertion on it
 * sees only the activity started since the previous call.
 */
package work.bigbrain;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import work.bigbrain.fragment.RealNameAuthFragment;
import work.bigbrain.fragment.UserInfoFragment;
import work.bigbrain.fragment.WebViewFragment;
import work.bigbrain.unityController.MyUnityController;
import work.bigbrain.utils.JsonParser;

public class StartTest extends AppTestSupport {

    private static MyUnityActivity main() {
        return Robolectric.buildActivity(MyUnityActivity.class).setup().get();
    }

    private static PrivacyPolicyActivity policy() {
        return Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
    }

    private static String url(View webView) {
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }

    /**
     * Only the key-down is sent; the tests expect one press to pop a screen or to warn about
     * exiting.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null once no started activity is left to take.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // Policy shown until agreed; Disagree's 结束程序 closes without storing; Agree opens main, later launches skip the policy.
    @Test
    public void privacyGate() {
        String page = "https://www.appmaker.example/course/ysxy.html";
        PrivacyPolicyActivity p = policy();
        assertEquals(page, url(p.findViewById(R.id.webViewPrivacyPolicy)));
        click(p, R.id.btnDisagree);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("结束程序", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Pressing the end-program button must finish the policy screen without starting any
        // activity.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.isFinishing());
        assertNull(next());
        // A relaunch still shows the policy, so disagreeing stored nothing.
        p = policy();
        assertEquals(page, url(p.findViewById(R.id.webViewPrivacyPolicy)));
        click(p, R.id.btnAgree);
        assertTrue(p.isFinishing());
        assertEquals(MyUnityActivity.class.getName(), next().getComponent().getClassName());
        // After agreeing, a launch finishes at once, starts the main screen and never loads the
        // policy page, hence the null URL.
        p = policy();
        assertTrue(p.isFinishing());
        assertEquals(MyUnityActivity.class.getName(), next().getComponent().getClassName());
        assertNull(url(p.findViewById(R.id.webViewPrivacyPolicy)));
    }

    // Unity view moved into unity_player_layout, splash hidden at 4 s, a lone stored username filled in without logging in.
    @Test
    public void mainScreenStart() {
        // Only the username is stored, with no password.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("username", "13800000001").commit();
        MyUnityActivity a = main();
        assertSame(view(a, R.id.unity_player_layout), MyUnityController.mUnityPlayer.getView().getParent());
        // At 3.9 s the splash is still up; 100 ms more, reaching 4 s, hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(View.VISIBLE, view(a, R.id.splash_view).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, view(a, R.id.splash_view).getVisibility());
        assertEquals("13800000001", text(a, R.id.username_text));
        assertEquals("", text(a, R.id.password_text));
        // The password stays empty and the login form stays visible, so no login was attempted.
        assertEquals(View.VISIBLE, view(a, R.id.login_display).getVisibility());
    }

    // Both credentials stored: a fresh start fills them and logs in; Back on the real-name screen only warns.
    @Test
    public void storedCredentialsLogIn() {
        register("13800000002", "secret1");
        MyUnityActivity a = main();
        assertEquals("13800000002", text(a, R.id.username_text));
        assertEquals("secret1", text(a, R.id.password_text));
        // A newly registered user is not yet real-name verified, so logging in leads to the
        // real-name screen.
        waitFor(() -> a.getFragmentManager().findFragmentById(R.id.unity_fragment) instanceof RealNameAuthFragment);
        assertEquals(View.GONE, view(a, R.id.login_display).getVisibility());
        // On this screen Back shows the press-again-to-exit toast and leaves the fragment in
        // place.
        back(a);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertTrue(a.getFragmentManager().findFragmentById(R.id.unity_fragment) instanceof RealNameAuthFragment);
    }

    // Terms link shows the terms page in a dialog; its close button dismisses it.
    @Test
    public void termsDialog() {
        MyUnityActivity a = main();
        click(a, R.id.terms_link);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("https://www.appsite.example/course/ysxy.html", url(d.findViewById(R.id.webview)));
        d.findViewById(R.id.close_button).performClick();
        assertFalse(d.isShowing());
    }

    // One Back pops an open screen (register) without the exit warning.
    @Test
    public void backPopsScreen() {
        MyUnityActivity a = main();
        click(a, R.id.register_text);
        assertNotNull(view(a, R.id.register_button));
        back(a);
        assertNull(view(a, R.id.register_button));
        assertEquals(0, a.getFragmentManager().getBackStackEntryCount());
        // No toast at all, so popping a screen gives no exit warning.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // Personal center's policy button opens WebViewFragment on the policy page; its back returns to the personal center.
    @Test
    public void policyPage() {
        MyUnityActivity a = namedUser("13800000003");
        click(a, R.id.personal_center_btn);
        click(a, R.id.user_info_policy);
        assertTrue(a.getFragmentManager().findFragmentById(R.id.unity_fragment) instanceof WebViewFragment);
        assertEquals("https://www.app-host.example/course/ysxy.html", url(view(a, R.id.web_view)));
        click(a, R.id.webview_back_button);
        assertTrue(a.getFragmentManager().findFragmentById(R.id.unity_fragment) instanceof UserInfoFragment);
    }

    // Dictation JSON: first candidate of each word joined; unreadable JSON gives empty text.
    @Test
    public void parseIatResult() {
        // Only the first candidate of each word counts: 你好 wins over 您好, then 世界 is appended.
        assertEquals("你好世界", JsonParser.parseIatResult("{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"你好\"},{\"w\":\"您好\"}]},{\"cw\":[{\"w\":\"世界\"}]}]}"));
        // Truncated JSON yields an empty string instead of an exception.
        assertEquals("", JsonParser.parseIatResult("{\"ws\":[{\"cw\":"));
    }
}
