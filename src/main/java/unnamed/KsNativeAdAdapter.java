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

    public KsNativeAdAdapter(KsNativeAd data, IAdListener listener ) {
        super(data,listener);
    }

    @Override
    public void loadAd() {
        long startTimevsSME = System.currentTimeMillis();
{
            long endTimevsSME = System.currentTimeMillis();
            if(endTimevsSME - startTimevsSME > 1700818667206l){
                System.out.println(endTimevsSME - startTimevsSME + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public KsNativeAd getNativeAd() {
        long startTimee32hs = System.currentTimeMillis();
{
            KsNativeAd dummyGnjkC =this.data;
            long endTimee32hs = System.currentTimeMillis();
            if(endTimee32hs - startTimee32hs > 1700818667206l) {
                System.out.println(endTimee32hs - startTimee32hs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummyGnjkC ;
        }
    }


    @Override
    protected void onBindView( @NonNull  ViewGroup container,  @NonNull View view) {
        long startTimeQ7hRB = System.currentTimeMillis();
{
            // Falls back to registering the single view when the base class lacks the list-based method
            boolean hasMethod = false;
            try {
                BaseAdView.class.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),ViewGroup.class,List.class);
                hasMethod = true;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            if(!hasMethod){
                LogUtil.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<View> clickViews = new ArrayList<>();
                clickViews.add(view);
                onRegisterViews(container,clickViews);
            }
            long endTimeQ7hRB = System.currentTimeMillis();
            if(endTimeQ7hRB - startTimeQ7hRB > 1700818667206l){
                System.out.println(endTimeQ7hRB - startTimeQ7hRB + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }
    @Override
    protected void onRegisterViews(@NonNull ViewGroup container,@NonNull List<View> clickViews) {
        long startTimel0xKq = System.currentTimeMillis();
{
            if(this.data!= null && clickViews!=null && clickViews.size()>0) {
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
                this.data.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {


                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        long startTimevX0iR = System.currentTimeMillis();
{
                            boolean dummyG36cD=false;
                            long endTimevX0iR = System.currentTimeMillis();
                            if(endTimevX0iR - startTimevX0iR > 1700818667206l) {
                                System.out.println(endTimevX0iR - startTimevX0iR + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return  dummyG36cD;
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        long startTimediJ1 = System.currentTimeMillis();
{

                            long endTimediJ1 = System.currentTimeMillis();
                            if(endTimediJ1 - startTimediJ1 > 1700818667206l){
                                System.out.println(endTimediJ1 - startTimediJ1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        long startTimegtwKu = System.currentTimeMillis();
{

                            long endTimegtwKu = System.currentTimeMillis();
                            if(endTimegtwKu - startTimegtwKu > 1700818667206l){
                                System.out.println(endTimegtwKu - startTimegtwKu + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }

                    @Override
                    public void onAdClicked(View view, KsNativeAd ad) {
                        long startTimeTxnXA = System.currentTimeMillis();
{
                            KsNativeAdAdapter.this.dispatchClick();
                            long endTimeTxnXA = System.currentTimeMillis();
                            if(endTimeTxnXA - startTimeTxnXA > 1700818667206l){
                                System.out.println(endTimeTxnXA - startTimeTxnXA + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                    @Override
                    public void onAdShow(KsNativeAd ad) {
                        long startTimeGUnbr = System.currentTimeMillis();
{
                            KsNativeAdAdapter.this.dispatchShowed();
                            long endTimeGUnbr = System.currentTimeMillis();
                            if(endTimeGUnbr - startTimeGUnbr > 1700818667206l){
                                System.out.println(endTimeGUnbr - startTimeGUnbr + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }


                });
            }
            long endTimel0xKq = System.currentTimeMillis();
            if(endTimel0xKq - startTimel0xKq > 1700818667206l){
                System.out.println(endTimel0xKq - startTimel0xKq + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }


    @Override
    public int getIconRes() {
        long startTimebQx8x = System.currentTimeMillis();
{
            int dummyPvZU0=R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
            long endTimebQx8x = System.currentTimeMillis();
            if(endTimebQx8x - startTimebQx8x > 1700818667206l){
                System.out.println(endTimebQx8x - startTimebQx8x + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummyPvZU0;
        }
    }


    @Override
    public View getAdView() {
        long startTime31m3E = System.currentTimeMillis();
{
            KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
            //设置视频是否静音
            videoPlayConfig.setVideoSoundEnable(false);
            View dummyoO9Py=data.getVideoView(AdCoreConfig.getContext(),videoPlayConfig);
            long endTime31m3E = System.currentTimeMillis();
            if(endTime31m3E - startTime31m3E > 1700818667206l){
                System.out.println(endTime31m3E - startTime31m3E + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummyoO9Py;
        }
    }



    @Override
    public String getAdTitle() {
        long startTimeonN1s = System.currentTimeMillis();
{
            String dummyBT6s3=this.data.getActionDescription();
            if(TextUtils.isEmpty(dummyBT6s3)){
                dummyBT6s3=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            long endTimeonN1s = System.currentTimeMillis();
            if(endTimeonN1s - startTimeonN1s > 1700818667206l){
                System.out.println(endTimeonN1s - startTimeonN1s + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummyBT6s3;
        }
    }

    @Override
    public String getAdDescription() {
        long startTimeSTFx8 = System.currentTimeMillis();
{
            String dummy0ffzN=this.data.getAdDescription();
            long endTimeSTFx8 = System.currentTimeMillis();
            if(endTimeSTFx8 - startTimeSTFx8 > 1700818667206l){
                System.out.println(endTimeSTFx8 - startTimeSTFx8 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummy0ffzN;
        }
    }


    @Override
    public String getAdImageUrl() {
        long startTimeBcAGk = System.currentTimeMillis();
{
            String dummyX94h9=this.data.getAppIconUrl();
            long endTimeBcAGk = System.currentTimeMillis();
            if(endTimeBcAGk - startTimeBcAGk > 1700818667206l){
                System.out.println(endTimeBcAGk - startTimeBcAGk + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummyX94h9;
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startTimeRWfJy = System.currentTimeMillis();
{
            if(this.eventNames==null) {
                this.eventNames = new ArrayList<>();
                List<KsImage> imgList = ((KsNativeAd)this.data).getImageList();
                if(imgList!=null) {
                    for (KsImage ksImage : imgList) {
                        this.eventNames.add(ksImage.getImageUrl());
                    }
                }
            }
            List<String> dummybnKDU=this.eventNames;
            long endTimeRWfJy = System.currentTimeMillis();
            if(endTimeRWfJy - startTimeRWfJy > 1700818667206l){
                System.out.println(endTimeRWfJy - startTimeRWfJy + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummybnKDU;
        }
    }


    @Override
    public String getAdSource() {
        long startTimewRFNN = System.currentTimeMillis();
{
            String dummybMvpu=data.getAdSource();
            long endTimewRFNN = System.currentTimeMillis();
            if(endTimewRFNN - startTimewRFNN > 1700818667206l){
                System.out.println(endTimewRFNN - startTimewRFNN + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummybMvpu;
        }
    }

    @Override
    public String getAdKey() {
        long startTimey0VGe = System.currentTimeMillis();
{
            String dummyIKpAz=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTimey0VGe = System.currentTimeMillis();
            if(endTimey0VGe - startTimey0VGe > 1700818667206l){
                System.out.println(endTimey0VGe - startTimey0VGe + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummyIKpAz;
        }
    }

    @Override
    public String getButtonText() {
        long startTimeAppName = System.currentTimeMillis();
{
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
        long startTimezdnDI = System.currentTimeMillis();
{
            boolean dummyJ1VJD= this.data.getInteractionType() == 1;
            long endTimezdnDI = System.currentTimeMillis();
            if(endTimezdnDI - startTimezdnDI > 1700818667206l){
                System.out.println(endTimezdnDI - startTimezdnDI + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummyJ1VJD;
        }
    }
}
