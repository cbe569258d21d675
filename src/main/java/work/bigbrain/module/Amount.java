package work.bigbrain.module;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @ClassName Amount
 * @Description 支付金额
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Amount {

    /**
     * 订单总金额，单位为分。<br/>
     */
    @SerializedName("total")
    private Integer total;

    /**
     * 货币类型<br/>
     * 示例值：CNY<br/>
     */
    @SerializedName("currency")
    private String currency;

}
