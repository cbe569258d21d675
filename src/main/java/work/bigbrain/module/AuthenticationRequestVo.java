/*
 * Lombok @Data form holding a user id, name and ID number for an authentication request.
 */
package work.bigbrain.module;

import lombok.Data;

/**
 * @ClassName AuthenticationRequestVo
 * @Description 认证的表单
 */
@Data
public class AuthenticationRequestVo {

    private String userId;
    private String name;
    private String idNumber;

}
