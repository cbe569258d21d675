/*
 * Redeems a coupon code for the current user. Blank input is refused with a toast; otherwise a
 * CouponsRequestVo holding the code and the user id from the host MyUnityActivity is sent through
 * HttpMethod.couponsUse. On success the returned UserInfo is written as Gson JSON into the "login"
 * preferences under "userInfo", the keyboard is dismissed, a success toast is shown and the
 * fragment is popped.
 */
package work.bigbrain.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;

import work.bigbrain.MyUnityActivity;
import work.bigbrain.R;
import work.bigbrain.inter.LoginCallback;
import work.bigbrain.module.CouponsRequestVo;
import work.bigbrain.module.UserInfo;
import work.bigbrain.utils.HttpMethod;

public class RedeemFragment extends Fragment {
    private EditText edtCouponCode;
    private Button btnRedeemNow;
    private Button btnBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem, container, false);


        // Consumes all touches on the root view so they do not reach views beneath the fragment.
        view.setOnTouchListener((v, event) -> true);
        view.setOnClickListener(v -> {
        });
        // 初始化视图
        edtCouponCode = view.findViewById(R.id.edtCouponCode);
        btnRedeemNow = view.findViewById(R.id.btnRedeemNow);
        btnBack = view.findViewById(R.id.couponsBtnBack);

        btnRedeemNow.setOnClickListener(v -> {
            // Whitespace-only input counts as empty; a valid code is sent as typed, without
            // trimming.
            if (edtCouponCode.getText().toString().isBlank()) {
                Toast.makeText(getActivity(), "请输入兑换码", Toast.LENGTH_SHORT).show();
                return;
            }
            CouponsRequestVo couponsRequestVo = new CouponsRequestVo();
            couponsRequestVo.setCouponsCode(edtCouponCode.getText().toString());
            // The host must be a MyUnityActivity; the id comes from its userInfo field, not from
            // the preferences as in the other fragments.
            couponsRequestVo.setUserId(((MyUnityActivity) getActivity()).userInfo.getId());
            HttpMethod.couponsUse(new LoginCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (getActivity() == null) {
                        return;
                    }
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    String userInfoJson = gson.toJson(userInfo);

                    SharedPreferences.Editor sharedPrefEditor = sharedPreferences.edit();
                    sharedPrefEditor.putString("userInfo", userInfoJson);
                    // commit writes synchronously, so the new JSON is saved before the toast and
                    // the pop.
                    sharedPrefEditor.commit();
                    ((MyUnityActivity) getActivity()).removeKeyboard(null);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "兑换成功", Toast.LENGTH_SHORT).show();
                        }
                    });

                    // Returns to the previous screen, such as the product list when opened from
                    // its redeem button.
                    getFragmentManager().popBackStack();
                }

                @Override
                public void onError(IOException e) {

                }
            }, couponsRequestVo, getActivity());
        });

        btnBack.setOnClickListener(v -> {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        });

        return view;
    }
}
