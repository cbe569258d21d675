/*
 * Drives MyUnityActivity under Robolectric through learning time, chat, chat history and voice
 * input. Each test checks views, toasts, the server's minute counts and the texts collected in
 * SpeechSynthesizer.spoken(). The helpers read chat state straight from the RecyclerView's
 * ChatAdapter: chat returns the adapter, item binds one entry to read its text, and ask sends a
 * question and blocks until the answer has been fully voiced. Every test works on the one phone
 * number P. The history test depends on an answer given in one activity reaching a second activity
 * through the server. Time-dependent steps advance the main looper's clock instead of waiting in
 * real time.
 */
package work.bigbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import work.bigbrain.adapter.ChatAdapter;

public class LearnChatTest extends AppTestSupport {

    /**
     * Phone number used as the login for every test here; server.leftTime(P) finds the account by
     * this phone.
     */
    private static final String P = "13800000005";

    /**
     * Gives null while the RecyclerView has no adapter yet, which the history test waits out
     * before counting items.
     */
    private static ChatAdapter chat(MyUnityActivity a) {
        return (ChatAdapter) ((RecyclerView) a.findViewById(R.id.chat_recycler_view)).getAdapter();
    }

    private static String item(MyUnityActivity a, int i) {
        RecyclerView rv = a.findViewById(R.id.chat_recycler_view);
        RecyclerView.Adapter ad = rv.getAdapter();
        // Creating a view-type-0 holder and binding position i by hand reads an entry's text
        // without the RecyclerView being laid out or visible, so it also works while the chat
        // window is hidden.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, 0);
        ad.bindViewHolder(h, i);
        return ((TextView) h.itemView.findViewById(R.id.chat_msg)).getText().toString();
    }

    private static String ask(MyUnityActivity a, String question) {
        type(a, R.id.input_text, question);
        click(a, R.id.my_unity_send_button);
        // The last entry must equal every spoken text joined, so ask returns only after each
        // sentence of the streamed answer has reached the synthesizer. For example, spoken "Hi。"
        // and "Bye" match a last entry of "Hi。Bye". getLast is null-checked first.
        waitFor(() -> chat(a).getLast() != null && String.join("", SpeechSynthesizer.spoken()).equals(chat(a).getLast()));
        return chat(a).getLast();
    }

