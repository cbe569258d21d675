/*
 * Shows the logged-in user's usage history as a plain text list. When the view is created it reads
 * the stored user id from the "login" preferences and requests the usage details over HTTP. On
 * success each UsageDetailPo is turned into a ConsumptionRecord on the UI thread and the list is
 * bound to an ArrayAdapter. A failed request only shows a toast, and the back button pops the
 * fragment back stack.
 */
package work.bigbrain.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import work.bigbrain.R;
import work.bigbrain.inter.ConsumptionRecordCallback;
import work.bigbrain.module.ConsumptionRecord;
import work.bigbrain.module.UsageDetailPo;
import work.bigbrain.module.UserInfo;
import work.bigbrain.utils.HttpMethod;

public class ConsumptionFragment extends Fragment {

    private ListView lvRecords;
    private Button btnBack;

    /**
     * Backing list for the adapter, filled only by a successful, non-empty response; addAll
     * appends, so entries accumulate if this instance builds its view more than once.
     */
    private List<ConsumptionRecord> records = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consumption, container, false);
        lvRecords = view.findViewById(R.id.lv_records);
        btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        });
        UserInfo userInfo = new UserInfo();
        // When no userId has been saved, the request carries an empty string as the id.
        userInfo.setId(getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("userId", ""));
        HttpMethod.usageDetailList(new ConsumptionRecordCallback() {
            @Override
            public void onSuccess(List<UsageDetailPo> usageList) {
                // The response can arrive after the fragment has detached; getActivity() is then
                // null and the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Conversion and adapter binding are posted to the UI thread, the only thread
                // allowed to change the ListView.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<ConsumptionRecord> consumptionRecords = toRecordList(usageList);
                        // A null or empty result leaves the list without an adapter, so the screen
                        // stays blank.
                        if (consumptionRecords != null && consumptionRecords.size() > 0) {
                            records.addAll(consumptionRecords);
                            // simple_list_item_1 shows each record through its toString().
                            ArrayAdapter<ConsumptionRecord> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, records);
                            lvRecords.setAdapter(adapter);
                        }
                    }
                });
            }

            @Override
            public void onError(IOException e) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "获取记录失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, userInfo);
        return view;
    }

    /**
     * Returns null for a null input, otherwise one record per usage entry in the same order; an
     * empty input gives an empty list.
     */
    private List<ConsumptionRecord> toRecordList(List<UsageDetailPo> usageList) {
        if (usageList == null) {
            return null;
        }
        List<ConsumptionRecord> records = new ArrayList<>(usageList.size());
        for (UsageDetailPo usageDetailPo : usageList) {
            String time = formatDate(usageDetailPo.getCreateTime());
            String name = getRecordType(usageDetailPo.getChangeType());
            int change = usageDetailPo.getChangeTime();
            int rest = usageDetailPo.getLeftTime();
            ConsumptionRecord consumptionRecord = new ConsumptionRecord(time, name, change, rest);
            records.add(consumptionRecord);
        }
        return records;
    }

    private String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        // A new formatter on every call, since SimpleDateFormat keeps mutable state; HH gives
        // 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Integer is unboxed by the switch, so the null check must come first or a null type would
     * throw; any code not listed falls to the unknown-type label.
     */
    private String getRecordType(Integer type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case UsageDetailPo.TYPE_CONSUME:
                return "学习";
            case UsageDetailPo.TYPE_RECHARGE:
                return "充值";
            case UsageDetailPo.TYPE_GIVE:
                return "赠送";
            case UsageDetailPo.TYPE_FIX:
                return "系统校正";
            case UsageDetailPo.TYPE_COUPONS:
                return "卡券兑换";
            default:
                return "未知类型";
        }
    }
}
