/*
 * Generic response wrapper: a Boolean status, which may be null, plus an untyped res payload that
 * the reader must cast.
 */
package work.bigbrain.module;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @ClassName BaseResponseVo
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseResponseVo {

    private Boolean status;
    private Object res;

}
