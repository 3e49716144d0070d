/*
 * Adapts the SDK's KsNativeAd to the BaseAdView contract so that generic rendering code can read
 * its title, description, images, video view and app details. The ad lives in the inherited data
 * field and most getters read it without null checks. getImageUrls caches the image URLs in the
 * inherited eventNames field. onBindView uses reflection to check whether BaseAdView declares a
 * list-based registration method; if it does not, onBindView calls onRegisterViews with the single
 * bound view. onRegisterViews hands the views to the SDK and routes its click and impression
 * callbacks to dispatchClick and dispatchShowed. Every method body is wrapped in a timing check
 * that prints only past a fixed threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdAdapter extends BaseAdView<KsNativeAd> {

    /**
     * Passes the SDK ad and listener to BaseAdView; a null ad makes most getters below throw
     * NullPointerException.
     */
    public KsNativeAdAdapter(KsNativeAd data, IAdListener listener ) {
        super(data,listener);
    }

    /**
     * Does nothing beyond the timing check, so the SDK ad object is left as it is.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
{
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Returns the wrapped SDK ad so callers can reach SDK features that BaseAdView does not
     * expose.
     */
    public KsNativeAd getNativeAd() {
        long startTime = System.currentTimeMillis();
{
            KsNativeAd nativeAd =this.data;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  nativeAd ;
        }
    }


    @Override
    protected void onBindView( @NonNull  ViewGroup container,  @NonNull View view) {
        long startTime = System.currentTimeMillis();
{
            // Falls back to registering the single view when the base class lacks the list-based method
            boolean hasMethod = false;
            try {
                // getDeclaredMethod sees only methods declared on BaseAdView itself, not inherited
                // ones; the name comes from StringDecoder and the parameters are (ViewGroup,
                // List).
                BaseAdView.class.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),ViewGroup.class,List.class);
                hasMethod = true;
            } catch (NoSuchMethodException e) {
                // A NoSuchMethodException here selects the fallback below; it is printed, not
                // rethrown.
                e.printStackTrace();
            }
            // When the method is absent, a warning is logged and the bound view is wrapped in a
            // one-element list so the SDK still gets one clickable view; when it exists, this
            // method registers nothing itself.
            if(!hasMethod){
                LogUtil.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<View> clickViews = new ArrayList<>();
                clickViews.add(view);
                onRegisterViews(container,clickViews);
            }
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }
    @Override
    protected void onRegisterViews(@NonNull ViewGroup container,@NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
{
            // Registration is skipped for a null ad or a null or empty click list, and no listener
            // is attached in that case.
            if(this.data!= null && clickViews!=null && clickViews.size()>0) {
                // A missing container is derived from the first click view. That view is used
                // directly if it is a ViewGroup, otherwise its parent is cast to ViewGroup,
                // otherwise null is passed on.
                if(container==null){
                    View vw = clickViews.get(0);
                    if(vw instanceof ViewGroup){
                        container = (ViewGroup)vw;
                    }else if(vw.getParent() !=null){
                        container = (ViewGroup) vw.getParent();
                    }else{
                        container = null;
                    }
                }
                // The anonymous listener reaches this adapter through KsNativeAdAdapter.this, so
                // SDK callbacks land on this instance's dispatch methods.
                this.data.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {


                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        long callbackStart = System.currentTimeMillis();
{
                            // Always reports the download dialog as not handled here.
                            boolean handled=false;
                            long callbackEnd = System.currentTimeMillis();
                            if(callbackEnd - callbackStart > 1700818667206l) {
                                System.out.println(callbackEnd - callbackStart + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return  handled;
                        }
                    }

                    // The dismiss and show callbacks for the download tips dialog do nothing
                    // beyond the timing check.
                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        long callbackStart = System.currentTimeMillis();
{

                            long callbackEnd = System.currentTimeMillis();
                            if(callbackEnd - callbackStart > 1700818667206l){
                                System.out.println(callbackEnd - callbackStart + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        long callbackStart = System.currentTimeMillis();
{

                            long callbackEnd = System.currentTimeMillis();
                            if(callbackEnd - callbackStart > 1700818667206l){
                                System.out.println(callbackEnd - callbackStart + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }

                    @Override
                    public void onAdClicked(View view, KsNativeAd ad) {
                        long callbackStart = System.currentTimeMillis();
{
                            // An SDK click is forwarded to the adapter's dispatchClick.
                            KsNativeAdAdapter.this.dispatchClick();
                            long callbackEnd = System.currentTimeMillis();
                            if(callbackEnd - callbackStart > 1700818667206l){
                                System.out.println(callbackEnd - callbackStart + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                    @Override
                    public void onAdShow(KsNativeAd ad) {
                        long callbackStart = System.currentTimeMillis();
{
                            // An SDK impression is forwarded to the adapter's dispatchShowed.
                            KsNativeAdAdapter.this.dispatchShowed();
                            long callbackEnd = System.currentTimeMillis();
                            if(callbackEnd - callbackStart > 1700818667206l){
                                System.out.println(callbackEnd - callbackStart + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }


                });
            }
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }


    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
{
            // The same drawable resource from this module's R is returned for every ad.
            int iconRes=R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  iconRes;
        }
    }


    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
{
            // Creates a new config on each call with sound disabled, and builds the view with the
            // context from AdCoreConfig rather than a container's context.
            KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
            //设置视频是否静音
            videoPlayConfig.setVideoSoundEnable(false);
            View videoView=data.getVideoView(AdCoreConfig.getContext(),videoPlayConfig);
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  videoView;
        }
    }



    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
{
            // Uses the action description as the title; a null or empty one is replaced by a
            // decoded fallback string.
            String title=this.data.getActionDescription();
            if(TextUtils.isEmpty(title)){
                title=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  title;
        }
    }

    @Override
    public String getAdDescription() {
        long startTime = System.currentTimeMillis();
{
            // Returned unchanged from the SDK, with no empty-value fallback, unlike getAdTitle.
            String description=this.data.getAdDescription();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  description;
        }
    }


    @Override
    public String getAdImageUrl() {
        long startTime = System.currentTimeMillis();
{
            // The app icon URL is returned as the ad image URL.
            String iconUrl=this.data.getAppIconUrl();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  iconUrl;
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
{
            // The first call builds the list and later calls return that same list object, so a
            // null image list yields a cached empty list. Later changes to the ad's images are not
            // reflected, and callers share one mutable list.
            if(this.eventNames==null) {
                this.eventNames = new ArrayList<>();
                List<KsImage> imgList = this.data.getImageList();
                if(imgList!=null) {
                    for (KsImage ksImage : imgList) {
                        this.eventNames.add(ksImage.getImageUrl());
                    }
                }
            }
            List<String> imageUrls=this.eventNames;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  imageUrls;
        }
    }


    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
{
            // Returned unchanged from the SDK.
            String adSource=data.getAdSource();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  adSource;
        }
    }

    @Override
    public String getAdKey() {
        long startTime = System.currentTimeMillis();
{
            // Every instance returns the same decoded key.
            String adKey=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  adKey;
        }
    }

    @Override
    public String getButtonText() {
        long startTimeAppName = System.currentTimeMillis();
{
            // The button text is the ad's app name as given by the SDK.
            String appName=data.getAppName();
            long endTimeAppName = System.currentTimeMillis();
            if(endTimeAppName - startTimeAppName > 1700818667206l){
                System.out.println(endTimeAppName - startTimeAppName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  appName;
        }
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
{
            // Available only when the interaction type equals 1; any other value, such as 2, makes
            // the ad unavailable.
            boolean available= this.data.getInteractionType() == 1;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818667206l){
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  available;
        }
    }
}
