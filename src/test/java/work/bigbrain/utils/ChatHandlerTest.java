/*
 * Feeds ChatHandler growing prefixes of one answer, as a streamed reply arrives, and checks which
 * pieces it hands to the synthesizer. The listener's completion callback calls convertTextToSpeech
 * again, so queued segments are spoken one after another.
 */
package work.bigbrain.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import work.bigbrain.listener.MySynthesizerListener;
import work.bigbrain.module.ChatDetailPo;

@RunWith(RobolectricTestRunner.class)
public class ChatHandlerTest {

    private ChatHandler handler;

    /**
     * Idling runs the work addText posts to the main-looper handler before the caller asserts.
     */
    private void add(String answer, boolean end) {
        ChatDetailPo po = new ChatDetailPo();
        po.setAnswer(answer);
        po.setIsEnd(end);
        handler.addText(po);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Cuts: first segment at least 30 chars, no cut before a quote, remainder at the end, repeated chunks queued once. */
    @Test
    public void cutsSentences() {
        SpeechSynthesizer.spoken().clear();
        TextView display = new TextView(RuntimeEnvironment.getApplication());
        handler = new ChatHandler(new SpeechSynthesizer(), new MySynthesizerListener() {
            public void onSpeakBegin() {
            }

            public void onCompleted(SpeechError error) {
                handler.convertTextToSpeech();
            }
        }, display, new Handler(Looper.getMainLooper()));
        handler.convertTextToSpeech();
        // s1 is 37 chars, s2 is 63 chars with 。” inside it, and s3 is 10 chars with no end mark.
        String s1 = "a".repeat(10) + "。" + "b".repeat(25) + "！";
        String s2 = "c".repeat(55) + "。”" + "d".repeat(5) + "？";
        String s3 = "e".repeat(10);
        String all = s1 + s2 + s3;
        // The first 20 chars hold a cut after 。 at 11 chars, which is too short for a first
        // segment, so nothing is spoken.
        add(all.substring(0, 20), false);
        assertEquals(List.of(), SpeechSynthesizer.spoken());
        // At 40 chars the next mark, ！ at 37, gives s1.
        add(all.substring(0, 40), false);
        assertEquals(List.of(s1), SpeechSynthesizer.spoken());
        // The same full text twice must queue s2 only once.
        add(all, false);
        add(all, false);
        assertEquals(List.of(s1, s2), SpeechSynthesizer.spoken());
        // The end flag flushes s3 even though it has no end mark; the display then holds the last
        // spoken piece.
        add(all, true);
        assertEquals(List.of(s1, s2, s3), SpeechSynthesizer.spoken());
        assertEquals(s3, display.getText().toString());
    }
}
