/*
 * Binder client for a remote OpenID service. asInterface wraps an IBinder, and the proxy sends
 * getOpenId as transaction 1 with the app id, package name and signature, returning the string the
 * service replies with.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface{

  public static abstract class OpenIdStub extends Binder implements OpenIdService {

    public static OpenIdService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // A same-process binder that already implements the interface is used directly, skipping the
      // Parcel round trip.
      IInterface iface = obj.queryLocalInterface("com.heytap.openid.IOpenID");
      if (iface != null && (iface instanceof OpenIdService)) {
        return ((OpenIdService) iface);
      }
      return new OpenIdService.OpenIdStub.OpenIdProxy(obj);
    }

    static class OpenIdProxy implements OpenIdService {

      public IBinder remote;

      public OpenIdProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      public String getOpenId(String appId, String pkgName, String sign) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel.writeInterfaceToken("com.heytap.openid.IOpenID");
          parcel.writeString(appId);
          parcel.writeString(pkgName);
          parcel.writeString(sign);
          this.remote.transact(1, parcel, parcel2, 0);
          // Rethrows any exception the remote side wrote, before the reply string is read.
          parcel2.readException();
          return parcel2.readString();
        } finally {
          // Both parcels go back to the pool on every path, including failures.
          parcel2.recycle();
          parcel.recycle();
        }
      }
    }
  }
}
