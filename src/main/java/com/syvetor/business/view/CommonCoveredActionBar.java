/*
 * Custom action bar that overlays page content and fades in as the page scrolls. Its opacity is
 * the scroll offset divided by scrollRange. A JSON object passed to applyConfig sets visibility,
 * title, colours, background and scroll range. Icon brightness changes, visibility requests and
 * alpha resets go to a callback. That callback must be supplied through bind before applyConfig or
 * any alpha update that reaches it.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class CommonCoveredActionBar extends FrameLayout {
    /**
     * Last alpha computed by onScroll, reused by refreshAlpha.
     */
    private float alpha;
    /**
     * When true, updateForAlpha flips the icon shade at the 0.6 alpha threshold; it stays false
     * until applyColorStyle sets it.
     */
    private boolean alphaFollowsScroll;
    /**
     * 是否浅色图标
     */
    private boolean lightIcons;

    /**
     * Scroll distance in pixels over which alpha goes from 0 to 1; starts at 200 and may be
     * replaced by applyConfig.
     */
    private int scrollRange;
    private RelativeLayout contentLayout;
    private ImageView bgImage;
    private View statusBarView;
    private TextView titleText;
    private ImageView backButton;
    private LinearLayout menuContainer;

    /**
     * Status bar height plus the action bar dimension, used to size the background image and to
     * derive scrollRange.
     */
    private int toolbarHeight;

    private CoveredActionBarCallback callback;

    public CommonCoveredActionBar(@NonNull Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).
                inflate(R.layout.business_common_covered_actionbar_layout, this);

        bindViews();
    }

    private void applyBackButtonStyle() {
        ViewUtils.hide(backButton);
    }

    private void bindViews() {
        contentLayout = findViewById(R.id.rl_content);
        bgImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);


        // The status bar spacer is sized to the real status bar height so the title row sits below
        // it.
        DeviceUtils.applyStatusBarHeight(AppHelper.getApplication(), statusBarView);

        // The bar starts fully transparent and only becomes visible through onScroll.
        setAlpha(0.0f);

        scrollRange = 200;

        toolbarHeight = DeviceUtils.getStatusBarHeight(getContext()) + this.getResources().
                getDimensionPixelSize(R.dimen.business_common_actionbar_height);


    }

    private void setBarBackground(int color) {
        contentLayout.setBackgroundColor(color);
    }

    private void loadBackground(String url) {
        // The image height is set to the full bar height, status bar included, before Glide loads
        // into it.
        bgImage.getLayoutParams().height = toolbarHeight;

        Glide.with(getContext()).load(url).into(bgImage);

        bgImage.setVisibility(VISIBLE);
    }

    private void setTitle(String title) {
        // An empty title leaves the previous text in place.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    private void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * 1默认：深色图标、深色标题，随滑动切换图标深浅
     * 2深色图标、白色标题，不随滑动变化
     * 3浅色图标、白色标题，随滑动切换图标深浅
     * 4浅色图标、深色标题，不随滑动变化
     *
     * @param bgColorStyle
     */
    private void applyColorStyle(int bgColorStyle) {
        // Only styles 2 and 3 switch the title to white. Style 4 and the default keep the dark
        // colour from the resource.
        boolean whiteTitle=false;

        switch (bgColorStyle) {
            case 2:
                //深色图标
                lightIcons=false;
                alphaFollowsScroll=false;
                whiteTitle=true;
                break;

            case 3:
                //浅色图标
                lightIcons=true;
                alphaFollowsScroll=true;
                whiteTitle=true;
                break;

            case 4:
                lightIcons=true;
                alphaFollowsScroll=false;
                break;

            default:
                lightIcons=false;
                alphaFollowsScroll=true;
                break;
        }

        // The callback is told the starting icon shade immediately, so callback must already be
        // set.
        callback.onIconsDarkChanged(!lightIcons);

        setTitleColor(whiteTitle? Color.WHITE:getResources().getColor(R.color.color_222222));

        // The back icon is swapped only when the button is showing, choosing the variant that
        // matches the title colour.
        if (backButton.getVisibility() == VISIBLE) {
            backButton.setImageResource(whiteTitle?
                    R.drawable.business_common_action_bar_back:
                    R.drawable.business_common_back_icon);
        }
    }

    private void updateForAlpha(float alpha) {
        // Example with the default style (dark icons, follows scroll): scrollY 150 over range 200
        // gives alpha 0.75. That is above 0.6, so onIconsDarkChanged(false) is sent. At scrollY
        // 100, alpha 0.5 sends true. Light-icon styles send the opposite values.
        if (alphaFollowsScroll) {
            if (lightIcons) {
                if (alpha > 0.6f) {
                    callback.onIconsDarkChanged(true);
                }else {
                    callback.onIconsDarkChanged(false);
                }
            }else {
                if (alpha > 0.6f) {
                    callback.onIconsDarkChanged(false);
                }else {
                    callback.onIconsDarkChanged(true);
                }
            }
        }
    }

    public void onScroll(int scrollY) {
        // Float division avoids integer truncation; the value is not clamped, so scrolling past
        // scrollRange gives alpha above 1.
        this.alpha=(float) scrollY/scrollRange;

        setAlpha(alpha);

        updateForAlpha(alpha);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        if (backButton!=null){
            backButton.setOnClickListener(listener);
        }
    }

    /**
     * Must run before applyConfig or any alpha update that reaches the callback, since those call
     * the callback without a null check.
     */
    public void bind(String title, CoveredActionBarCallback callback) {
        setTitle(title);

        this.callback=callback;
    }

    public void showBackButton() {
        ViewUtils.show(backButton);
    }

    public interface CoveredActionBarCallback {
        void onAlpha(int alpha);

        void onVisibilityRequested(int visibility);

        void onIconsDarkChanged(boolean dark);
    }

    public void applyConfig(JSONObject jsonObject) {
        // All keys are optional. The defaults are visibility 0, text colour 0, bar colour -1,
        // style 1 and height 0.
        int visibility = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int textColor = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int barColor = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String imageUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int bgStyle = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

        int h = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

        // The height is given in dp and converted to pixels before comparing with toolbarHeight.
        h = DisplayUtils.dipToPx(h);

        // Example: a height that converts to 400 px with a toolbarHeight of 250 px gives
        // scrollRange 150. A height at or below the bar height keeps the previous range.
        if (h - toolbarHeight > 0) {
            scrollRange = h - toolbarHeight;
        }

        // Visibility 1 shows this bar and asks the host to hide its own. Visibility 2 resets the
        // host's alpha and hides this bar. Any other value just hides it.
        switch (visibility) {
            case 1:
                //普通方式
                callback.onVisibilityRequested(GONE);
                setVisibility(VISIBLE);
                applyColorStyle(bgStyle);
                break;

            case 2:
                // 隐藏自定义 bar
                callback.onAlpha(0);
                setVisibility(GONE);
                break;

            default:
                setVisibility(GONE);
                break;
        }

        setTitle(title);

        // A text colour of 0 means the style-chosen title colour is kept.
        if (textColor != 0) {
            setTitleColor(textColor);
        }

        // A background image takes precedence over the colour. Without one, the default -1 is
        // opaque white as an ARGB int.
        if (TextUtils.isEmpty(imageUrl)) {
            setBarBackground(barColor);
        } else {
            loadBackground(imageUrl);
        }
    }

    /**
     * Re-sends the icon shade for the last alpha without changing the opacity, for example after
     * the callback's state was reset.
     */
    public void refreshAlpha() {
        updateForAlpha(alpha);
    }
}
