/*
 * Lombok-generated data holder for one entry of a user's time-balance history: user, change kind,
 * amount changed, balance left, reason text and timestamps. Five integer codes, 0 to 4, are
 * declared alongside it.
 */
package work.bigbrain.module;

import java.util.Date;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class UsageDetailPo {
    /**
     * The codes run from 0 to 4 with no gaps. changeType is an Integer, so it can also be null.
     */
    public static final int TYPE_CONSUME = 0;

    public static final int TYPE_RECHARGE = 1;

    public static final int TYPE_GIVE = 2;

    public static final int TYPE_FIX = 3;

    public static final int TYPE_COUPONS = 4;
    /**
     * id
     */
    private String id;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date modifyTime;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 类型
     */
    private Integer changeType;

    /**
     * 变动时长
     */
    private Integer changeTime;

    /**
     * 剩余时长
     */
    private Integer leftTime;

    /**
     * 变动原因
     */
    private String mark;



}
