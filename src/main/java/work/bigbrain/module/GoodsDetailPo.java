/*
 * Lombok data holder for one goods item. Every field is a boxed type, so values missing from the
 * data stay null and must be checked before unboxing.
 */
package work.bigbrain.module;

import lombok.Data;

/**
 * @ClassName GoodsDetailPo
 * @Description 商品
 */


@Data
public class GoodsDetailPo {

    private String id;

    private Double price;

    private Boolean deleteFlag;

    private Double oldPrice;

    private String goodsDescribe;

    private Integer goodsType;

    private Integer orderNum;

    private Integer rechargeTime;

}
