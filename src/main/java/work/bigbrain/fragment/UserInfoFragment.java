/*
 * Shows the signed-in user's account screen and routes its buttons to other screens or actions. It
 * reads the cached user record as JSON from the "login" preferences and fills the username,
 * nickname and remaining-time labels. The buy, consumption and policy buttons each replace the
 * unity_fragment container with another fragment and add it to the back stack, so Back returns
 * here. The report button opens a dialog that sends the entered text with the stored user id.
 * Logout and back pop this screen and then, when the host is MyUnityActivity, ask it to show the
 * login window or the main buttons.
 */
package work.bigbrain.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import work.bigbrain.MyUnityActivity;
import work.bigbrain.R;
import work.bigbrain.module.ReportRequestVo;
import work.bigbrain.module.UserInfo;
import work.bigbrain.utils.HttpMethod;

public class UserInfoFragment extends Fragment {

    private TextView userInfoUsername;

    private TextView userInfoNick;

    private TextView userInfoTime;

    private Button userInfoBuy;

    private Button userInfoConsume;

    private Button userInfoLogOut;

    private Button userInfoReport;

    private Button userInfoPolicy;

    private Button userInfoBack;

    /**
     * Holds the activity captured in onCreateView; the dialog, its EditText and the toasts are
     * created with it.
     */
    private Context context;

    /**
     * Kept only so the policy page fragment created on click can be placed into the container.
     */
    private WebViewFragment webViewFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_info_layout, container, false);
        // Raised above its siblings so the screen draws over the content beneath it in the parent.
        view.bringToFront();
        // Swallow touches so they don't reach the views underneath
        view.setOnTouchListener((view1, event) -> true);
        view.setOnClickListener(view1 -> {
        });
        context = getActivity();
        userInfoUsername = view.findViewById(R.id.user_info_username);
        userInfoNick = view.findViewById(R.id.user_info_nickname);
        userInfoTime = view.findViewById(R.id.user_info_available_time);
        userInfoBuy = view.findViewById(R.id.user_info_btn_buy);
        userInfoConsume = view.findViewById(R.id.user_info_consume_btn);
        userInfoLogOut = view.findViewById(R.id.user_info_btn_logout);
        userInfoReport = view.findViewById(R.id.user_info_btn_report);
        userInfoPolicy = view.findViewById(R.id.user_info_policy);
        userInfoBack = view.findViewById(R.id.user_info_btn_back);

        SharedPreferences preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        // The record is read from the "userInfo" key, with an empty string as the default, and
        // parsed with Gson; its getters fill the three labels after the captions.
        String json = preferences.getString("userInfo", "");
        Gson gson = new Gson();
        UserInfo userInfo = gson.fromJson(json, UserInfo.class);
        userInfoUsername.setText("用户名：" + userInfo.getUsername());
        userInfoNick.setText("昵称：" + userInfo.getNick());
        userInfoTime.setText("可用时长：" + userInfo.getLeftTime());

        // replace followed by addToBackStack means a later popBackStack brings this screen back
        // instead of leaving an empty container.
        userInfoBuy.setOnClickListener(view1 -> getFragmentManager().beginTransaction().replace(R.id.unity_fragment, new ProductListFragment()).addToBackStack(null).commit());

        userInfoConsume.setOnClickListener(view1 -> getFragmentManager().beginTransaction().replace(R.id.unity_fragment, new ConsumptionFragment()).addToBackStack(null).commit());

        userInfoPolicy.setOnClickListener(view1 -> {
            // A new WebViewFragment is built on each click with a fixed page address and shown in
            // the same container.
            webViewFragment = WebViewFragment.newInstance("https://www.app-host.example/course/ysxy.html");
            getFragmentManager().beginTransaction().replace(R.id.unity_fragment, webViewFragment).addToBackStack(null).commit();
        });

        userInfoReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("举报");

                final EditText input = new EditText(context);
                builder.setView(input);

                // No listener is given here. The real click handling is attached to the button
                // after show(), as the comment below notes.
                builder.setPositiveButton("发送", null);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                final AlertDialog dialog = builder.create();
                dialog.show();

                SharedPreferences prefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                // The user id is read once, when the dialog opens, and captured by the send
                // listener; it is null if the key was never stored.
                String userId = prefs.getString("userId", null);

                // Set the listener after show() so an empty input doesn't close the dialog
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v2) {
                        String content = input.getText().toString();
                        // With empty text, a prompt toast is shown and the dialog stays open.
                        // Otherwise the report is sent and the dialog is dismissed.
                        if (content == null || content.isEmpty()) {
                            Toast.makeText(context, "请输入文字", Toast.LENGTH_SHORT).show();
                        } else {
                            ReportRequestVo requestVo = new ReportRequestVo();
                            requestVo.setUserId(userId);
                            requestVo.setContext(content);
                            // The success toast is shown as soon as sendReport returns; nothing
                            // here waits for a server reply.
                            HttpMethod.sendReport(requestVo);
                            Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        userInfoLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is popped first; then the activity stops its running session through
                // stopLearnFun and shows the login window. Both calls are skipped if the host is
                // not MyUnityActivity.
                getFragmentManager().popBackStack();
                Activity activity = getActivity();
                if (activity instanceof MyUnityActivity) {
                    MyUnityActivity myUnityActivity = (MyUnityActivity) activity;
                    myUnityActivity.stopLearnFun();

                    myUnityActivity.showLoginWindow();
                }
            }
        });

        userInfoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this screen and asks MyUnityActivity to show its buttons again; no session
                // state is changed, unlike logout.
                getFragmentManager().popBackStack();
                Activity activity = getActivity();
                if (activity instanceof MyUnityActivity) {
                    MyUnityActivity myUnityActivity = (MyUnityActivity) activity;
                    myUnityActivity.showBtn();
                }
            }
        });


        return view;
    }
}
