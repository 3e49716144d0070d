/*
 * Defines a Binder interface that returns device identifiers and a tracking-limited flag across
 * processes. A caller turns an IBinder into this interface with Stub.asInterface. In another
 * process, each call goes through Proxy2, which writes an interface token and a transaction code
 * into a Parcel and reads back the reply. Stub.onTransact reads the code on the serving side and
 * answers with its own implementation. Codes 1 to 5 must match on both sides: 1 isTrackingLimited,
 * 2 getSerial, 3 getAaid, 4 getDeviceId, 5 getOaid.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {

    String getDeviceId() throws RemoteException;

    String getOaid() throws RemoteException;

    String getSerial() throws RemoteException;

    String getAaid() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;

    /**
     * Server-side base: a subclass supplies the five methods, and onTransact dispatches incoming
     * transactions to them.
     */
    abstract class Stub extends Binder implements DeviceIdService {
        private static final String DESCRIPTOR = decode("", 67);

        /**
         * Returns null for a null binder. If the binder holds a same-process object of this type,
         * that object is used directly with no parceling. Otherwise the binder is wrapped in a new
         * Proxy2.
         */
        public static DeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decode("", 36));
            if (iin != null && iin instanceof DeviceIdService) {
                return (DeviceIdService) iin;
            }
            return new Proxy2(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor is checked against the caller's interface token, so both sides must
            // compute the same string.
            String descriptor = decode("", 117);
            switch (code) {
                // INTERFACE_TRANSACTION is the Binder query for this interface's descriptor,
                // answered without calling any method.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case 1:
                    // enforceInterface checks the token written by the proxy before the method
                    // runs.
                    data.enforceInterface(descriptor);
                    boolean _result = this.isTrackingLimited();
                    // writeNoException goes before the result so the proxy's readException finds a
                    // status first and then the value.
                    reply.writeNoException();
                    // A boolean travels as an int: 1 for true, 0 for false.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    String _result_serial = this.getSerial();
                    reply.writeNoException();
                    reply.writeString(_result_serial);
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    String _result_aaid = this.getAaid();
                    reply.writeNoException();
                    reply.writeString(_result_aaid);
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    String _result_deviceId = this.getDeviceId();
                    reply.writeNoException();
                    reply.writeString(_result_deviceId);
                    return true;
                case 5:
                    data.enforceInterface(descriptor);
                    String _result_oaid = this.getOaid();
                    reply.writeNoException();
                    reply.writeString(_result_oaid);
                    return true;
            }
            // Codes outside 1 to 5 go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Returns the value in Proxy2.defaultImpl; while it is null, proxies never fall back to a
         * local implementation.
         */
        public static DeviceIdService getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        /**
         * Turns each pair of characters into one byte: the high four bits come from the first
         * character's position in a lookup string, and the low four bits from the second's. The
         * first byte is XORed with a fixed constant. Each later byte is XORed with the previous
         * decoded byte and with a key derived from t. Any exception is printed, and the method
         * then returns an empty string.
         */
        private static String decode(String encoded, int t) {
            try {

                int N = 2;

                int length = encoded.length() / N;
                byte[] compressBytes = new byte[length];
                char[] chars = encoded.toCharArray();
                for (int i = 0; i < length; i++) {
                    compressBytes[i] = (byte) (("".indexOf(chars[i * N]) << 4) | (""
                            .indexOf(chars[i * N + 1])));
                }

                byte key = (byte) (t ^ 0x43);
                compressBytes[0] ^= 0x60;
                byte N1 = compressBytes[0];
                for (int i = 1; i < length; i++) {
                    compressBytes[i] = (byte) (N1 ^ compressBytes[i] ^ key);
                    N1 = compressBytes[i];
                }
                return new String(compressBytes, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Client side: sends each call through the remote binder and recycles both Parcels in the
         * finally block, even on an early return.
         */
        private static class Proxy2 implements DeviceIdService {
            /**
             * Static and shared by every proxy; when set, it is used whenever the remote side does
             * not handle a transaction.
             */
            public static DeviceIdService defaultImpl;
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Uses the same pair-to-byte and chained-XOR steps as Stub.decode, but with its own
             * constants.
             */
            private static String decode(String encoded, int t) {
                try {

                    int N = 2;

                    int length = encoded.length() / N;
                    byte[] compressBytes = new byte[length];
                    char[] chars = encoded.toCharArray();
                    for (int i = 0; i < length; i++) {
                        compressBytes[i] = (byte) (("".indexOf(chars[i * N]) << 4) | (""
                                .indexOf(chars[i * N + 1])));
                    }

                    byte key = (byte) (t ^ 0x6F);
                    compressBytes[0] ^= 0x3C;
                    byte N1 = compressBytes[0];
                    for (int i = 1; i < length; i++) {
                        compressBytes[i] = (byte) (N1 ^ compressBytes[i] ^ key);
                        N1 = compressBytes[i];
                    }
                    return new String(compressBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 65));
                    // transact returns false when the remote side does not handle code 4; only
                    // then, and only with a default implementation set, is the call passed to that
                    // implementation.
                    boolean _status = this.remote.transact(4, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDeviceId();
                    }
                    // readException rethrows any exception the server recorded, before the string
                    // is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 3));
                    boolean _status = this.remote.transact(5, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOaid();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSerial() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 55));
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSerial();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 20));
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAaid();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isTrackingLimited() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(decode("", 10));
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isTrackingLimited();
                    }
                    _reply.readException();
                    // Any non-zero int is read as true, matching the 1 or 0 written by onTransact.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
