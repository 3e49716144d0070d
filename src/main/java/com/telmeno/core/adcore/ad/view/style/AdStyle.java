package com.telmeno.core.adcore.ad.view.style;

/** How a native ad is dressed (the BaseAdView keeps the style it was given). */
public class AdStyle {
}
