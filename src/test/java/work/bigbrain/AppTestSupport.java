/*
 * Base for the UI tests: starts a fresh test backend before each test and stops it after, plus
 * helpers that type, click and wait. The app's requests run on its own background thread while
 * Robolectric's main looper advances only when idled, so waitFor keeps idling and polling until a
 * condition holds. register, login and namedUser build on each other to reach a given account
 * state.
 */
package work.bigbrain;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import work.bigbrain.module.UserInfo;

/**
 * Starts the backend replacement on 127.0.0.1 for each test and drives the app as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        // Port 0 lets the server pick a free port; the app reads this property on each request, so
        // it must be set before any request.
        System.setProperty("bigbrain.api.base", server.start(0));
        // Empties what SpeechSynthesizer.spoken() holds so each test starts with none.
        SpeechSynthesizer.spoken().clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; the network works on its own thread. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds; each round idles the main looper to run posted callbacks,
        // then sleeps 20 ms so the background thread can progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    protected static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user info the app stored in the login preferences. */
    protected static UserInfo stored(Activity activity) {
        return new Gson().fromJson(activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("userInfo", ""), UserInfo.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper after the click so posted work has run before the next step; network
     * replies still need waitFor.
     */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers through the app's register screen with the code the server logged. */
    protected MyUnityActivity register(String phone, String password) {
        // Returns only once the register screen has been popped off the back stack.
        MyUnityActivity activity = Robolectric.buildActivity(MyUnityActivity.class).setup().get();
        click(activity, R.id.register_text);
        type(activity, R.id.phone_edit_text, phone);
        type(activity, R.id.password_edit_text, password);
        type(activity, R.id.confirm_password_edit_text, password);
        click(activity, R.id.send_code_button);
        waitFor(() -> server.code(phone, 0) != null);
        type(activity, R.id.code_edit_text, server.code(phone, 0));
        click(activity, R.id.register_button);
        waitFor(() -> activity.getFragmentManager().getBackStackEntryCount() == 0);
        return activity;
    }

    /** Logs in with the terms ticked and waits for the login dialog to hide. */
    protected static void login(MyUnityActivity activity, String phone, String password) {
        type(activity, R.id.username_text, phone);
        type(activity, R.id.password_text, password);
        // performClick toggles the box, so this assumes it starts unticked.
        view(activity, R.id.accept_terms_checkbox).performClick();
        click(activity, R.id.login_btn);
        waitFor(() -> view(activity, R.id.login_display).getVisibility() == View.GONE);
    }

    /** A registered, logged-in user who has passed the real-name screen. */
    protected MyUnityActivity namedUser(String phone) {
        MyUnityActivity activity = register(phone, "secret1");
        login(activity, phone, "secret1");
        // A freshly registered user is not yet named, so login leads to the real-name form.
        waitFor(() -> activity.findViewById(R.id.submitButton) != null);
        type(activity, R.id.nameEditText, "张三");
        type(activity, R.id.idNumberEditText, "110101199001011234");
        click(activity, R.id.submitButton);
        waitFor(() -> activity.findViewById(R.id.submitButton) == null);
        return activity;
    }
}