    private static void touch(View v, int action) {
        // A single event at position 0,0 with zero times; idling afterwards runs whatever the
        // touch posted to the main thread before the caller asserts.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Learning: refused without minutes; with a redeemed coupon continue runs the counter; stop ends it on the server. */
    @Test
    public void learn() {
        MyUnityActivity a = namedUser(P);
        // The account has no minutes yet, so continuing is refused with the same text the server's
        // learn/start gives when leftTime is zero or less. The pause layout stays up.
        click(a, R.id.continue_btn);
        waitFor(() -> "剩余时长不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view(a, R.id.pause_layout).getVisibility());
        server.addCoupon("C5", 5);
        click(a, R.id.personal_center_btn);
        click(a, R.id.user_info_btn_buy);
        click(a, R.id.btnRedeem);
        type(a, R.id.edtCouponCode, "C5");
        click(a, R.id.btnRedeemNow);
        // Waits until the server has credited the coupon's 5 minutes before trying to continue
        // again.
        waitFor(() -> server.leftTime(P) == 5);
        click(a, R.id.continue_btn);
        waitFor(() -> view(a, R.id.pause_layout).getVisibility() == View.GONE);
        // The counter already reads 1 minute right after starting, so a started minute counts as a
        // whole one.
        assertEquals("已学习：1 分钟", text(a, R.id.learn_text));
        // Advancing the main looper's clock by one minute is what makes the counter tick to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("已学习：2 分钟", text(a, R.id.learn_text));
        click(a, R.id.stop_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已停止学习", text(a, R.id.learn_text));
        assertEquals(View.VISIBLE, view(a, R.id.pause_layout).getVisibility());
        // Accepts any deduction: the server charges at least one minute for a session, capped at
        // the minutes left.
        waitFor(() -> server.leftTime(P) < 5);
    }

    /** Chat: empty input and repeat before an answer are refused; the answer is spoken sentence by sentence; repeat speaks it again. */
    @Test
    public void chatAndRepeat() {
        MyUnityActivity a = namedUser(P);
        // No answer exists yet, so repeat is refused with a "still thinking" toast.
        click(a, R.id.repeat_btn);
        assertEquals("我还在思考哦~", ShadowToast.getTextOfLatestToast());
        click(a, R.id.my_unity_send_button);
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, chat(a).getItemCount());
        String answer = ask(a, "How are you?");
        // Copied because the live list is cleared before the repeat check.
        List<String> spoken = List.copyOf(SpeechSynthesizer.spoken());
        // More than two spoken parts shows the answer was cut into sentences. It must contain the
        // question because the server's answer quotes it back.
        assertTrue(spoken.size() > 2 && answer.contains("How are you?"));
        // After speaking, the display holds only the last sentence, not the whole answer.
        assertEquals(spoken.get(spoken.size() - 1), text(a, R.id.text_display));
        assertEquals(2, chat(a).getItemCount());
        assertEquals("How are you?", item(a, 0));
        assertEquals(answer, item(a, 1));
        SpeechSynthesizer.spoken().clear();
        click(a, R.id.repeat_btn);
        // Repeat speaks the whole answer as one text, not sentence by sentence.
        assertEquals(List.of(answer), SpeechSynthesizer.spoken());
        assertEquals(answer, text(a, R.id.text_display));
    }

    /** History: a new login lists earlier questions and answers; message button toggles the window, close hides it. */
    @Test
    public void history() {
        String answer = ask(namedUser(P), "Good morning");
        // A second activity built without namedUser; its two entries can only come from the
        // server's stored chat history, oldest first.
        MyUnityActivity b = Robolectric.buildActivity(MyUnityActivity.class).setup().get();
        waitFor(() -> chat(b) != null && chat(b).getItemCount() == 2);
        assertEquals("Good morning", item(b, 0));
        assertEquals(answer, item(b, 1));
        // The display shows the answer's last sentence, hence endsWith rather than equals.
        assertTrue(answer.endsWith(text(b, R.id.text_display)));
        View window = view(b, R.id.chat_window);
        click(b, R.id.msg_btn);
        assertEquals(View.VISIBLE, window.getVisibility());
        click(b, R.id.msg_btn);
        assertEquals(View.GONE, window.getVisibility());
        // Opens the window again so that the close button, not the toggle, is what hides it, and
        // the close button hides itself too.
        click(b, R.id.msg_btn);
        click(b, R.id.close_chat_window_button);
        assertEquals(View.GONE, window.getVisibility());
        assertEquals(View.GONE, view(b, R.id.close_chat_window_button).getVisibility());
    }

    /** Voice: without the permission it is asked for; before login there is no recognizer yet; after it the recognised text lands in the input box. */
    @Test
    public void voice() {
        // No namedUser call here, so this activity has not logged in.
        MyUnityActivity before = Robolectric.buildActivity(MyUnityActivity.class).setup().get();
        View button = view(before, R.id.voice_input_button);
        touch(button, MotionEvent.ACTION_DOWN);
        // The first press without RECORD_AUDIO must ask for it.
        assertTrue(List.of(shadowOf(before).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // System properties are JVM-wide, so the finally block clears this one even when an
        // assertion fails; otherwise later tests would see it.
        System.setProperty("iflytek.heard", "I like apples");
        try {
            touch(button, MotionEvent.ACTION_DOWN);
            touch(button, MotionEvent.ACTION_UP);
            // Before login, pressing and releasing leaves the input box empty even though the
            // permission is granted.
            assertEquals("", text(before, R.id.input_text));
            MyUnityActivity a = namedUser(P);
            touch(view(a, R.id.voice_input_button), MotionEvent.ACTION_DOWN);
            touch(view(a, R.id.voice_input_button), MotionEvent.ACTION_UP);
            assertEquals("I like apples", text(a, R.id.input_text));
        } finally {
            System.clearProperty("iflytek.heard");
        }
    }
}
