/*
 * Holds the fields of a prepay order request with Lombok accessors. Gson's SerializedName fixes
 * each JSON key, so renaming a field does not change the JSON it maps to.
 */
package work.bigbrain.module;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

@Data
public class PrepayRequest {

  @SerializedName("appid")  //应用ID 公众号的ID
  private String appid;

  @SerializedName("mchid")  //直连商户号 商户号MCHID
  private String mchid;

  @SerializedName("description")  //商品描述  项目或产品名-序号或批次号 请不要使用敏感词汇，如“性用品”“游戏账号”“银行卡”等
  private String description;

  @SerializedName("outTradeNo")  //商户订单号
  private String outTradeNo;

  @SerializedName("timeExpire")  //交易结束时间 订单失效时间RFC3339格式
  private String timeExpire;

  @SerializedName("attach")  //附加数据 请勿在该字段存放用户敏感数据
  private String attach;

  @SerializedName("notifyUrl")  //通知地址,通知URL必须为直接可访问的URL，不允许携带查询串
  private String notifyUrl;

  /**
   * Amount is its own type, so Gson writes it as a nested JSON object under this key.
   */
  @SerializedName("amount")  //订单金额
  private Amount amount;

}
