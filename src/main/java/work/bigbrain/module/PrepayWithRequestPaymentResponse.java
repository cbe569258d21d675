/*
 * Holds the values returned from a prepay call that the client needs to start payment. Every
 * field, the timestamp included, is a String.
 */
package work.bigbrain.module;

import lombok.Data;

@Data
public class PrepayWithRequestPaymentResponse {

  private String appid;

  private String partnerId;  //商家Id

  private String prepayId;  //预支付交换会话标识

  private String packageVal;  //包装信息

  private String nonceStr;  //随机字符串

  private String timestamp;

  private String sign;  //签名
}
