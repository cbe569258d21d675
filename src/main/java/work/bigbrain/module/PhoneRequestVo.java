/*
 * Pairs a phone number with a type whose allowed values are the two constants below.
 */
package work.bigbrain.module;

import lombok.Data;

@Data
public class PhoneRequestVo {

  public static final int REGISTER_CODE_TYPE = 0;
  public static final int MODIFY_CODE_TYPE = 1;


  private String phoneNumber;
  /**
   * Integer, so a missing type stays null rather than 0.
   */
  private Integer type;  // 0 代表注册用户  1代表更改密码

}
