/*
 * Splits a growing AI answer into sentence-sized segments and feeds them one at a time to the
 * iFlytek synthesizer, showing each segment on a TextView. addText cuts new text at delimiter
 * marks and queues it, and convertTextToSpeech speaks the first segment not yet spoken. The
 * isContinue flag links the two: convertTextToSpeech sets it when the queue runs dry, and the next
 * segment addText queues then starts speech directly. The segment list and processedLength carry
 * over between calls, and nothing here resets them.
 */
package work.bigbrain.utils;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

import work.bigbrain.module.ChatDetailPo;
import work.bigbrain.module.ChatSegment;

public class ChatHandler {


    /**
     * Search offset used once the first LENGTHS.length segments have been queued.
     */
    private static final int DEFAULT_LENGTH =300;// 默认长度

    private static final String DELIMITERS = "。：？！\n";// 断句标志

    private static final String NOT_DELIMITERS = "\"“”";// 不能断句的标志

    /**
     * Offsets for the first and second segments, kept short so speech can begin early. The third
     * and later segments use DEFAULT_LENGTH.
     */
    private static final int[] LENGTHS = new int[]{30, 50};// 前几段回答的长度
    private SpeechSynthesizer mTts;// 讯飞TTS

    private SynthesizerListener mTtsListener;// TTS监听器

    private TextView textDisplay;

    private Handler mHandler;
    private List<ChatSegment> segments = new ArrayList<>();// 待处理的消息

    /**
     * Index into the answer where the next segment starts. It carries over between addText calls.
     */
    private int processedLength = 0;// 已处理的文本长度


    /**
     * Set only by convertTextToSpeech, when it finds no segment left to speak.
     */
    private boolean isContinue;//是否需要重新调用讯飞接口

    public ChatHandler(SpeechSynthesizer mTts, SynthesizerListener mTtsListener,TextView textDisplay, Handler mHandler) {
        this.mTts = mTts;
        this.mTtsListener = mTtsListener;
        this.textDisplay = textDisplay;
        this.mHandler = mHandler;
    }


    /*
    * 添加文本
    * */
    public void addText(ChatDetailPo chatDetailPo) {
        // Each call resumes at processedLength. Example: a 40-character answer with 。 at index 35.
        // The first pass searches from 30, cuts indexes 0 to 35 and sets processedLength to 36.
        // The next pass searches from 36+50, finds nothing and waits.
        String answer = chatDetailPo.getAnswer();
        System.out.println("addText============" + answer);
        while (processedLength < answer.length()) {
            int i = getSegmentLength();//赋值给定的长度
            int delimiterPosition = findDelimiterPosition(answer, processedLength + i);// 查找断句标志的位置
            if (delimiterPosition != -1) {//已经找到了断句标志
                //按照分割标志去截取最新的一段文字
                String segment = answer.substring(processedLength, delimiterPosition + 1);
                ChatSegment chatSegment = new ChatSegment();//添加待播放文字
                chatSegment.setText(removeLeadingNewlines(segment));
                segments.add(chatSegment);
                System.out.println("-----------segments add "+chatSegment.getText());
                processedLength = delimiterPosition + 1;
                // Speech had stopped for lack of segments, so it restarts here with the one just
                // queued.
                if (isContinue){
                    //讯飞接口已经停止
                    System.out.println("-----------isContinue = true");
                    isContinue = false;
                    convertTextToSpeech();
                }

            } else if (chatDetailPo.getIsEnd()!= null && chatDetailPo.getIsEnd() ) {//还没找到断句标志,并且是结束了
                // Once the answer is marked as ended, the remaining text is queued whole, whether
                // or not it has a delimiter, and the loop stops.
                String segment = answer.substring(processedLength);
                ChatSegment chatSegment = new ChatSegment();
                chatSegment.setText(segment);
                segments.add(chatSegment);
                System.out.println("-----------segments add "+chatSegment.getText());
                if (isContinue){
                    //讯飞接口已经停止,ai已经回复完成
                    System.out.println("-----------isContinue = true");
                    isContinue = false;
                    convertTextToSpeech();
                }
                break;
            }else {//还没找到断句标志,并且ai还在回答
                // The answer is still streaming and no delimiter has appeared yet, so the method
                // waits for more text in a later call.
                break;
            }
        }
    }


    /**
     * 将连续的换行符合并为单个换行符，并去除字符串开头的换行符
     *
     * @param text 待处理的字符串
     * @return 替换后的字符串
     */
    public String removeLeadingNewlines(String text) {
        // Example: "\n\nab\n\n\nc" first becomes "\nab\nc" and then "ab\nc".
        if (text == null) {
            return null;
        }

        // 将连续的换行符替换为单个换行符
        String result = text.replaceAll("\\n+", "\n");

        // 使用正则表达式将字符串开头的一个换行符替换为空字符串
        result = result.replaceFirst("^\\n", "");

        return result;
    }


    /**
     * 将文本转换为语音
     *
     * @return 当前处理的文本段
     */
    public ChatSegment convertTextToSpeech() {
        // Segments are spoken in list order. The first one not yet shown is started and marked as
        // shown. Its text is posted through the handler so the TextView is updated on the UI
        // thread.
        for (ChatSegment segment : getSegments()) {
            if (!segment.isShow()) {
                mTts.startSpeaking(segment.getText(), mTtsListener);
                segment.setShow(true);
                mHandler.post(() -> {
                    textDisplay.setText(segment.getText());
                    textDisplay.setVisibility(View.VISIBLE);
                });
                isContinue = false;
                return segment;
            }
        }
        // Nothing is left to speak. The flag makes addText start speech as soon as it queues
        // another segment.
        isContinue = true;
        return null;
    }


    /**
     * 在指定的字符串中寻找断句标志的位置
     *
     * @param str     待查找的字符串
     * @param start   开始查找位置
     * @return 断句标志的位置，找不到则返回-1
     */
    private int findDelimiterPosition(String str, int start) {
        int position = -1;
        try {
            // The scan stops one character before the end, because each candidate needs a
            // following character to check. So a delimiter at the last index never matches, and a
            // start at or past length-1 returns -1.
            if (str.length()-1 > start) {
                for (int i = start; i < str.length() - 1; i++) {
                    // A delimiter directly followed by a quote mark is not a break, so the closing
                    // quote stays with its sentence.
                    if (DELIMITERS.contains(String.valueOf(str.charAt(i))) && !NOT_DELIMITERS.contains(String.valueOf(str.charAt(i + 1)))) {
                        position = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return position;
    }

    /**
     * 动态变长
     * @return 变长
     */
    private int getSegmentLength() {
        // The result depends on how many segments are queued: 0 gives 30, 1 gives 50, and 2 or
        // more give 300.
        if (segments.size() < LENGTHS.length) {
            return LENGTHS[segments.size()];
        } else {
            return DEFAULT_LENGTH;
        }
    }
    public List<ChatSegment> getSegments() {
        return segments;
    }
}
