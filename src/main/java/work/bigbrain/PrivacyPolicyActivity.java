/*
 * Gates entry to the app on a stored consent flag read from private shared preferences: if it is
 * set, the activity forwards straight to MyUnityActivity and closes itself, otherwise it shows a
 * web page with two buttons. Agreeing stores the flag before forwarding, so later launches skip
 * this screen; disagreeing opens a dialog that either finishes this activity or just closes.
 */
package work.bigbrain;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * The read and write helpers share this file name and key; changing either makes earlier
     * consent unreadable, so users would be asked again.
     */
    private static final String PREFS_NAME = "privacy_prefs";
    private static final String KEY_AGREED = "user_agreed";

    private WebView webViewPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy); // 设置当前活动的布局文件

        // 检查用户是否已同意隐私条款
        if (didUserAgree()) {
            // 如果用户已同意，直接跳转至主活动
            navigateToMainActivity();
        } else {
            // 如果用户未同意，则显示隐私政策WebView和用户同意/不同意选项
            webViewPrivacyPolicy = findViewById(R.id.webViewPrivacyPolicy); // 获取WebView视图组件
            Button agreeButton = findViewById(R.id.btnAgree); // 获取同意按钮
            Button disagreeButton = findViewById(R.id.btnDisagree); // 获取不同意按钮
            webViewPrivacyPolicy.loadUrl("https://www.appmaker.example/course/ysxy.html");// 加载隐私政策网页
            // 设置同意按钮点击事件
            agreeButton.setOnClickListener(v -> {
                // apply() writes to disk asynchronously but updates the in-memory preferences at
                // once, so the next check already sees true.
                saveUserAgreement(true); // 保存用户同意状态为true
                navigateToMainActivity(); // 跳转至主活动
            });

            // 设置不同意按钮点击事件
            disagreeButton.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("不同意则无法使用此app")// 提示信息
                        .setPositiveButton("结束程序", (dialog, which) -> {
                            // This finishes only this activity, not the whole process.
                            finish();// 结束程序
                        })
                        .setNegativeButton("返回", (dialog, which) -> {
                            dialog.dismiss(); // 关闭对话框
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            });
        }
    }

    // 检查用户是否已同意隐私条款
    private boolean didUserAgree() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Returns false when nothing has been stored yet, as on first launch.
        return prefs.getBoolean(KEY_AGREED, false);
    }

    // 保存用户同意状态
    private void saveUserAgreement(boolean agreed) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_AGREED, agreed);
        editor.apply();
    }

    // 跳转至主活动
    private void navigateToMainActivity() {
        Intent intent = new Intent(this, MyUnityActivity.class);
        startActivity(intent);
        // Removing the policy screen from the back stack means Back from the main activity does
        // not return here.
        finish(); // 关闭当前的隐私政策页面
    }
}
