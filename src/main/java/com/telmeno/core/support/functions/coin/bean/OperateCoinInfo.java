package com.telmeno.core.support.functions.coin.bean;

/**
 * The result of a coin operation (parsed with fastjson): coins given, the balance after, and the
 * coins actually credited (set from the answer's data).
 */
public class OperateCoinInfo {
    private double coin;
    private double balance;
    private double actualCoin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
