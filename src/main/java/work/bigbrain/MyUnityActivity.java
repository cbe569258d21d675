/*
 * Hosts the Unity player inside its own Android layout and surrounds it with a login screen, a
 * text and voice chat panel, a study-time counter and account fragments. onCreate moves the Unity
 * view into a custom container and binds views by resource name. It then calls init, which
 * restores saved credentials and may log in at once, and createOnClick, which wires the buttons. A
 * successful login copies the server's user into the shared userInfo object and starts voice
 * setup, which creates the speech recognizer and synthesizer used by the record, send and repeat
 * buttons. Chat replies and study sessions go through HttpMethod, and the synthesizer listener
 * makes the Unity-side speaking calls on MyUnityController.
 */
package work.bigbrain;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import work.bigbrain.adapter.ChatAdapter;
import work.bigbrain.fragment.ModifyPasswordFragment;
import work.bigbrain.fragment.RealNameAuthFragment;
import work.bigbrain.fragment.RegisterFragment;
import work.bigbrain.fragment.UserInfoFragment;
import work.bigbrain.inter.LoginCallback;
import work.bigbrain.inter.OnRegistrationSuccessListener;
import work.bigbrain.inter.StartResponseCallback;
import work.bigbrain.inter.VoiceCallback;
import work.bigbrain.listener.MyRecognizerListener;
import work.bigbrain.listener.MySynthesizerListener;
import work.bigbrain.module.ChatInitRequestVo;
import work.bigbrain.module.ChatRequestVo;
import work.bigbrain.module.LoginRequestVo;
import work.bigbrain.module.UsageResponseVo;
import work.bigbrain.module.UserInfo;
import work.bigbrain.module.VoiceConfig;
import work.bigbrain.unityController.MyUnityController;
import work.bigbrain.utils.HttpMethod;
import work.bigbrain.utils.JsonParser;

/**
 * Implements OnRegistrationSuccessListener so the activity can be told when a registration has
 * finished; see onRegistrationSuccess at the end.
 */
public class MyUnityActivity extends UnityPlayerActivity implements OnRegistrationSuccessListener {

    private FrameLayout unityPlayerLayout;
    private ImageButton sendButton;
    private ImageButton messageButton;
    private ImageButton voiceButton;
    private ImageButton repeatButton;
    private EditText inputText;
    private TextView textView;
    private TextView learnText;
    private Button loginButton;
    private RelativeLayout loginDisplay;
    private RelativeLayout chatWindow;
    private RecyclerView chatRecyclerView;

    private EditText usernameText;
    private EditText passwordText;
    private Button closeChatWindowButton;
    private TextView termsLink;
    private CheckBox acceptTerms;
    private Button continueBtn;
    private WebView webView;
    private ImageButton stopBtn;
    private ImageButton userInfoBtn;
    private TextView registerText;
    private TextView modifyPasswordText;
    private ChatAdapter chatAdapter;
    //PAUSE COMPONENT/////////////////////////////
    private RelativeLayout pauseLayout;
    /**
     * Minutes studied in the current session. It is seeded from the server's use time when a
     * session starts and increased by learnTimeRunnable.
     */
    private Integer learnTime = 0;
    /**
     * Set to true by the synthesizer listener when HttpMethod.speech() still returns a value after
     * playback ends.
     */
    private boolean hasNewVoice =true;
    //语音模块////////////////////////Unity需要的内容
    //讯飞内容
    private boolean isLearn =false;
    /**
     * Ticker that adds one minute and reposts itself every 60 s. It is removed before being
     * replaced or stopped, so only one copy is queued at a time.
     */
    private Runnable learnTimeRunnable;
    /**
     * Stays null until initVoice succeeds; startRecording returns early while it is null.
     */
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    // 语音合成
    private SpeechSynthesizer mTts;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Cloud engine, passed to the recognizer by setParam each time recording starts.
     */
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    private String language = "zh_cn";
    private String[] languageEntries;
    private String[] languageValues;
    private int selectedNum = 0;
    //标签
    private String resultType = "json";
    //临时存取
    private StringBuffer buffer = new StringBuffer();
    //学习时间增加////////////////////////////
    private Handler learnTimeHandler = new Handler(Looper.getMainLooper());
    //客户信息
    public UserInfo userInfo =new UserInfo();
/**
 * Welcome overlay, shown on launch and hidden 4 s later.
 */
private View splashView;
    /**
     * Screen size in pixels, captured in init. The login dialog and the chat window are both sized
     * to 80 percent of it.
     */
    private int screenWidth;
    private int screenHeight;


