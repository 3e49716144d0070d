/*
 * Loads and shows a full-screen video ad through the Pangle (TTAd) SDK and reports it to the
 * framework as a reward video. loadAd builds an AdSlot and requests the ad. On success it keeps
 * the ad and an interaction listener in fields, which doShow later reattaches before playing. So
 * doShow has an effect only after a successful load. Listener events go to adListener when it is
 * non-null, and some also go to AdControllerManager. getBidToken builds its slot with the same
 * settings, and advertiser data is read by reflection from the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import org.json.JSONObject;

public class TtFullScreenRewardAd extends CsjBiddingAdLoader {
	private TTFullScreenVideoAd fullScreenAd;
	private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;
	public TtFullScreenRewardAd(Context context, AdSource adItem, PositionConfigBean.PositionConfigItem positionConfigItem
			, IAdListener adListener, AdWorkerParams adWorkerParams, String posBean) {
		super(context, adItem, positionConfigItem, adListener, adWorkerParams,posBean);
	}
	@Override
	protected void loadAd() {
		AdSlot adSlot = buildAdSlot4();
		TTAdNative adNativeLoader = createTTAdNative();
		adNativeLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

			@Override
			public void onError(int code, String message) {
				LogUtil.error(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{},new byte[]{})+positionId+ StringDecoder.decode(new byte[]{},new byte[]{})+code+ StringDecoder.decode(new byte[]{},new byte[]{})+message);
				// The failure is passed on through loadNext and then recorded by loadFailStat as
				// the code joined to the message.
				loadNext();
				loadFailStat(code+ StringDecoder.decode(new byte[]{},new byte[]{})+message);
			}
			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				LogUtil.info(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
				// The ad is stored first because doShow and loadAdvertiserJson both read this
				// field.
				fullScreenAd = ad;
				applyRequestIds(fullScreenAd.getMediaExtraInfo());
				fullScreenAd.setDownloadListener(new AdDownloadListener(TtFullScreenRewardAd.this));
				// The listener is kept in a field so doShow can attach it again just before
				// playing.
				fullScreenListener= new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
					/**
					* 视频播放完成回调
					*/
					@Override
					public void onVideoComplete() {
						LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
						if (adListener != null) {
							adListener.onVideoFinish();
						}
						AdControllerManager.getInstance(application).notifyVideoComplete();
					}

					/**
					 * 视频跳过回调
					 */
					@Override
					public void onSkippedVideo() {
						LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
						if (adListener != null) {
							adListener.onSkippedVideo();
						}
					}
					/**
					 * 视频广告展示回调
					 */
					@Override
					public void onAdShow() {
						LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
						if (adListener != null) {
							adListener.onAdShowed();
						}
						// Passes the tips from params, or an empty string when params is null.
						AdControllerManager.getInstance(application).setVideoTips(params!=null?params.getVideoTips():"");
					}
					/**
					 * 视频广告点击回调
					 */
					@Override
					public void onAdVideoBarClick() {
						LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
						if (adListener != null) {
							adListener.onAdClicked();
						}
					}

					/**
					 * 	广告关闭
					 */
					@Override
					public void onAdClose() {
						LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
						if (adListener != null) {
							// On close, onRewardFinish is reported before onAdClosed, with no
							// check of whether the video completed or was skipped.
							adListener.onRewardFinish();
							adListener.onAdClosed();
						}
					}
				};
				fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
				// onAdLoaded fires only after the interaction listener is attached, so a show that
				// follows at once already has its events wired.
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}


			@Override
			public void onFullScreenVideoCached() {
				// This overload only logs; the overload that takes the ad does nothing.
				LogUtil.info(AD_LOG_TAG, toString()+ StringDecoder.decode(new byte[]{},new byte[]{}));

			}
			@Override
			public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
			}
		});
	}

	@Override
	protected void doShow(Activity activity) {
		// With no loaded ad or no activity, the call is silently ignored.
		if (fullScreenAd != null && activity != null) {
			fullScreenAd.setDownloadListener(new AdDownloadListener(this));
			fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
			// Plays with the GAME_GIFT_BONUS scene and null as the third argument.
			fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
		}
	}

	@Override
	protected AdSourceType getAdSourceType() {
		return AdSourceType.REWARD_VIDEO;
	}

	@Override
	protected boolean isVideo() {
		return true;
	}
	@Override
	protected String getBidToken() {
		TTAdManager ttAdManager = TTAdSdk.getAdManager();
		AdSlot adSlot = buildAdSlot4();
		// Uses the same slot settings as loadAd; the true flag and 8 are passed to the SDK as they
		// stand.
		String biddingToken = ttAdManager.getBiddingToken(adSlot, true, 8);
		return biddingToken;
	}
	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		JSONObject json = loadAdvertiserJson();
		return json;
	}

	protected JSONObject loadAdvertiserJson() throws Throwable{
		// Reads two nested fields starting from the loaded ad, then calls a method on the
		// innermost object to get a JSONObject; any reflection failure propagates as a Throwable
		// to getAdvertisersInformation.
		Object value = ReflectUtils.reflect(fullScreenAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
		value = ReflectUtils.reflect(value).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
		JSONObject json = ReflectUtils.reflect(value).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
		return json;
	}
	private AdSlot buildAdSlot4(){
		// Fixes a 500 by 500 express size, deep-link support and vertical orientation for every
		// request and bid token.
		AdSlot.Builder builder = new AdSlot.Builder()
				.setCodeId(positionId)
				.setExpressViewAcceptedSize(500, 500)
				.setSupportDeepLink(true)
				.setOrientation(TTAdConstant.VERTICAL);
		// The bid payload is added only when bidAdm is non-empty; otherwise the slot is a plain
		// request.
		if (!TextUtils.isEmpty(bidAdm)){
			builder.withBid(bidAdm);
		}
		// applyPrimeAdSeq receives the builder before build so any settings it adds are included
		// in the slot.
		applyPrimeAdSeq(builder);
		AdSlot adSlot = builder.build();
		return adSlot;
	}
}
