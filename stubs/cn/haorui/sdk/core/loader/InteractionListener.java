package cn.haorui.sdk.core.loader;

/** Stand-in for the Haorui SDK's click listener. */
public interface InteractionListener {
    void onAdClicked();
}
