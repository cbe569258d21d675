/*
 * Holds a registration's phone number, password and verification code, with Lombok accessors.
 */
package work.bigbrain.module;

import lombok.Data;

/**
 * 注册请求体
 *
 */
@Data
public class RegisterRequestVo {
  private String phoneNumber;
  private String password;
  private String verificationCode;
}
