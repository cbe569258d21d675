package work.bigbrain.inter;

/**
 * @ClassName OnGoodsSelectedListener
 * @Description 商品选中
 */
public interface OnGoodsSelectedListener {
    /**
     * price is an Integer and may be null, so callers should check it before unboxing.
     */
    void onGoodsSelected(String id, Integer price);

}
