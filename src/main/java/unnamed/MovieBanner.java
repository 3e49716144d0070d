/*
 * Banner entry that fastjson fills from named JSON keys. preload2 hands preloadImages to
 * TaskRunner, and preloadImages asks Glide to fetch the three image URLs into its cache at
 * immediate priority.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvetor.business.utils.AppHelper;

public class MovieBanner {
    @JSONField(name = "action")
    public String action;
    @JSONField(name = "img")
    public String img;
    @JSONField(name = "subImg")
    public String subImg;
    @JSONField(name = "movieImg")
    public String movieImg;

    /**
     * The field name differs from the JSON key, so parsing depends on the key string exactly as
     * written here.
     */
    @JSONField(name = "erlouImgDispalyCondition")
    public int displayCondition;


    private void preloadImages() {
        // 创建请求，并设置优先级
        RequestOptions options = new RequestOptions()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        // Using the application context means the preload is not tied to any activity's lifecycle.
        Glide.with(AppHelper.getApplication()).load(img).apply(options).preload();
        Glide.with(AppHelper.getApplication()).load(subImg).apply(options).preload();
        Glide.with(AppHelper.getApplication()).load(movieImg).apply(options).preload();
    }


    public static class PreloadTask extends EventMessage {
    }

    public void preload2() {
        TaskRunner.execute(this::preloadImages);
    }
}
