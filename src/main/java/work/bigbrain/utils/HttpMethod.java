/*
 * Sends every server call as a JSON POST on one background thread and hands the results to the
 * main thread. Most calls go through request, which reads one BaseResponseVo envelope and routes
 * it to a success, refusal or network-error consumer; sendChat instead reads one envelope per line
 * and feeds each partial answer to a ChatHandler. Static fields carry the text view, chat adapter
 * and current ChatHandler between calls, so initHttpMethod and initMsg must run before the calls
 * that use them. With one thread, requests run in submission order, and a long chat stream delays
 * everything queued behind it.
 */
package work.bigbrain.utils;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import work.bigbrain.MyUnityActivity;
import work.bigbrain.adapter.ChatAdapter;
import work.bigbrain.inter.ConsumptionRecordCallback;
import work.bigbrain.inter.GoodsListCallback;
import work.bigbrain.inter.LoginCallback;
import work.bigbrain.inter.PrePayCallback;
import work.bigbrain.inter.RegisterCallback;
import work.bigbrain.inter.StartResponseCallback;
import work.bigbrain.inter.VoiceCallback;
import work.bigbrain.module.AuthenticationRequestVo;
import work.bigbrain.module.BaseResponseVo;
import work.bigbrain.module.ChatDetailPo;
import work.bigbrain.module.ChatInitRequestVo;
import work.bigbrain.module.ChatMessage;
import work.bigbrain.module.ChatRequestVo;
import work.bigbrain.module.ChatSegment;
import work.bigbrain.module.CouponsRequestVo;
import work.bigbrain.module.GoodsDetailPo;
import work.bigbrain.module.Login;
import work.bigbrain.module.LoginRequestVo;
import work.bigbrain.module.ModifyPasswordRequestVo;
import work.bigbrain.module.PhoneRequestVo;
import work.bigbrain.module.PrepayRequest;
import work.bigbrain.module.PrepayWithRequestPaymentResponse;
import work.bigbrain.module.RegisterRequestVo;
import work.bigbrain.module.ReportRequestVo;
import work.bigbrain.module.UsageDetailPo;
import work.bigbrain.module.UsageResponseVo;
import work.bigbrain.module.UserInfo;
import work.bigbrain.module.VoiceConfig;
import work.bigbrain.unityController.MyUnityController;

/**
 * @ClassName HttpMethod
 * @Description 与服务器的交互：请求在后台线程发出，回调在主线程执行
 */
public class HttpMethod {

    private static final Gson gson = new Gson();

    /**
     * A single daemon thread named http: tasks run one at a time in submission order, and the
     * thread does not keep the process alive.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "http");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Set by initHttpMethod; its context backs the toasts of calls that take no Activity, and
     * initMsg writes the last answer into it.
     */
    private static TextView textDisplay;// 文字显示

    /**
     * Set by initMsg and read by sendChat, so history must be requested before the first question
     * is sent.
     */
    private static ChatAdapter chatAdapter;// 聊天记录

    /**
     * Replaced by each sendChat; speech() asks only the newest one.
     */
    private static ChatHandler chatHandler;// 当前回答的断句播放

    public static void initHttpMethod(TextView textView) {
        textDisplay = textView;
    }

    /**
     * On success stores the user id and the record in the login preferences, hides the login view,
     * has the activity load chat history, then calls back; refusals only toast. The activity must
     * be a MyUnityActivity.
     */
    public static void sendLogin(View loginDisplay, Activity activity, LoginRequestVo loginRequestVo, LoginCallback callback) {
        request("user/login", loginRequestVo, UserInfo.class, (UserInfo userInfo) -> {
            activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("userId", userInfo.getId()).apply();
            saveUserInfo(activity, userInfo);
            loginDisplay.setVisibility(View.GONE);
            ((MyUnityActivity) activity).initMsgList();
            callback.onSuccess(userInfo);
        }, toast(activity), callback::onError);
    }

    /**
     * Asks the server to send a code; the tests use type 0 for registering and 1 for changing the
     * password. Success does nothing, and network failures are only printed.
     */
    public static void sendVerificationCode(Activity activity, String phone, int type) {
        PhoneRequestVo phoneRequestVo = new PhoneRequestVo();
        phoneRequestVo.setPhoneNumber(phone);
        phoneRequestVo.setType(type);
        request("user/code", phoneRequestVo, Object.class, data -> {
        }, toast(activity), IOException::printStackTrace);
    }

