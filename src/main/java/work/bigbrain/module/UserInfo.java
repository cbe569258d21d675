/*
 * User record parsed from several server replies and posted as the body of the learn and usage
 * requests; saveUserInfo keeps it as JSON in the login preferences.
 */
package work.bigbrain.module;

import java.util.Date;

import lombok.Data;

/**
 * @ClassName UserInfo
 * @Description 用户信息
 */
@Data
public class UserInfo {

    private String id;

    private Date createTime;

    private Date modifyTime;

    private String openid;

    private Integer role;

    private Boolean vip;

    private String accountId;

    private String orgNum;

    private String orgName;

    private String nick;

    private String username;

    private Integer curUse;

    private String phone;

    private Boolean isNamed;

    /**
     * 剩余时长，单位分钟
     */
    private Integer leftTime;

}
