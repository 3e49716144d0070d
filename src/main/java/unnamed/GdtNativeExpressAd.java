/*
 * Loads one native express ad through the NativeExpressAD library and shows it inside the banner
 * container given in the worker params. loadAd builds a listener: onADLoaded keeps the first
 * returned view, applies its eCPM and request id, and marks success, while onNoAD records the
 * failure and moves on with loadNext. doShow renders the kept view, wraps it in a centered
 * FrameLayout and binds destroyView to that wrapper. Bidding results go back through the same view
 * as win or loss notifications, and extractBidInfo reads a JSON object from a chain of fields
 * reached from that view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.telmeno.core.adcore.ad.controller.AdViewDestroyHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import org.json.JSONObject;

/**
 * 优量汇信息流广告
 */
public class GdtNativeExpressAd extends BaseRewardVideoLoader {

  /**
   * The single ad view from the latest load, read by doShow, destroyView, extractBidInfo and both
   * bidding reports; it stays null until onADLoaded receives a non-empty list.
   */
  private NativeExpressADView nativeExpressAdView;

  public GdtNativeExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
      IAdListener adListener, AdWorkerParams params, String requestId) {
    super(context, adSource, positionConfigItem, adListener, params, requestId);
  }

  @Override
  protected void loadAd() {
    NativeExpressAD.NativeExpressADListener nativeExpressAdListener = new NativeExpressAD.NativeExpressADListener(){

      @Override
      public void onADLoaded(List<NativeExpressADView> list) {
        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null or empty list counts as no fill, so the next source is tried and adListener hears
        // nothing.
        if (list == null || list.isEmpty()) {
          loadNext();
          return;
        }
        // Only the first view is kept, which matches the request count of 1 passed to loadAD.
        nativeExpressAdView = list.get(0);
        AdData adData = nativeExpressAdView.getBoundData();
        // The price is applied only when the view has bound data; otherwise no eCPM is set here.
        if (adData != null) {
          applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
        }
        applyRequestId(nativeExpressAdView.getExtraInfo());
        // The flag is set before onAdLoaded fires, so a listener that checks it already sees the
        // success.
        loadSucceed = true;
        if (adListener != null) {
          adListener.onAdLoaded();
        }
      }

      /**
       * @desc 广告渲染成功回调。在 NativeExpressADView.render 之后回调
       * @param view 广告对应的view
       */
      @Override
      public void onRenderSuccess(NativeExpressADView view) {
        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      /**
       * @desc 广告渲染失败回调，在 NativeExpressADView.render 之后
       * @param view 广告对应的view
       */
      @Override
      public void onRenderFail(NativeExpressADView view) {
        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      @Override
      public void onNoAD(AdError adError) {
        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The bid status is sent before loadNext, so this source's failure is reported even as the
        // next source starts.
        sendBidStatus("", 0, 3);
        loadNext();
        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
      }

      @Override
      public void onADClicked(NativeExpressADView view) {
        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adListener != null) {
          adListener.onAdClicked();
        }
      }

      @Override
      public void onADExposure(NativeExpressADView view) {
        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adListener != null) {
          adListener.onAdShowed();
        }
      }

      @Override
      public void onADClosed(NativeExpressADView view) {
        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adListener != null) {
          adListener.onAdClosed();
        }
      }

      @Override
      public void onADLeftApplication(NativeExpressADView view) {
        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    };
    // Falls back to the application context when no activity is available.
    Context context = getActivity();
    if (context == null) {
      context = application;
    }
    // Width is in dp and defaults to 320. With a container, its width minus horizontal padding is
    // converted from px, e.g. 1080px with 24px padding per side at density 3 gives 1032px, which
    // becomes 344dp. A container not yet laid out has width 0, so the default stays.
    int adWidth = 320;
    if (params != null && params.getBannerContainer() != null) {
      ViewGroup bannerContainer = params.getBannerContainer();
      int expWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
      if (expWidth > 0) {
        adWidth = SizeUtils.px2dp(expWidth);
      }
    }
    NativeExpressAD adManager;
    // The overload with extraParam is used only when extraParam is non-empty; height is always
    // automatic.
    if (TextUtils.isEmpty(extraParam)) {
      adManager = new NativeExpressAD(context, new ADSize(adWidth, ADSize.AUTO_HEIGHT),
          positionId, nativeExpressAdListener);
    } else {
      adManager = new NativeExpressAD(context, new ADSize(adWidth, ADSize.AUTO_HEIGHT),
          positionId, nativeExpressAdListener, extraParam);
    }
    // Video ads start muted.
    VideoOption videoOption = new VideoOption.Builder()
        .setAutoPlayPolicy(0)
        .setAutoPlayMuted(true)
        .build();
    adManager.setVideoOption(videoOption);
    adManager.loadAD(1);
  }

  @Override
  protected JSONObject extractBidInfo() throws Throwable {
    // Each step reads one named field from the previous result, looking it up on the declared
    // class or its superclass as written, and the last value is cast to JSONObject. It needs a
    // loaded view: a null at any step fails on getClass, and the error leaves through throws
    // Throwable.
    Object controller = FieldValueReader.getFieldValue(nativeExpressAdView, nativeExpressAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object brower = FieldValueReader.getFieldValue(controller, controller.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object awb = FieldValueReader.getFieldValue(brower, brower.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    return (JSONObject) FieldValueReader.getFieldValue(awb, awb.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  protected Object getAdvertisersInformation() throws Throwable{
    // The advertiser information is the same JSON object that extractBidInfo returns.
    return extractBidInfo();
  }

  @Override
  protected void doShow(Activity activity) {
    // Shows only a loaded view that has no parent yet, so a second doShow does not attach it
    // twice.
    if (nativeExpressAdView != null && nativeExpressAdView.getParent() == null) {
      if (params == null) {
        return;
      }
      ViewGroup container = params.getBannerContainer();
      if (container != null) {
        // render is called before attaching, and onRenderSuccess or onRenderFail follows from it.
        nativeExpressAdView.render();
        FrameLayout frameLayout = new FrameLayout(activity);
        // The wrapper spans the container's width with wrap-content height, and the ad view is
        // centered inside it.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER;
        container.addView(frameLayout, containerParams);
        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adViewParams.gravity = Gravity.CENTER;
        frameLayout.addView(nativeExpressAdView, adViewParams);
        // Ties destroying the ad view to the wrapper's lifecycle through destroyView.
        AdViewDestroyHelper.bind(frameLayout, nativeExpressAdView, this::destroyView);
      }
    }
  }

  private void destroyView() {
     if (nativeExpressAdView != null) {
       nativeExpressAdView.destroy();
    }
  }

  @Override
  public boolean isSupportCalculateECPM() {
    return true;
  }


  @Override
  protected void reportBiddingLoss(String winSecondPrice, int level) {
    if(nativeExpressAdView!=null) {
      // Logs source type, position id, the winning second price and the level before the loss is
      // reported.
      LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSecondPrice
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + level);
      // Passes the level and the winner's second price, with a fixed middle argument of 1.
      nativeExpressAdView.sendLossNotification(level, 1, winSecondPrice);

    }
  }

  @Override
  protected void reportBiddingWin() {
    if(nativeExpressAdView!=null) {
      // The win notification carries the bidPrice held by the base loader.
      nativeExpressAdView.sendWinNotification(bidPrice);
    }
  }

}