    /**
     * Order matters here: views must be found before init and createOnClick use them, and
     * HttpMethod is set up before init because init may already call login.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_unity2);
        // A View can have only one parent, so the Unity view is removed from its default parent
        // before being added to unity_player_layout. Adding it while it is still attached would
        // throw IllegalStateException.
        unityPlayerLayout = findViewById(R.id.unity_player_layout);
        // 获取当前的父视图
        ViewGroup parent = (ViewGroup) mUnityPlayer.getView().getParent();
        // 从当前的父视图中移除 mUnityPlayer 的视图
        parent.removeView(mUnityPlayer.getView());
        // 将 mUnityPlayer 的视图添加到你的自定义布局中
        unityPlayerLayout.addView(mUnityPlayer.getView());
        // Shares the player through a static field on MyUnityController.
        MyUnityController.mUnityPlayer = mUnityPlayer;
        // myGetView resolves each id from its name at runtime; the result is cast to the type of
        // the field it is assigned to.
        sendButton = myGetView("my_unity_send_button");
        messageButton = myGetView("msg_btn");
        voiceButton = myGetView("voice_input_button");
        inputText = myGetView("input_text");
        textView = myGetView("text_display");
        loginButton = myGetView("login_btn");
        usernameText = myGetView("username_text");
        passwordText = myGetView("password_text");
        loginDisplay = myGetView("login_display");
        repeatButton = myGetView("repeat_btn");
        chatWindow = findViewById(R.id.chat_window);
        termsLink = myGetView("terms_link");
        acceptTerms = myGetView("accept_terms_checkbox");
        //继续按钮
        continueBtn = myGetView("continue_btn");
        learnText = myGetView("learn_text");
        stopBtn = myGetView("stop_btn");
        webView = myGetView("terms_web_view");
        pauseLayout = myGetView("pause_layout");
        userInfoBtn = myGetView("personal_center_btn");
        registerText = myGetView("register_text");
        modifyPasswordText = myGetView("modify_password_text");
         // secondMyBtn is declared further down the class but assigned here, before createOnClick
         // attaches its listener.
         secondMyBtn = myGetView("second_my_btn");
        //显示欢迎页
        splashView = myGetView("splash_view");
        splashView.setVisibility(View.VISIBLE);
        // This Handler is created on the main thread during onCreate, so the hide runs on the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splashView.setVisibility(View.GONE);
            }
        }, 4000); // 4000毫秒后隐藏欢迎页面

        //Http
        HttpMethod.initHttpMethod(textView);
        // init may start an automatic login; createOnClick then attaches the listeners.
        init();
        createOnClick();
    }

    /**
     * Toast from the last warned back press. It is kept so a new warning can cancel it instead of
     * stacking on top of it.
     */
    private Toast mBackPressToast;
    /**
     * Time of the last warned back press. Starting at zero means the first press always shows the
     * warning.
     */
    private long mLastBackPressTime = 0;
    private static final long DOUBLE_BACK_PRESS_INTERVAL = 2000; // 双击返回键的时间间隔，单位为毫秒

