/*
 * Lombok data holder for three integer usage values: time used, time left and current type.
 */
package work.bigbrain.module;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class UsageResponseVo {
    private Integer useTime;
    private Integer leftTime;
    private Integer curType;
}
