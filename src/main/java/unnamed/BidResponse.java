/*
 * Maps a bid response's JSON onto public fields through fastjson's @JSONField names. The response
 * nests a list of seat bids, and each seat bid holds its own list of bids with a price and win and
 * loss notice URLs.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * description ：广告竞价时服务端返回的 JSON 对应的实体类
 */
public class BidResponse {
    @JSONField(name = "bidid")
    public String bidId;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    @JSONField(name = "nbr")
    public String noBidReason;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            /**
             * 竞价的价格
             */
            @JSONField(name = "price")
            public String price;

            /**
             * 赢价通知的 URL
             */
            @JSONField(name = "nurl")
            public String noticeWinUrl;

            /**
             * 输价通知的 URL
             */
            @JSONField(name = "lurl")
            public String noticeLossUrl;
        }
    }
}