    /**
     * Attaches listeners to the views found in onCreate. The chat toggle and the repeat button
     * also depend on the views and adapter that initMsgList assigns.
     */
    private void createOnClick() {
        // 添加语音按钮的触摸事件监听器
        voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    // Returning true on ACTION_DOWN lets this listener receive the later ACTION_UP
                    // of the same gesture, so holding the button records and releasing it stops.
                    case MotionEvent.ACTION_DOWN:
                        // 检查录音权限
                        if (ContextCompat.checkSelfPermission(MyUnityActivity.this, android.Manifest.permission.RECORD_AUDIO)
                                == PackageManager.PERMISSION_GRANTED) {
                            // Head movement and recording start only when microphone permission is
                            // already granted; otherwise permission is requested with request code
                            // 1.
                            MyUnityController.rightHead();
                            startRecording();
                            return true;
                        } else {
                            String[] perm = {android.Manifest.permission.RECORD_AUDIO,
                                    android.Manifest.permission.INTERNET};
                            ActivityCompat.requestPermissions(MyUnityActivity.this, perm, 1);
                        }
                    case MotionEvent.ACTION_UP:
                        // 停止录音
                        //左侧loading
                        MyUnityController.stopHead();
                        stopRecording();
                        return true;
                }
                // Any other action, such as a move, is not consumed.
                return false;
            }
        });
        // 添加登入按钮的点击事件监听器
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the terms box is unchecked, a dialog asks for consent. Agreeing ticks the box
                // and logs in; cancelling does nothing.
                if (!acceptTerms.isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyUnityActivity.this);
                    builder.setTitle("用户协议与隐私保护条款");
                    builder.setMessage("请阅读并接受用户协议与隐私保护条款");
                    builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 用户同意条款，进行登录操作
                            acceptTerms.setChecked(true);
                            login();
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                } else {
                    // 用户已经勾选同意条款，进行登录操作
                    removeKeyboard(null);
                    login();
                }
            }
        });
        // 添加消息按钮的点击事件监听器
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens or closes the chat window together with its close button. On opening it
                // scrolls to the newest message and brings both views above the Unity view. It
                // relies on initMsgList having set chatRecyclerView, chatAdapter and
                // closeChatWindowButton. Example: with 12 messages the scroll target is index 11.
                if (chatWindow.getVisibility() == View.VISIBLE) {
                    chatWindow.setVisibility(View.GONE);
                    closeChatWindowButton.setVisibility(View.GONE);
                } else {
                    chatWindow.setVisibility(View.VISIBLE);
                    chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    chatWindow.bringToFront();
                    closeChatWindowButton.setVisibility(View.VISIBLE);
                    closeChatWindowButton.bringToFront();
                }
            }
        });

        // 添加发送按钮的点击事件监听器
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Study activity is reported on every tap, even when the input box turns out to be
                // empty.
                HttpMethod.updateLearn(userInfo);
                //检查
                removeKeyboard(null);
                // 发送按钮点击事件处理
                String question = inputText.getText().toString(); // 获取输入框的内容
                // The box is cleared before validation, so it ends up empty whether or not the
                // question is sent.
                inputText.setText("");

                if (question == null || question.isEmpty()) {
                    Toast.makeText(MyUnityActivity.this, "请输入文字", Toast.LENGTH_SHORT).show();
                } else {
                    // 获取用户ID
                    SharedPreferences sharedPref = getSharedPreferences("login", Context.MODE_PRIVATE);
                    // userId is null if nothing is stored under "userId"; it is passed through
                    // unchanged to the request and to sendChat.
                    String userId = sharedPref.getString("userId", null);
                    ChatRequestVo chatRequestVo = new ChatRequestVo();
                    chatRequestVo.setUserId(userId);
                    chatRequestVo.setQuestion(question);
                    chatRequestVo.setModule("English module");
                    // The reply path receives the synthesizer, its listener and the text view, so
                    // speech depends on mTts having been created by initVoice.
                    HttpMethod.sendChat(userId, MyUnityActivity.this, mTtsListener, chatRequestVo,mTts,textView);
                }

            }
        });

        // CLICK AROUND
        mUnityPlayer.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the start of a touch hides the keyboard, and only when the touch lands
                // outside the focused text field (see removeKeyboard). Returning false lets Unity
                // still receive the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 在触摸事件被传递给 MyUnityPlayer 视图之前处理它
                    removeKeyboard(event);
                }

                // 返回 false，以便触摸事件继续传递给 MyUnityPlayer 视图
                return false;
            }
        });
        // 添加重复按钮的点击事件监听器
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpMethod.updateLearn(userInfo);
                // Reads the most recent message from the adapter; the cast assumes the adapter set
                // in initMsgList.
                String last = ((ChatAdapter) chatRecyclerView.getAdapter()).getLast();

                // A null or empty last message only shows a toast. Otherwise the message is shown
                // in textView and spoken when the synthesizer exists.
                if (last == null || last.isEmpty()) {

                    Toast.makeText(MyUnityActivity.this, "我还在思考哦~", Toast.LENGTH_SHORT).show();
                } else {
                    textView.setText(last);
                    if (mTts != null) {
                        mTts.startSpeaking(last, mTtsListener);
                    }
                }
            }
        });
        // 函数绑定学习按钮
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a study session on the server. Both callbacks switch to the UI thread
                // with runOnUiThread because they update views.
                HttpMethod.startLearn(userInfo, new StartResponseCallback() {
                    @Override
                    public void onDataReceived(UsageResponseVo data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Trace: the server returns 5. The runnable is posted at once, so
                                // the text reads 6 minutes immediately, 7 a minute later, and so
                                // on.
                                learnTime = data.getUseTime();
                                isLearn =true;
                                // Removing the previous ticker first keeps repeated taps from
                                // leaving two runnables running, which would add two minutes every
                                // minute.
                                learnTimeHandler.removeCallbacks(learnTimeRunnable);
                                learnTimeRunnable =new Runnable() {
                                    @Override
                                    public void run() {
                                        // 在这里更新 learnText 的内容
                                        learnTime++; // 增加 learnTime 变量的值
                                        learnText.setText("已学习：" + learnTime + " 分钟");
                                        // 重新安排这个 Runnable 在 1 分钟后运行
                                        learnTimeHandler.postDelayed(this, 60000);
                                    }
                                };
                                learnTimeHandler.post(learnTimeRunnable);

                                pauseLayout.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyUnityActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
        // 函数绑定停止按钮
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping requires confirmation; only the positive button calls stopLearnFun.
                AlertDialog.Builder builder = new AlertDialog.Builder(MyUnityActivity.this);
                builder.setTitle("停止学习");
                builder.setMessage("你确定要停止学习吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopLearnFun();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        });
        // 添加协议链接的点击事件监听器
        termsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the terms page in a dialog WebView. Setting a WebViewClient keeps link
                // navigation inside that WebView instead of handing it to a browser.
                final Dialog dialog = new Dialog(MyUnityActivity.this);
                dialog.setContentView(R.layout.dialog_webview);
                dialog.show();

                WebView webView = dialog.findViewById(R.id.webview);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl("https://www.appsite.example/course/ysxy.html");

                Button closeButton = dialog.findViewById(R.id.close_button);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // Both the personal-center button and secondMyBtn open the same user info fragment.
        userInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoMyInfo();
            }
        });
        secondMyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMyInfo();

            }
        });

        // Each account screen replaces the content of unity_fragment and is added to the back
        // stack, so a back press pops it through handleDoubleBackPress.
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayBtn();

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.unity_fragment, new RegisterFragment());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        modifyPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayBtn();

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.unity_fragment, new ModifyPasswordFragment());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

    }

    /**
     * Acts only if a ticker has been created in this activity. It reports the end to the server,
     * stops counting, resets the minutes to zero and shows the pause overlay again.
     */
    public void stopLearnFun() {
        if (learnTimeHandler != null && learnTimeRunnable != null) {
            HttpMethod.endLearn(userInfo,this);
            learnTimeHandler.removeCallbacks(learnTimeRunnable);
            isLearn=false;
            learnTime = 0;
            learnText.setText("已停止学习");
            pauseLayout.setVisibility(View.VISIBLE);
        }
    }


    public void showLoginWindow() {
        loginDisplay.setVisibility(View.VISIBLE);
    }

    /**
     * Requests a new layout pass on the activity's content root.
     */
    public void showBtn() {
        findViewById(android.R.id.content).requestLayout();
    }

    public void displayBtn() {
    }

    private void playVoice() {
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this.getExternalFilesDir("msc").getAbsolutePath() + "/tts.pcm");
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start(); // 播放音频
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release(); // 释放资源
                }
            });
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard of the focused EditText. With a null event it hides the keyboard
     * unconditionally; login and send use this. With a touch event it hides only when the raw
     * screen point falls outside the field's visible rectangle. Example: for a field at
     * (100,500)-(900,600), a touch at (400,1200) hides the keyboard and a touch at (400,550) keeps
     * it.
     */
    public void removeKeyboard(MotionEvent event) {
        // Wrapped in runOnUiThread so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBtn();
                // The Handler is created inside a UI-thread runnable, so the second layout pass
                // also runs on the main thread, 500 ms after the first.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showBtn();
                    }
                }, 500);
                View view = getCurrentFocus();
                if (view != null && view instanceof EditText) {
                    Rect outRect = new Rect();
                    // The global visible rect is in screen coordinates, the same space as getRawX
                    // and getRawY.
                    view.getGlobalVisibleRect(outRect);
                    if (event == null) {
                        // 清除输入框的焦点
                        view.clearFocus();
                        // 隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } else if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        // 清除输入框的焦点
                        view.clearFocus();
                        // 隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    /**
     * Saves the typed username and password in the "login" preferences before sending, so
     * fullUserInfo can refill them and showLoginLayout can log in automatically on the next start.
     */
    private void login() {
        // 获取用户填写的用户名和密码
        String username = usernameText.getText().toString();
        String password = passwordText.getText().toString();

        // 将用户名和密码存储到 SharedPreferences 中
        SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("username", username);
        editor.putString("password", password);
        editor.apply();
        // 创建请求参数对象
        LoginRequestVo loginRequestVo = new LoginRequestVo(username, password);
        // 发送登录请求
        HttpMethod.sendLogin(loginDisplay,this, loginRequestVo, new LoginCallback() {
            @Override
            public void onSuccess(UserInfo info) {
                // Copies into the existing object instead of reassigning the field, so any code
                // holding the userInfo reference sees the logged-in data.
                copyUserInfo(info,userInfo);
                // Voice engines are set up only after a successful login.
                initVoice();
                // A null isNamed counts as not verified and opens the real-name fragment.
                // handleDoubleBackPress will not pop that fragment.
                if (userInfo.getIsNamed()==null||!userInfo.getIsNamed()){
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.unity_fragment, new RealNameAuthFragment());
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                if(isLearn){
                    showBtn();

                }
            }
            @Override
            public void onError(IOException e) {
            }
        });
    }

    /**
     * Copies fifteen properties one by one; any other state in target is left as it was.
     */
    private static void copyUserInfo(UserInfo source, UserInfo target) {
        target.setId(source.getId());
        target.setCreateTime(source.getCreateTime());
        target.setModifyTime(source.getModifyTime());
        target.setOpenid(source.getOpenid());
        target.setRole(source.getRole());
        target.setVip(source.getVip());
        target.setAccountId(source.getAccountId());
        target.setOrgNum(source.getOrgNum());
        target.setOrgName(source.getOrgName());
        target.setNick(source.getNick());
        target.setUsername(source.getUsername());
        target.setCurUse(source.getCurUse());
        target.setPhone(source.getPhone());
        target.setIsNamed(source.getIsNamed());
        target.setLeftTime(source.getLeftTime());
    }

    private void gotoMyInfo() {
        displayBtn();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.unity_fragment, new UserInfoFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Looks up the id by name with getIdentifier. The unchecked cast to T is checked only when the
     * result is assigned, so a view of the wrong type throws ClassCastException at the call site.
     */
    private <T extends View> T myGetView(String id) {
        int resId = getResources().getIdentifier(id, "id", getPackageName());
        return (T) findViewById(resId);
    }

    private Button secondMyBtn;

    /**
     * Underlines both link texts over their full length. It then reads the screen size before
     * showLoginLayout, which needs that size to size the dialog.
     */
    private void init() {
        SpannableString registerText = new SpannableString("还没有账号？立即注册");
        registerText.setSpan(new UnderlineSpan(), 0, registerText.length(), 0);
        this.registerText.setText(registerText);
        SpannableString modifyPasswordText = new SpannableString("忘记密码？");
        modifyPasswordText.setSpan(new UnderlineSpan(), 0, modifyPasswordText.length(), 0);
        this.modifyPasswordText.setText(modifyPasswordText);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        showLoginLayout();
        myGetView("overlay");
    }


    /**
     * Fetches the voice configuration from the server. It builds the SDK utility string from
     * SpeechConstant.APPID, "=" and the app id, then creates both engines with mInitListener and
     * sets the synthesizer voice.
     */
    public void initVoice() {
        HttpMethod.getVoice(new VoiceCallback() {
            @Override
            public void onVoiceReceived(VoiceConfig voiceConfig) {
                // 设置你申请的应用appid,请勿在'='与appid之间添加任务空字符或者转义符
                SpeechUtility.createUtility(MyUnityActivity.this, SpeechConstant.APPID + "=" + voiceConfig.getAppid());
                mIat = SpeechRecognizer.createRecognizer(MyUnityActivity.this, mInitListener);
                mTts = SpeechSynthesizer.createSynthesizer(MyUnityActivity.this, mInitListener);


              mTts.setParameter(SpeechConstant.VOICE_NAME, voiceConfig.getVoiceName()); // 设置发音人
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(MyUnityActivity.this, "语音初始化失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the chat adapter with a main-thread Handler and sizes the chat window to 80 percent
     * of the screen, like the login dialog. It then attaches the RecyclerView and requests message
     * history.
     */
    public void initMsgList() {
        Handler handler = new Handler(Looper.getMainLooper());
        chatAdapter = new ChatAdapter(handler);
        chatRecyclerView = findViewById(R.id.chat_recycler_view);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 设置 ChatWindow 的大小
                int chatWindowWidth = (int) (screenWidth * 0.8);
                int chatWindowHeight = (int) (screenHeight * 0.8);
                RelativeLayout.LayoutParams chatWindowLayoutParams = new RelativeLayout.LayoutParams(chatWindowWidth, chatWindowHeight);
                chatWindowLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                chatWindow.setLayoutParams(chatWindowLayoutParams);
                chatRecyclerView.setLayoutManager(new LinearLayoutManager(MyUnityActivity.this));
                chatRecyclerView.setAdapter(chatAdapter);
            }
        });
        // The close button hides the window and itself, the same as the closing branch of the
        // message button.
        closeChatWindowButton = findViewById(R.id.close_chat_window_button);
        closeChatWindowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatWindow.setVisibility(View.GONE);
                closeChatWindowButton.setVisibility(View.GONE);
            }
        });
        // 获取用户ID
        SharedPreferences sharedPref = getSharedPreferences("login", Context.MODE_PRIVATE);
        String userId = sharedPref.getString("userId", null);
        // With no stored user id, no history request is made.
        if (userId != null) {
            ChatInitRequestVo initRequestVo = new ChatInitRequestVo();
            initRequestVo.setUserId(userId);
            HttpMethod.initMsg(chatRecyclerView, chatAdapter, initRequestVo);
        }

    }

    /**
     * Fills in the stored credentials and sizes the login dialog to 80 percent of the screen.
     * Example: 1080x2340 gives 864x1872. If both fields are non-blank it logs in right away;
     * isBlank also treats whitespace-only text as empty.
     */
    private void showLoginLayout() {
        fullUserInfo();
        LinearLayout dialogContent = myGetView("login_dialog");
        // 计算对话框宽高
        int dialogWidth = (int) (screenWidth * 0.8); // 宽度为屏幕宽度的80%
        int dialogHeight = (int) (screenHeight * 0.8); // 高度为屏幕高度的80%
        // 设置对话框宽高
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中显示
        dialogContent.setLayoutParams(params);
        if(!usernameText.getText().toString().isBlank()&&!passwordText.getText().toString().isBlank()){
            login();
        }
    }

    /**
     * Missing preferences default to the empty string, and in that case the field is left as it
     * is.
     */
    private void fullUserInfo() {
        // Restore preferences
        SharedPreferences prefs = getSharedPreferences("login", MODE_PRIVATE);
        String username = prefs.getString("username", "");
        String password = prefs.getString("password", "");
        if (!username.equals("")) {
            usernameText.setText(username);
        }
        if (!password.equals("")) {
            passwordText.setText(password);
        }
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new MyRecognizerListener() {
        // Only results of the json type are parsed; isLast is only logged.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (isLast) {
                Log.d("onResult-------", "onResult 结束");
            }
            if (resultType.equals("json")) {
                printResult(results);
            }
        }
    };

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        // Shared by the recognizer and the synthesizer. A non-success code is only logged; the
        // engines are still assigned.
        @Override
        public void onInit(int code) {
            Log.d("TAG", "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                Log.e("TAG", "error---------" + code);
            }
        }
    };

    /**
     * Extracts the text and reads the "sn" field. If JSON parsing fails, sn stays null, which
     * LinkedHashMap accepts as a key. Because the map is cleared at the end of each call, it holds
     * one entry at a time, so each result is appended to the input box as it arrives, with the
     * cursor moved to the end.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        inputText.append(resultBuffer.toString());
        inputText.setSelection(inputText.length());
        // Clearing the map stops the next result from appending this text a second time.
        mIatResults.clear();
    }

    /**
     * Speech start triggers playSpeak and completion triggers stopSpeak on MyUnityController,
     * whether or not completion carries an error.
     */
    private SynthesizerListener mTtsListener = new MySynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            MyUnityController.playSpeak();
        }


        @Override
        public void onCompleted(SpeechError error) {
            System.out.println("-----------播放结束");
            MyUnityController.stopSpeak();
            if(HttpMethod.speech() !=null){
                hasNewVoice=true;
            }else {
                System.out.println("等待继续传入--------");
            }
        }


    };

    /**
     * Return code of the last startListening call; only a zero result is logged.
     */
    int ret = 0; // 函数调用返回值

    /**
     * 开始录音
     */
    private void startRecording() {
        // Does nothing before initVoice has created the recognizer. It then clears the buffer and
        // any earlier results and reapplies the parameters before listening.
        if (mIat == null) {
            return;
        }
        buffer.setLength(0);
        // 清空显示内容
        mIatResults.clear();
        // 设置参数
        setParam();
        ret = mIat.startListening(mRecognizerListener);
        if (ret == 0) {
            Log.d("", "speak-----------");
        }
    }

    /**
     * Clears all parameters first, then applies the cloud engine, json results and zh_cn. Both
     * silence limits are 10000 ms, so 10 s of silence before or after speech ends the session. The
     * audio is saved as iat.wav under the app's external "msc" directory.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType);


            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "10000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, this.getExternalFilesDir("msc").getAbsolutePath()+"/iat.wav");
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // 停止录音
        try {
            // The catch also covers the NullPointerException thrown when the recognizer has not
            // been created yet, for example on a release before voice setup.
            mIat.stopListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both the back callback and the key handler route through handleDoubleBackPress, so the same
     * rules apply whichever path the system takes.
     */
    @Override
    public void onBackPressed() {
        boolean handled = handleDoubleBackPress();
        if (!handled) {
            super.onBackPressed();
        }
    }

    /**
     * When the back press is handled, returning true keeps the key from reaching the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            boolean handled = handleDoubleBackPress();
            if (handled) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Works in two modes. If the back stack has entries and the active fragment is not
     * RealNameAuthFragment, it pops one entry and returns true. Otherwise a press more than 2000
     * ms after the last warning shows the toast, records the time and returns true, while a press
     * within 2000 ms exits. Example: a press at T warns, a press at T+1500 exits, and a press at
     * T+2500 would warn again.
     */
    private boolean handleDoubleBackPress() {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment active = fragmentManager.findFragmentById(R.id.unity_fragment);

        // Excluding RealNameAuthFragment means back cannot dismiss it; back presses go to the exit
        // logic instead.
        if (!(active instanceof RealNameAuthFragment) && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            if(isLearn){
                showBtn();

            }
            return true;
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - mLastBackPressTime > DOUBLE_BACK_PRESS_INTERVAL) {
                // 第一次按下返回键
                if (mBackPressToast != null) {
                    // Cancels the previous warning so only one toast is visible.
                    mBackPressToast.cancel();
                }
                mBackPressToast = Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT);
                mBackPressToast.show();
                mLastBackPressTime = currentTime;
                return true;
            } else {
                // 第二次按下返回键
                finishAffinity();
                // finishAffinity closes this task's activities and System.exit then ends the
                // process; System.exit does not return, so callers never see the false.
                System.exit(0);
                return false;
            }
        }
    }

    /**
     * Pops the registration fragment and refills the login fields from the stored credentials.
     */
    @Override
    public void onRegistrationSuccess() {
        // 注册成功后处理的逻辑
        getFragmentManager().popBackStack(); // 返回之前的Fragment
        fullUserInfo(); // 更新用户信息显示
    }
}
