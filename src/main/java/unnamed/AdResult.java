package unnamed;

/**
 * The app info the server returns (AccountApi.requestDeviceInfo), parsed by fastjson in MainServiceImpl.
 */
public class AdResult {
    public String primaryText;
    public String secondaryText;
    public boolean primarySwitch;
    public boolean secondarySwitch;
    public int numberSetting;
    public boolean adClosed;
    public int backAdInterval;
}