    public static void sendRegister(RegisterCallback callback, RegisterRequestVo registerRequestVo, Activity activity) {
        request("user/register", registerRequestVo, UserInfo.class, callback::onDataReceived, toast(activity), callback::onError);
    }

    public static void modifyPassword(RegisterCallback callback, ModifyPasswordRequestVo modifyPasswordRequestVo, Activity activity) {
        request("user/password", modifyPasswordRequestVo, UserInfo.class, callback::onDataReceived, toast(activity), callback::onError);
    }

    /**
     * After the server accepts, shows a toast, stores the updated user and pops the back stack to
     * close the real-name form.
     */
    public static void sendRealName(Activity activity, FragmentManager fragmentManager, AuthenticationRequestVo authenticationRequestVo) {
        request("user/realName", authenticationRequestVo, UserInfo.class, (UserInfo userInfo) -> {
            Toast.makeText(activity, "认证成功", Toast.LENGTH_SHORT).show();
            saveUserInfo(activity, userInfo);
            fragmentManager.popBackStack();
        }, toast(activity), IOException::printStackTrace);
    }

    public static void getUserInfo(Login login, Activity activity) {
        request("user/info", login, UserInfo.class, (UserInfo userInfo) -> saveUserInfo(activity, userInfo), toast(activity), IOException::printStackTrace);
    }

    public static void sendReport(ReportRequestVo reportRequestVo) {
        request("report", reportRequestVo, Object.class, data -> {
        }, toast(textDisplay.getContext()), IOException::printStackTrace);
    }

    /**
     * The null body goes out as the JSON literal null, since Gson serializes null that way.
     */
    public static void getVoice(VoiceCallback callback) {
        request("voice", null, VoiceConfig.class, callback::onVoiceReceived, toast(textDisplay.getContext()), callback::onFailure);
    }

    /**
     * Unlike the other calls, a refusal becomes an Exception for callback.onError, so refusals and
     * network failures arrive in one place.
     */
    public static void startLearn(UserInfo userInfo, StartResponseCallback callback) {
        request("learn/start", userInfo, UsageResponseVo.class, callback::onDataReceived, message -> callback.onError(new Exception(message)), callback::onError);
    }

    public static void updateLearn(UserInfo userInfo) {
        request("learn/update", userInfo, Object.class, data -> {
        }, toast(textDisplay.getContext()), IOException::printStackTrace);
    }

    public static void endLearn(UserInfo userInfo, Activity activity) {
        request("learn/end", userInfo, UserInfo.class, (UserInfo info) -> saveUserInfo(activity, info), toast(activity), IOException::printStackTrace);
    }

    /**
     * Keeps the adapter for sendChat, then flattens each history entry into a question row (type
     * 1) and its answer row (type 0): two entries give Q1, A1, Q2, A2.
     */
    public static void initMsg(RecyclerView recyclerView, ChatAdapter adapter, ChatInitRequestVo chatInitRequestVo) {
        chatAdapter = adapter;
        request("chat/history", chatInitRequestVo, new TypeToken<List<ChatDetailPo>>() {
        }.getType(), (List<ChatDetailPo> history) -> {
            List<ChatMessage> messages = new ArrayList<>();
            for (ChatDetailPo chatDetailPo : history) {
                messages.add(new ChatMessage(chatDetailPo.getQuestion(), 1));
                messages.add(new ChatMessage(chatDetailPo.getAnswer(), 0));
            }
            adapter.addMessage(messages);
            // Both the scroll and the text need an entry: with an empty list, size - 1 is -1 for
            // the scroll position and for history.get.
            if (!history.isEmpty()) {
                // addMessage 是post到主线程的，滚动排在它之后
                new Handler(Looper.getMainLooper()).post(() -> recyclerView.scrollToPosition(adapter.getItemCount() - 1));
                textDisplay.setText(StringUtils.getLast100Characters(history.get(history.size() - 1).getAnswer()));
            }
        }, toast(textDisplay.getContext()), IOException::printStackTrace);
    }

