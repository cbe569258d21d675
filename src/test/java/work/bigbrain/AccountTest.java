/*
 * Drives the account screens as a user would against the in-process test backend and checks what
 * the user sees (toasts, login view visibility, button states) and what the app stored in the
 * login preferences. Most tests start from a user registered through the real register screen.
 * Replies arrive on the app's HTTP thread, so checks that depend on them go through waitFor or
 * toast, while purely local checks read state right after click.
 */
package work.bigbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import work.bigbrain.module.ReportRequestVo;
import work.bigbrain.module.UserInfo;

public class AccountTest extends AppTestSupport {

    /**
     * A phone to register, a second phone still free, and an ID number the real-name form accepts.
     */
    private static final String P = "13800138000", Q = "13900139000", ID = "110101199001011234";

    private static SharedPreferences prefs(Activity a) {
        return a.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    private static boolean on(Activity a, int id) {
        return a.findViewById(id).isEnabled();
    }

    private static boolean shown(Activity a) {
        return view(a, R.id.login_display).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits for the newest toast to match, then resets the shadow so a later call cannot match
     * this same toast again.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * Both password fields get the same value, so the confirmation check passes unless a test
     * changes one.
     */
    private static void fill(Activity a, String phone, String password, String code) {
        type(a, R.id.phone_edit_text, phone);
        type(a, R.id.password_edit_text, password);
        type(a, R.id.confirm_password_edit_text, password);
        type(a, R.id.code_edit_text, code);
    }

    /**
     * Expects one invalid field to disable the register button and its valid value to enable it
     * again; the other fields must already be valid.
     */
    private static void breaks(Activity a, int id, String bad, String good) {
        type(a, id, bad);
        assertFalse(on(a, R.id.register_button));
        type(a, id, good);
        assertTrue(on(a, R.id.register_button));
    }

    /**
     * Lets background replies arrive and run: ten rounds of idling the main looper, 50 ms apart,
     * about half a second, for checks that nothing further happened.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Wrong password keeps the dialog with the server's message; the right one hides it and stores the user. */
    @Test
    public void loginStoresUserOrShowsServerMessage() {
        MyUnityActivity a = register(P, "secret1");
        type(a, R.id.password_text, "secret9");
        // With the terms ticked first, no terms dialog appears and the click goes straight to the
        // server.
        view(a, R.id.accept_terms_checkbox).performClick();
        click(a, R.id.login_btn);
        toast("用户名或密码错误");
        assertTrue(shown(a));
        assertNull(prefs(a).getString("userId", null));
        type(a, R.id.password_text, "secret1");
        click(a, R.id.login_btn);
        waitFor(() -> !shown(a));
        UserInfo u = stored(a);
        assertEquals(P, u.getUsername());
        assertEquals(u.getId(), prefs(a).getString("userId", null));
    }

    /** Unticked terms: the terms dialog's 同意 ticks the box and logs in. */
    @Test
    public void termsDialogAgreeLogsIn() {
        MyUnityActivity a = register(P, "secret1");
        // Terms unticked: the click opens the terms dialog instead of logging in, so the login
        // view stays.
        click(a, R.id.login_btn);
        assertTrue(shown(a));
        Button agree = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        waitFor(() -> !shown(a));
        assertTrue(((CheckBox) view(a, R.id.accept_terms_checkbox)).isChecked());
    }

    /** Unnamed user gets the real-name screen; bad name/ID stay in the app; a valid pair names the user. */
    @Test
    public void realNameChecksInputThenNamesUser() throws Exception {
        MyUnityActivity a = register(P, "secret1");
        login(a, P, "secret1");
        // A user not yet named is sent to the real-name form after login; its submit button
        // appearing marks that.
        waitFor(() -> a.findViewById(R.id.submitButton) != null);
        ShadowToast.reset();
        type(a, R.id.nameEditText, "Tom");
        type(a, R.id.idNumberEditText, ID);
        click(a, R.id.submitButton);
        assertEquals("请输入有效的姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.nameEditText, "张三");
        // This ID number is one digit short of the valid one.
        type(a, R.id.idNumberEditText, "11010119900101123");
        click(a, R.id.submitButton);
        assertEquals("请输入有效的身份证号", ShadowToast.getTextOfLatestToast());
        // After letting stray requests finish, only the two validation toasts exist and the stored
        // user is still unnamed, showing neither bad input reached the server.
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(stored(a).getIsNamed());
        type(a, R.id.idNumberEditText, ID);
        click(a, R.id.submitButton);
        waitFor(() -> a.findViewById(R.id.submitButton) == null);
        assertTrue(stored(a).getIsNamed());
    }

    /** Register button waits for valid inputs; send-code counts down; registering fills the login dialog. */
    @Test
    public void registerValidatesCountsDownAndFillsLogin() {
        MyUnityActivity a = Robolectric.buildActivity(MyUnityActivity.class).setup().get();
        click(a, R.id.register_text);
        // A three-digit code enables sending but not registering; the fourth digit enables the
        // register button.
        fill(a, P, "secret1", "123");
        assertTrue(on(a, R.id.send_code_button));
        assertFalse(on(a, R.id.register_button));
        type(a, R.id.code_edit_text, "1234");
        assertTrue(on(a, R.id.register_button));
        // Invalid variants: a ten-digit phone, a four-character password, a mismatched
        // confirmation.
        breaks(a, R.id.phone_edit_text, "1380013800", P);
        breaks(a, R.id.password_edit_text, "secr", "secret1");
        breaks(a, R.id.confirm_password_edit_text, "secret2", "secret1");
        // Sending starts a 60-second countdown that disables the button: one second of looper time
        // shows 59, and 59 more restore the label and enable it.
        click(a, R.id.send_code_button);
        assertEquals("重新发送(60s)", text(a, R.id.send_code_button));
        assertFalse(on(a, R.id.send_code_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送(59s)", text(a, R.id.send_code_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("发送验证码", text(a, R.id.send_code_button));
        assertTrue(on(a, R.id.send_code_button));
        waitFor(() -> server.code(P, 0) != null);
        type(a, R.id.code_edit_text, server.code(P, 0));
        click(a, R.id.register_button);
        waitFor(() -> a.getFragmentManager().getBackStackEntryCount() == 0);
        assertEquals(P, text(a, R.id.username_text));
        assertEquals("secret1", text(a, R.id.password_text));
    }

    /** 修改密码 with the type-1 code: the old password fails, the new one logs in. */
    @Test
    public void forgotPasswordChangesPassword() {
        MyUnityActivity a = register(P, "secret1");
        click(a, R.id.modify_password_text);
        assertEquals("修改密码", text(a, R.id.register_button));
        fill(a, P, "secret2", "");
        click(a, R.id.send_code_button);
        waitFor(() -> server.code(P, 1) != null);
        type(a, R.id.code_edit_text, server.code(P, 1));
        click(a, R.id.register_button);
        waitFor(() -> a.getFragmentManager().getBackStackEntryCount() == 0);
        type(a, R.id.password_text, "secret1");
        view(a, R.id.accept_terms_checkbox).performClick();
        click(a, R.id.login_btn);
        toast("用户名或密码错误");
        type(a, R.id.password_text, "secret2");
        click(a, R.id.login_btn);
        waitFor(() -> !shown(a));
    }

    /** Personal center shows the stored user; log out shows the login dialog. */
    @Test
    public void personalCenterShowsUserAndLogsOut() {
        MyUnityActivity a = namedUser(P);
        click(a, R.id.personal_center_btn);
        assertEquals("用户名：" + P, text(a, R.id.user_info_username));
        assertEquals("昵称：用户8000", text(a, R.id.user_info_nickname));
        assertEquals("可用时长：0", text(a, R.id.user_info_available_time));
        // Logging out shows the login view and removes the personal center, whose username field
        // then no longer exists.
        click(a, R.id.user_info_btn_logout);
        assertTrue(shown(a));
        assertNull(a.findViewById(R.id.user_info_username));
    }

    /** Report: empty text refused with the dialog kept; text reaches the server with the user id. */
    @Test
    public void reportRefusesEmptyAndSendsText() {
        MyUnityActivity a = namedUser(P);
        click(a, R.id.personal_center_btn);
        click(a, R.id.user_info_btn_report);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        Button send = d.getButton(AlertDialog.BUTTON_POSITIVE);
        // An empty report is refused locally with a toast, and the dialog stays open.
        send.performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) shadowOf(d).getView()).setText("不文明用语");
        send.performClick();
        // The server receives the report with the user id saved at login, and the dialog closes.
        waitFor(() -> !server.reports().isEmpty());
        ReportRequestVo r = server.reports().get(0);
        assertEquals("不文明用语", r.getContext());
        assertEquals(prefs(a).getString("userId", null), r.getUserId());
        assertFalse(d.isShowing());
    }

    /** Server refuses a registered phone, a wrong code and a register code on 修改密码; none of it registers Q. */
    @Test
    public void serverRefusesDuplicatePhoneWrongCodeOtherTypeCode() {
        MyUnityActivity a = register(P, "secret1");
        click(a, R.id.register_text);
        // Re-registering the first phone is refused as a duplicate.
        fill(a, P, "secret1", "1234");
        click(a, R.id.register_button);
        toast("该手机号已注册");
        fill(a, Q, "secret1", "");
        click(a, R.id.send_code_button);
        waitFor(() -> server.code(Q, 0) != null);
        String c = server.code(Q, 0);
        // A code that is surely wrong: the real one plus one, kept to four digits, so 0420 gives
        // 0421 and 9999 wraps to 0000.
        type(a, R.id.code_edit_text, String.format("%04d", (Integer.parseInt(c) + 1) % 10000));
        click(a, R.id.register_button);
        toast("验证码错误");
        click(a, R.id.back_button);
        // A register (type 0) code is refused on the password-change screen too.
        click(a, R.id.modify_password_text);
        fill(a, Q, "secret1", c);
        click(a, R.id.register_button);
        toast("验证码错误");
        click(a, R.id.back_button);
        // The same code still registers the second phone, so neither refusal consumed it.
        click(a, R.id.register_text);
        fill(a, Q, "secret1", c);
        click(a, R.id.register_button);
        waitFor(() -> a.getFragmentManager().getBackStackEntryCount() == 0);
    }
}
