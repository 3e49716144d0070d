/*
 * A plain data holder for a dialog's content. It carries a title line with an optional logo and
 * animation type, two button labels with a tag and a color, gold counts and close behavior. It has
 * no logic: each field is read and written only through its getter and setter. Unset numbers stay
 * 0 and unset strings stay null.
 */
package com.syvetor.business.bean;

/** 用于弹窗 正式数据 */
public class AdDialogBean {
    /**
     * Named values for titleLogoAnim; the field is a plain int, so nothing stops other values from
     * being stored.
     */
    public interface TITLE_LOGO_ANIM {

        int GOLD = 1;
    }

    private String adPosition; // 广告位
    /**
     * Holds a TITLE_LOGO_ANIM value such as GOLD; the default of 0 matches none of the named
     * values.
     */
    private int titleLogoAnim; // 展示标题前面的 logo，TITLE_LOGO_ANIM
    private String titleLogo; // 标题前面图标
    private String title; // 标题
    private String subTitle; // 子标题
    private String btnTopText; // 上面选项
    private String btnTopTagText; // 上面选项角标
    /**
     * Kept as a string rather than a parsed color, so whoever reads it must turn it into a color
     * value.
     */
    private String btnTopColor; // 上面按钮颜色
    private String btnBottomText; // 下面选项

    private int currentGold; // 当前金币
    /**
     * A preformatted string rather than a number, so nothing here recomputes it from currentGold.
     */
    private String currentGoldToMoney; // 当前金币折算金额
    private int addGold; // 增加金币
    /**
     * An int rather than a boolean; the setter stores whatever value it is given.
     */
    private int canClose; // 可以关闭
    private int delayCloseSecond; // 延时关闭

    public String getAdPosition() {
        return adPosition;
    }

    public int getAddGold() {
        return addGold;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public String getBtnTopColor() {
        return btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public int getCanClose() {
        return canClose;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleLogo() {
        return titleLogo;
    }

    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setAddGold(int addGold) {
        this.addGold = addGold;
    }

    public void setBtnBottomText(String btnBottomText) {
        this.btnBottomText = btnBottomText;
    }

    public void setBtnTopColor(String btnTopColor) {
        this.btnTopColor = btnTopColor;
    }

    public void setBtnTopTagText(String btnTopTagText) {
        this.btnTopTagText = btnTopTagText;
    }

    public void setBtnTopText(String btnTopText) {
        this.btnTopText = btnTopText;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    public void setCurrentGold(int currentGold) {
        this.currentGold = currentGold;
    }

    public void setCurrentGoldToMoney(String currentGoldToMoney) {
        this.currentGoldToMoney = currentGoldToMoney;
    }

    public void setDelayCloseSecond(int delayCloseSecond) {
        this.delayCloseSecond = delayCloseSecond;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleLogo(String titleLogo) {
        this.titleLogo = titleLogo;
    }

    public void setTitleLogoAnim(int titleLogoAnim) {
        this.titleLogoAnim = titleLogoAnim;
    }
}
