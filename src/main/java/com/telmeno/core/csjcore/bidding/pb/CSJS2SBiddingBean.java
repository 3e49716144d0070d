/*
 * Holds one bidding answer as an immutable value: a Builder collects the fields, and build()
 * copies them into a Resp whose notice URL lists are frozen copies. Builders start the texts as ""
 * and turn null texts into "", while status code and price start at 0.
 */
package com.telmeno.core.csjcore.bidding.pb;

import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.ProtocolStringList;

import java.util.List;

/**
 * Answer of CSJ's server-to-server bidding (what BidApi hands to CsjBiddingAdLoader): status code,
 * the ad markup (adm) to load with, the price, and the win / loss notice URLs.
 */
public final class CSJS2SBiddingBean {

    private CSJS2SBiddingBean() {
    }

    public static final class Resp {
        private final int statusCode;
        private final String desc;
        private final String adm;
        private final double price;
        private final LazyStringArrayList winNoticeUrlList;
        private final LazyStringArrayList lossNoticeUrlList;

        /**
         * Each list is copied from the builder before being made immutable, so URLs added to the
         * same builder after build() do not reach this Resp, and callers cannot change the lists
         * they get back.
         */
        private Resp(Builder b) {
            statusCode = b.statusCode;
            desc = b.desc;
            adm = b.adm;
            price = b.price;
            winNoticeUrlList = new LazyStringArrayList(b.winNoticeUrls);
            winNoticeUrlList.makeImmutable();
            lossNoticeUrlList = new LazyStringArrayList(b.lossNoticeUrls);
            lossNoticeUrlList.makeImmutable();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getDesc() {
            return desc;
        }

        public String getAdm() {
            return adm;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Returns the frozen list itself; a Resp built without win URLs gives an empty list, not
         * null.
         */
        public ProtocolStringList getWinNoticeUrlList_2() {
            return winNoticeUrlList;
        }

        public ProtocolStringList getLossNoticeUrlList_2() {
            return lossNoticeUrlList;
        }

        /**
         * Setters return the builder for chaining; one builder may build several Resps, each
         * taking the values set so far.
         */
        public static final class Builder {
            private int statusCode;
            private String desc = "";
            private String adm = "";
            private double price;
            private final LazyStringArrayList winNoticeUrls = new LazyStringArrayList();
            private final LazyStringArrayList lossNoticeUrls = new LazyStringArrayList();

            public Builder setStatusCode(int statusCode) {
                this.statusCode = statusCode;
                return this;
            }

            public Builder setDesc(String desc) {
                this.desc = desc == null ? "" : desc;
                return this;
            }

            public Builder setAdm(String adm) {
                this.adm = adm == null ? "" : adm;
                return this;
            }

            public Builder setPrice(double price) {
                this.price = price;
                return this;
            }

            /**
             * Appends in the given order after any URLs added before; repeated calls accumulate.
             */
            public Builder addAllWinNoticeUrl(List<String> urls) {
                winNoticeUrls.addAll(urls);
                return this;
            }

            public Builder addAllLossNoticeUrl(List<String> urls) {
                lossNoticeUrls.addAll(urls);
                return this;
            }

            public Resp build() {
                return new Resp(this);
            }
        }
    }
}
