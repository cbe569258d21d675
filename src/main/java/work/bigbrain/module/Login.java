/*
 * Holds one login request, either from a WeChat authorization or from an account and password,
 * with Lombok generating accessors and both constructors.
 */
package work.bigbrain.module;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 登录请求对象
 * 可以是微信、也可以是账号+密码
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Login {
  private String code;  // 微信授权之后返回的code

  private String state; //后端生成的串

  private Integer role; // 角色

  private String accountId; // 母账号的ID

  private String inviteUser; // 邀请的母账号的电话号码

  /**
   * Starts as false only with the no-argument constructor; the all-arguments constructor stores
   * whatever is passed, including null.
   */
  private Boolean bind = false;  //是否要进行绑定，如果是true，则要新增绑定关系，那么getPhone函数肯定不能为空

  private String type;   // 1:微信登录; 2.pc登录

  private String nick;

  private String username;

  private String password;

  private String id;

  private String phone;
}
