/*
 * Wraps a Volley request so it can be cancelled later, one at a time or in batches.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

import java.util.List;

public class NetModelCall {
  private final Request request;
  public NetModelCall(Request request) {
    this.request = request;
  }

  /**
   * Null calls are skipped and any exception from cancelling is only printed, so one failure never
   * stops callAll.
   */
  public static void callSafely(NetModelCall netModelCall) {
    if (netModelCall != null) {
      try {
        netModelCall.execute();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public static void callAll(List<NetModelCall> netModelCall) {
    for (NetModelCall call : netModelCall) {
      callSafely(call);
    }
  }

  public static NetModelCall wrap(Request request) {
    return new NetModelCall(request);
  }

  public void execute() {
    request.cancel();
  }
}
