/*
 * Lombok data form pairing a user id with a coupon code for submission.
 */
package work.bigbrain.module;

import lombok.Data;

/**
 * @ClassName CouponsRequestVo
 */
@Data
public class CouponsRequestVo {

    private String userId;
    private String couponsCode;

}
