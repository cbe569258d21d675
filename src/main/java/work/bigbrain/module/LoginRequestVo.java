/*
 * Credentials that sendLogin serializes with Gson as the JSON body of user/login.
 */
package work.bigbrain.module;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @ClassName LoginRequestVo
 * @Description 账号密码登录
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginRequestVo {
    private String username;
    private String password;
}
