package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The last bidding outcome per position type (winning price and its network), which the Baidu
 * loaders send along with their next request.
 */
public class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final Map<Integer, Record> records = new HashMap<>();

    private static final class Record {
        final double winPrice;
        final String winnerSource;

        Record(double winPrice, String winnerSource) {
            this.winPrice = winPrice;
            this.winnerSource = winnerSource;
        }
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(int positionType, double winPrice, String winnerSource) {
        records.put(positionType, new Record(winPrice, winnerSource));
    }

    /** The params of the last outcome of the position type, or null when there was none. */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        Record record = records.get(positionType);
        if (record == null) {
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("ecpm", String.valueOf((int) (record.winPrice * 100)));
        params.put("adn", record.winnerSource);
        params.put("is_bidding", bidding ? "1" : "0");
        return params;
    }
}
