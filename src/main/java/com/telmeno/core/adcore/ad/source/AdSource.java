package com.telmeno.core.adcore.ad.source;

/**
 * One ad network as the core knows it. Network modules extend it (GDTSource, SigmobSource...) with their
 * app ids; the core picks a source's loaders by {@link #getSourceType()}.
 */
public class AdSource {
    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType == null ? "" : sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
