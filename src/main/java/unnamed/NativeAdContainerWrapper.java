package unnamed;

import com.telmeno.core.adcore.ad.view.style.NativeAdContainer;

/** A native-ad container handed to the renderer in place of the network's own one (it keeps the original). */
public class NativeAdContainerWrapper implements NativeAdContainer {
    protected final NativeAdContainer container;

    public NativeAdContainerWrapper(NativeAdContainer container) {
        this.container = container;
    }
}
