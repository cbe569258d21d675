/*
 * Callback for fetching usage records: onSuccess receives the list of UsageDetailPo items, and
 * onError receives the IOException that stopped the request.
 */
package work.bigbrain.inter;

import java.io.IOException;
import java.util.List;

import work.bigbrain.module.UsageDetailPo;

/**
 * @ClassName ConsumptionRecordCallback
 * @Description 用户使用的记录
 */
public interface ConsumptionRecordCallback {
    void onSuccess(List<UsageDetailPo> data);
    void onError(IOException ioException);
}