    /**
     * Adds the question row, starts the think animation, then streams the answer on the http
     * thread; accepted envelopes go to the ChatHandler on the main thread, and each one with isEnd
     * true also becomes an answer row. Read errors are only printed.
     */
    public static void sendChat(String userId, Activity activity, SynthesizerListener ttsListener, ChatRequestVo chatRequestVo, SpeechSynthesizer mTts, TextView textView) {
        ChatAdapter adapter = chatAdapter;
        adapter.addMessage(new ChatMessage(chatRequestVo.getQuestion(), 1));
        MyUnityController.playThink();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ChatHandler handler = new ChatHandler(mTts, ttsListener, textView, mainHandler);
        chatHandler = handler;
        // 还没有待播放的内容，这里置上isContinue，第一句到达时就开始播放
        handler.convertTextToSpeech();
        executor.execute(() -> {
            // readLine needs each envelope on its own line; the loop ends when the server closes
            // the stream or a refusal breaks out.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(post("chat/send", chatRequestVo).getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    BaseResponseVo response = gson.fromJson(line, BaseResponseVo.class);
                    if (!response.getStatus()) {
                        mainHandler.post(() -> toast(activity).accept(String.valueOf(response.getRes())));
                        break;
                    }
                    // 每一段都是目前为止的完整回答
                    ChatDetailPo chatDetailPo = gson.fromJson(gson.toJsonTree(response.getRes()), ChatDetailPo.class);
                    mainHandler.post(() -> handler.addText(chatDetailPo));
                    // A missing isEnd (null) counts as not finished instead of failing on
                    // unboxing.
                    if (Boolean.TRUE.equals(chatDetailPo.getIsEnd())) {
                        adapter.addMessage(new ChatMessage(chatDetailPo.getAnswer(), 0));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 语音播放完成后调用，播放下一句
     */
    public static ChatSegment speech() {
        // Returns null before the first sendChat, when no handler exists yet; otherwise the
        // current handler's next segment.
        return chatHandler == null ? null : chatHandler.convertTextToSpeech();
    }

    public static void listGoods(GoodsListCallback callback) {
        request("goods/list", null, new TypeToken<List<GoodsDetailPo>>() {
        }.getType(), callback::onDataReceived, toast(textDisplay.getContext()), callback::onError);
    }

    public static void prePay(PrePayCallback callback, PrepayRequest prepayRequest, Activity activity) {
        request("pay/prepay", prepayRequest, PrepayWithRequestPaymentResponse.class, callback::onSuccess, toast(activity), callback::onError);
    }

    public static void couponsUse(LoginCallback callback, CouponsRequestVo couponsRequestVo, Activity activity) {
        request("coupons/use", couponsRequestVo, UserInfo.class, callback::onSuccess, toast(activity), callback::onError);
    }

    public static void usageDetailList(ConsumptionRecordCallback callback, UserInfo userInfo) {
        request("usage/list", userInfo, new TypeToken<List<UsageDetailPo>>() {
        }.getType(), callback::onSuccess, toast(textDisplay.getContext()), callback::onError);
    }

    /**
     * Overwrites the record under key userInfo; apply writes in the background, but later reads in
     * this process see the new value at once.
     */
    private static void saveUserInfo(Context context, UserInfo userInfo) {
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("userInfo", gson.toJson(userInfo)).apply();
    }

    private static Consumer<String> toast(Context context) {
        return message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 后台发出请求；status为true时把res转换成type交给onSuccess，否则res是服务器的提示，交给onRefused；
     * 网络异常交给onError。三者都在主线程执行。
     */
    private static <T> void request(String path, Object body, Type type, Consumer<T> onSuccess, Consumer<String> onRefused, Consumer<IOException> onError) {
        // The whole round trip runs on the http thread; only the handling of the outcome is posted
        // to the main looper.
        executor.execute(() -> {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            try (Reader reader = new InputStreamReader(post(path, body).getInputStream(), StandardCharsets.UTF_8)) {
                BaseResponseVo response = gson.fromJson(reader, BaseResponseVo.class);
                mainHandler.post(() -> {
                    if (response.getStatus()) {
                        // The caller must pass a type matching the consumer's T, as nothing checks
                        // the two against each other.
                        onSuccess.accept(gson.fromJson(gson.toJsonTree(response.getRes()), type));
                    } else {
                        onRefused.accept(String.valueOf(response.getRes()));
                    }
                });
            } catch (IOException e) {
                mainHandler.post(() -> onError.accept(e));
            }
        });
    }

    /**
     * Opens the connection and writes the body; the reply is read only when the caller asks for
     * the input stream. The base comes from the bigbrain.api.base property on every call and path
     * is appended directly, so it needs no leading slash.
     */
    private static HttpURLConnection post(String path, Object body) throws IOException {
        String base = System.getProperty("bigbrain.api.base", "https://api.example/api2/");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream outputStream = connection.getOutputStream()) {
            outputStream.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }
}
