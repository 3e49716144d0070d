package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TTNativeAdAdapter extends BaseAdView<TTNativeAd> {
    private AdLoader adLoader;
    public TTNativeAdAdapter(TTNativeAd obj , IAdListener adListener, AdLoader loader) {
        super(obj, adListener);
        adLoader = loader;
    }

    @Override
    public void loadAd() {
        long fchbxyv = System.currentTimeMillis();
try{

        data.destroy();

}catch (Exception e){}
        long cgdeixewwzu = System.currentTimeMillis() - fchbxyv;
        if (cgdeixewwzu > 1700818668770L) {
                    System.out.println(cgdeixewwzu + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         }

    /**
     * 绑定View
     */
    @Override
    public void onBindView(@NonNull ViewGroup adContainer, @NonNull View views) {
        long lwkvhcfopk3 = System.currentTimeMillis();
boolean isOverride = true;
        try {
            (BaseAdView.class).getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            isOverride = false;
            e.printStackTrace();
        }

        if(!isOverride){
            LogUtil.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();//注册可点击的view
            clickViews.add(views);
            onRegisterViews(adContainer, clickViews);
        }
        long lwkvhcfopk5 = System.currentTimeMillis() - lwkvhcfopk3;
        if (lwkvhcfopk5 > 1700818668770L) {
                    System.out.println(lwkvhcfopk5 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         }

    /**
     * 注册需要可点击的控件
     */
    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long gibuiq18a4 = System.currentTimeMillis();
        if(null != data && null != clickViews && clickViews.size() > 0){
            if(null == container){
                View firstView = clickViews.get(0);
                if(firstView instanceof  ViewGroup){
                    container = (ViewGroup) firstView;
                }else if(firstView.getParent() != null){
                    container = (ViewGroup)firstView.getParent();
                }else{
                    container = null;
                }
            }
            ArrayList<View> clickViewList = new ArrayList<>(clickViews);//可点击的view
            ArrayList<View> creativeViewList = new ArrayList<>(clickViews);
            data.setDownloadListener(new AdDownloadListener(adLoader));

            data.registerViewForInteraction(container, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long dyowvgryse = System.currentTimeMillis();
                    dispatchClick();
                    long cgdeixewwzu = System.currentTimeMillis() - dyowvgryse;
                    if (cgdeixewwzu > 1700818668770L) {
                                System.out.println(cgdeixewwzu + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                     }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long ypbkywyued5 = System.currentTimeMillis();
                    dispatchClick();
                    long cgdeixewwzu = System.currentTimeMillis() - ypbkywyued5;
                    if (cgdeixewwzu > 1700818668770L) {
                                System.out.println(cgdeixewwzu + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                     }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    long gjdyidltgvh1 = System.currentTimeMillis();
                    dispatchShowed();
                    long cgdeixewwzu = System.currentTimeMillis() - gjdyidltgvh1;
                    if (cgdeixewwzu > 1700818668770L) {
                                System.out.println(cgdeixewwzu + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });

        }
        long d6bi3xis28o = System.currentTimeMillis() - gibuiq18a4;
        if (d6bi3xis28o > 1700818668770L) {
                    System.out.println(d6bi3xis28o + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         }


    @Override
    public String getAdUnitId() {
        long ljuigfmdicu = System.currentTimeMillis();
        String srcAdPid = "";

        Map<String, Object> extraMap = data.getMediaExtraInfo();
        if(extraMap != null){
            try {
                JSONObject jsonObject = (JSONObject)extraMap.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                srcAdPid = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }catch (Exception e){

            }
        }
        long cgdeixewwzu = System.currentTimeMillis() - ljuigfmdicu;
        if (cgdeixewwzu > 1700818668770L) {
                    System.out.println(cgdeixewwzu + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return srcAdPid;
    }


    @Override
    public int getIconRes() {
        long cwjdc1mrpxh = System.currentTimeMillis();
        long dccdby4bkjl = System.currentTimeMillis() - cwjdc1mrpxh;
        if (dccdby4bkjl > 1700818668770L) {
                    System.out.println(dccdby4bkjl + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return R.drawable.sceneadsdk_module_csj_ad_tag;
    }

    @Override
    public View getAdView() {
        long flfylem51ug = System.currentTimeMillis();
        View v = data.getAdView();
        long cgdeixewwzu = System.currentTimeMillis() - flfylem51ug;
        if (cgdeixewwzu > 1700818668770L) {
                    System.out.println(cgdeixewwzu + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return v;
    }

    @Override
    public String getAdTitle() {
        long xriduupmf24 = System.currentTimeMillis();
        String tt = data.getButtonText();
        if (TextUtils.isEmpty(tt)) {
            tt = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long cgdeixewwzu = System.currentTimeMillis() - xriduupmf24;
        if (cgdeixewwzu > 1700818668770L) {
                    System.out.println(cgdeixewwzu + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tt;
    }

    @Override
    public String getAdDescription() {
        long moaiecv6ofh = System.currentTimeMillis();
        long b7g15efqlru = System.currentTimeMillis() - moaiecv6ofh;
        if (b7g15efqlru > 1700818668770L) {
                    System.out.println(b7g15efqlru + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return data.getDescription();
    }

    @Override
    public String getAdImageUrl() {
        long tmfgqjjzw5s = System.currentTimeMillis();
        TTImage icon = data.getIcon();
        if (icon != null) {
            String imageUrl = icon.getImageUrl();
            long aexbprgdgvw = System.currentTimeMillis() - tmfgqjjzw5s;
            if (aexbprgdgvw > 1700818668770L) {
                        System.out.println(aexbprgdgvw + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return imageUrl;
        }
        long dytw5ibvek4 = System.currentTimeMillis() - tmfgqjjzw5s;
        if (dytw5ibvek4 > 1700818668770L) {
                    System.out.println(dytw5ibvek4 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public List<String> getImageUrls() {
        long kddm59ejvlp = System.currentTimeMillis();
        if (eventNames == null) {
            eventNames = new ArrayList<>();

            List<TTImage> imageList = this.data.getImageList();
            if (imageList != null) {
                for (TTImage image : imageList){
                    eventNames.add(image.getImageUrl());
                }
            }
        }
        long cgdeixewwzu = System.currentTimeMillis() - kddm59ejvlp;
        if (cgdeixewwzu > 1700818668770L) {
                    System.out.println(cgdeixewwzu + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return eventNames;
    }

    @Override
    public String getButtonText() {
        long fvexyquzi2p = System.currentTimeMillis();
        long t24n0prbmvz = System.currentTimeMillis() - fvexyquzi2p;
        if (t24n0prbmvz > 1700818668770L) {
                    System.out.println(t24n0prbmvz + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return data.getSource();
    }

    @Override
    public String getAdSource() {
        long qwj6gbw4xza = System.currentTimeMillis();
        String txtLocal = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long cgdeixewwzu = System.currentTimeMillis() - qwj6gbw4xza;
        if (cgdeixewwzu > 1700818668770L) {
                    System.out.println(cgdeixewwzu + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return txtLocal;
    }



    @Override
    public String getAdKey() {
        long tqse5m4t38 = System.currentTimeMillis();
        long vppylkhsjy0 = System.currentTimeMillis() - tqse5m4t38;
        if (vppylkhsjy0 > 1700818668770L) {
                    System.out.println(vppylkhsjy0 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return data.getTitle();
    }

    @Override
    public boolean isAvailable() {
        long zx1sjevoqem = System.currentTimeMillis();
        long df3e07bwint = System.currentTimeMillis() - zx1sjevoqem;
        if (df3e07bwint > 1700818668770L) {
                    System.out.println(df3e07bwint + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return data.getInteractionType() == 4;
    }


}
