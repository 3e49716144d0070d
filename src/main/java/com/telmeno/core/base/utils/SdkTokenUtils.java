package com.telmeno.core.base.utils;

import com.google.protobuf.ByteString;

/** The bid token an ad SDK hands out goes to the bidding server as raw bytes (UTF-8); no token, no bytes. */
public final class SdkTokenUtils {
    private SdkTokenUtils() {
    }

    public static ByteString toSdkToken(String token) {
        return token == null ? ByteString.EMPTY : ByteString.copyFromUtf8(token);
    }
}
