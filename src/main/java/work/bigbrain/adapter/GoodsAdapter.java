/*
 * Feeds a ListView of goods in which one item at a time is picked by its id. getView checks each
 * row's RadioButton only when the row's id equals selectedGoodsId. Checking a row, directly or by
 * tapping the row, stores that id and redraws the list so the previous row unchecks. It then
 * reports the id and a price in cents to the listener. Each row's text is the description followed
 * by a price suffix shown in red.
 */
package work.bigbrain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import work.bigbrain.R;
import work.bigbrain.inter.OnGoodsSelectedListener;
import work.bigbrain.module.GoodsDetailPo;

public class GoodsAdapter extends BaseAdapter {
    private List<GoodsDetailPo> goodsList;
    /**
     * Null until the first pick, so no row is checked before then.
     */
    private String selectedGoodsId;
    private LayoutInflater inflater;
    private OnGoodsSelectedListener listener;

    public GoodsAdapter(Context context, List<GoodsDetailPo> goodsList, OnGoodsSelectedListener listener) {
        this.goodsList = goodsList;
        //获取系统里面的xml,初始化这个对象
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public GoodsDetailPo getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_product, parent, false);
        }

        RadioButton rbSelectProduct = convertView.findViewById(R.id.rbSelectProduct);
        TextView tvProduct = convertView.findViewById(R.id.tvProduct);

        GoodsDetailPo goods = getItem(position);
        rbSelectProduct.setOnCheckedChangeListener(null); // 防止 Adapter 复用导致的监听器残留问题
        // No listener is attached at this point, so restoring a recycled row's checked state does
        // not report a new pick.
        rbSelectProduct.setChecked(goods.getId().equals(selectedGoodsId));

        // 处理整个 item 点击事件，直接触发 RadioButton 的选择
        convertView.setOnClickListener(v -> {
            // Goes through setChecked so that a row tap takes the same path as a tap on the button
            // itself.
            rbSelectProduct.setChecked(true); // 点击商品项时选中 RadioButton
        });

        // 设置 RadioButton 的事件监听器
        rbSelectProduct.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectedGoodsId = goods.getId(); // 记录用户选择的商品 ID
                notifyDataSetChanged(); // 刷新列表，确保 RadioButton 状态正确
                if (listener != null) {
                    // The price is turned into cents by multiplying by 100 and truncating to int,
                    // so a price of 12 gives 1200.
                    listener.onGoodsSelected(selectedGoodsId, (int) (goods.getPrice() * 100.0)); // 将价格转换为分
                }
            }
        });

        String content = goods.getGoodsDescribe();
        String price = " 价格：" + goods.getPrice() + " 元";
        // 使用 SpannableStringBuilder 来创建带有不同样式的文本
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content).append(price);

        // 设置 price 部分的颜色为红色
        int redColor = Color.RED;
        // start counts back from the end by price's length, so only the price suffix is coloured:
        // a 10-character description followed by a 9-character price spans indices 10 to 19.
        int start = builder.length() - price.length();
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(redColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 将富文本设置到 tvProduct
        tvProduct.setText(builder);

        return convertView;
    }

    public String getSelectedGoodsId() {
        return selectedGoodsId;
    }
}
