package com.telmeno.core.support.functions.coin.bean;

/**
 * A coin scene's configuration as the coin server answers it (parsed with fastjson).
 */
public class CoinConfig {
    private String scene;
    private double coinRate;
    private int dailyLimit;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public double getCoinRate() {
        return coinRate;
    }

    public void setCoinRate(double coinRate) {
        this.coinRate = coinRate;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }
}
