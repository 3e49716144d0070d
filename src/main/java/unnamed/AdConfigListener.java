package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/** Answer of a position config request. */
public interface AdConfigListener {
    void onConfig(PositionConfigBean bean);

    void onError(int code, String message);
}
