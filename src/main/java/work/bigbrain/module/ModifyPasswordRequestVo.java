/*
 * Holds a password change request (phone, user id, new password and a code) with Lombok accessors.
 */
package work.bigbrain.module;

import lombok.Data;

@Data
public class ModifyPasswordRequestVo {
  private String phone;
  private String userId;
  private String password;
  private String code;
}
