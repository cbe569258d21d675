/*
 * Callback for loading goods: onDataReceived gets the GoodsDetailPo list, and onError accepts any
 * Exception, not only I/O failures.
 */
package work.bigbrain.inter;

import java.util.List;

import work.bigbrain.module.GoodsDetailPo;

/**
 * @ClassName GoodsListCallback
 * @Description 商品list
 */
public interface GoodsListCallback {

    void onDataReceived(List<GoodsDetailPo> data);

    void onError(Exception e);
}
