package unnamed;

/** A notification channel: its id and the name the user sees (NotificationHelper creates it). */
public class PushChannel {
    public String channelId;
    public String channelName;

    public PushChannel(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
