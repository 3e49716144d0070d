package unnamed;

/**
 * What a WeChat authorisation gave, as sent to the account server.
 */
public class WeixinLoginBean {
    public String uid;
    public String openId;
    public String unionId;
    public String accessToken;
    public String refreshToken;
    public String expiration;
    public String nickName;
    public String gender;
    public String avatarUrl;
    public String city;
    public String province;
}
