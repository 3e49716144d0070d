package com.telmeno.core.adcore.core.bean;

/** An extra reward a network grants beyond the plain video reward. */
public class ExtraRewardInfo {
}
