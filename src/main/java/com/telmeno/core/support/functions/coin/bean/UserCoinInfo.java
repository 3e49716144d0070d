/*
 * Three coin amounts held as doubles, set and read without checks. A field the answer omits stays
 * 0.0.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * The user's coins as the coin server answers them (parsed with fastjson).
 */
public class UserCoinInfo {
    private double coin;
    private double todayCoin;
    private double totalCoin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(double todayCoin) {
        this.todayCoin = todayCoin;
    }

    public double getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(double totalCoin) {
        this.totalCoin = totalCoin;
    }
}
