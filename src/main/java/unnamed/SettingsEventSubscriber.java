package unnamed;

/**
 * An EventBus event that MainActivity subscribes to (see SubscriberIndex).
 */
public class SettingsEventSubscriber {
}
