package com.telmeno.core.adcore.ad.view.style;

/** A native ad's rendered container, as loaders hand it to wrappers before it goes on screen. */
public interface NativeAdContainer {
}
