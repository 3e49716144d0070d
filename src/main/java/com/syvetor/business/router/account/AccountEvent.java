package com.syvetor.business.router.account;

/**
 * Posted on the EventBus when the user's account changed (a login finished).
 */
public class AccountEvent {
}
