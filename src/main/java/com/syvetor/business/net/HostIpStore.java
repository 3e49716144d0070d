/*
 * Keeps one host IP string in StorageConfigStore under a fixed key, behind a singleton created on
 * first use; getIp returns an empty string when nothing is stored.
 */
package com.syvetor.business.net;

import com.syvetor.business.utils.StorageConfigStore;
import com.syvetor.vipgift.StringDecoder;

public class HostIpStore {

    private static volatile HostIpStore instance;

    private static final String IP_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private HostIpStore() {

    }

    public static HostIpStore getInstance() {
        if (instance == null) {
            synchronized (HostIpStore.class) {
                if (instance == null) {
                    instance = new HostIpStore();
                }
            }
        }

        return instance;
    }

    public String getIp() {
        return StorageConfigStore.getInstance().getProperty(IP_KEY, "");
    }

    /**
     * Overwrites any stored value with the argument unchanged.
     */
    public void setIp(String ip) {
        StorageConfigStore.getInstance().setProperty(IP_KEY, ip);
    }
}
