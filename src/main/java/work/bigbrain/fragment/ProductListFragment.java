/*
 * Lists purchasable goods and starts a WeChat Pay purchase for the one the user picks. The goods
 * list is fetched when the view is created and bound through GoodsAdapter, which reports the pick
 * back through onGoodsSelected into goodsId and price. The buy button builds a PrepayRequest from
 * those fields and the stored userId, gets prepay data from the server, hands a PayReq to the
 * WeChat SDK and asks whether payment finished; either answer reloads the user info from the
 * server. The redeem button opens RedeemFragment in the same container and the back button pops
 * the back stack.
 */
package work.bigbrain.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.List;

import work.bigbrain.R;
import work.bigbrain.adapter.GoodsAdapter;
import work.bigbrain.inter.GoodsListCallback;
import work.bigbrain.inter.OnGoodsSelectedListener;
import work.bigbrain.inter.PrePayCallback;
import work.bigbrain.module.Amount;
import work.bigbrain.module.GoodsDetailPo;
import work.bigbrain.module.Login;
import work.bigbrain.module.PrepayRequest;
import work.bigbrain.module.PrepayWithRequestPaymentResponse;
import work.bigbrain.utils.HttpMethod;
import work.bigbrain.utils.StringUtils;

public class ProductListFragment extends Fragment implements OnGoodsSelectedListener {
    private ListView productListView;
    private Button btnBuy;
    private Button btnRedeem;
    private Button btnBack;

    /**
     * Set only by onGoodsSelected; a null goodsId means nothing is picked and the buy button
     * refuses to continue.
     */
    private String goodsId;
    private Integer price;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);

        // Returning true consumes every touch on the root view, so touches do not pass through to
        // views beneath this fragment.
        view.setOnTouchListener((v, event) -> true);
        view.setOnClickListener(v -> {
        });
        // 初始化视图
        productListView = view.findViewById(R.id.productListView);
        btnBuy = view.findViewById(R.id.btnBuy);
        btnRedeem = view.findViewById(R.id.btnRedeem);
        btnBack = view.findViewById(R.id.productBtnBack);
        // Cleared on each view creation so a rebuilt screen never keeps an earlier pick.
        goodsId = null;
        price = null;
        HttpMethod.listGoods(new GoodsListCallback() {
            @Override
            public void onDataReceived(List<GoodsDetailPo> goodsDetailPoList) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment is passed as the OnGoodsSelectedListener; the item click
                        // listener is cleared so a pick arrives only through the adapter callback.
                        GoodsAdapter goodsAdapter = new GoodsAdapter(getContext(), goodsDetailPoList, ProductListFragment.this);
                        productListView.setAdapter(goodsAdapter);
                        productListView.setOnItemClickListener(null);
                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
        btnBuy.setOnClickListener(v -> {
            if (goodsId == null) {
                Toast.makeText(getActivity(), "请选择购买的商品", Toast.LENGTH_SHORT).show();
                return;
            } else {
                String userId = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("userId", "");
                // A blank id, including the "" default when none is stored, stops the purchase
                // with a re-login message.
                if (userId.isBlank()) {
                    Toast.makeText(getActivity(), "未查询到用户，请重新登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                PrepayRequest prepayRequest = new PrepayRequest();
                prepayRequest.setAppid("YOUR_WECHAT_APP_ID");
                prepayRequest.setMchid("YOUR_MERCHANT_ID");
                prepayRequest.setDescription("示例课程");
                // A new UUID on every tap, so each tap creates a separate order number.
                prepayRequest.setOutTradeNo(StringUtils.generateUUID());
                prepayRequest.setNotifyUrl("https://api.example/api2/pay/notify/jsapi");
                // The selected price becomes the order amount, with CNY as currency.
                prepayRequest.setAmount(new Amount(price, "CNY"));
                // Goods id and user id joined by ';', e.g. goods "g1" and user "u42" give
                // "g1;u42".
                prepayRequest.setAttach(goodsId + ";" + userId);
                HttpMethod.prePay(new PrePayCallback() {
                    @Override
                    public void onSuccess(PrepayWithRequestPaymentResponse prepayWithRequestPaymentResponse) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The server-supplied payment fields are copied into the SDK request; the
                        // numeric timestamp becomes a String because PayReq stores it that way.
                        PayReq req = new PayReq();
                        req.appId = prepayWithRequestPaymentResponse.getAppid();
                        req.partnerId = prepayWithRequestPaymentResponse.getPartnerId();
                        req.prepayId = prepayWithRequestPaymentResponse.getPrepayId();
                        req.nonceStr = prepayWithRequestPaymentResponse.getNonceStr();
                        req.timeStamp = String.valueOf(prepayWithRequestPaymentResponse.getTimestamp());
                        req.packageValue = prepayWithRequestPaymentResponse.getPackageVal();
                        req.sign = prepayWithRequestPaymentResponse.getSign();
                        // The API is created with the appid from the response, then sendReq hands
                        // the payment to WeChat.
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), prepayWithRequestPaymentResponse.getAppid());
                        api.sendReq(req);
                        // The dialog is built on the UI thread and cannot be dismissed by back or
                        // outside taps, so the user must pick a button; both buttons call
                        // getUserInfo with the stored id, refreshing the account whether or not
                        // payment finished.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage("是否完成支付?")
                                        .setCancelable(false)
                                        .setPositiveButton("已完成支付", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                String userId = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("userId", "");
                                                Login login = new Login();
                                                login.setId(userId);
                                                HttpMethod.getUserInfo(login, getActivity());
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                String userId = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("userId", "");
                                                Login login = new Login();
                                                login.setId(userId);
                                                HttpMethod.getUserInfo(login, getActivity());
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        });
                    }

                    @Override
                    public void onError(IOException e) {

                    }
                }, prepayRequest, getActivity());
            }
        });

        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the contents of R.id.unity_fragment and adds the step to the back
                // stack, so back returns to this list.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.unity_fragment, new RedeemFragment());
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        btnBack.setOnClickListener(v -> {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        });

        return view;
    }

    @Override
    public void onGoodsSelected(String goodsId, Integer price) {
        this.goodsId = goodsId;
        this.price = price;
    }
}
