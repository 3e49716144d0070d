package unnamed;

/**
 * The signed-in user as the account server answers it (parsed and stored with fastjson).
 */
public class UserInfo {
    public String userId;
    public String accountId;
}
