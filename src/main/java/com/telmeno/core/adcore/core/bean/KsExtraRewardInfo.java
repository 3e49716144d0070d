package com.telmeno.core.adcore.core.bean;

/** The extra reward the Kuaishou adapter reports (KsRewardVideoAdapter passes {@code new KsExtraRewardInfo()}). */
public class KsExtraRewardInfo extends ExtraRewardInfo {
}
