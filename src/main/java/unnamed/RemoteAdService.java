/*
 * Binder IPC interface in the standard AIDL stub and proxy shape, with five string calls and one
 * boolean call. Stub runs in the serving process: onTransact checks the interface token, reads any
 * string argument, calls the matching method and writes a no-exception header and the result.
 * Proxy2 runs in the client, writing the token and argument into a pooled Parcel, calling transact
 * with the same code and reading the reply back. asInterface returns the local object when the
 * binder lives in this process and wraps it in Proxy2 otherwise. Transaction codes do not follow
 * method names: FETCH carries fetchValue, DOWNLOAD fetchToken and GENERATE fetchConfig.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteAdService extends IInterface {
    String getVersion() throws RemoteException;

    String fetchName(String bid) throws RemoteException;

    String fetchToken(String params) throws RemoteException;

    String fetchConfig(String key) throws RemoteException;

    String fetchValue(String key) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    abstract class Stub extends android.os.Binder implements RemoteAdService {
        private static final String DESCRIPTOR = decode("", 104);
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION shared by Stub and Proxy2; renumbering one
         * side without the other sends calls to the wrong method.
         */
        static final int TRANSACTION_DOWNLOAD = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_FETCH = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_FETCH_NAME = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_GENERATE = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_GETVERSION = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_ISENABLED = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
         * Returns the static fallback held by Proxy2, which stays null until some code assigns it.
         */
        public static RemoteAdService getDefaultImpl() {
            return RemoteAdService.Stub.Proxy2.sDefaultImpl;
        }

        /**
         * Each pair of characters becomes one byte from their positions in a lookup string, high
         * nibble first; the first byte is XORed with 59 and each later byte with the previous
         * decoded byte and a pad derived from key. Any exception yields an empty string.
         */
        private static String decode(String encoded, int key) {
            try {
                int l = encoded.length() / 2;
                String abc = "";
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[l];
                int idx = 0;
                while (idx < l) {
                    // chars[idx * 2] gives the high four bits and chars[idx * 2 + 1] the low four,
                    // so an odd trailing character is ignored.
                    bytes[idx] = (byte) ((abc.indexOf(chars[idx * 2]) << 4) | (abc.indexOf(chars[idx * 2 + 1])));
                    idx++;
                }
                byte last = bytes[0];
                bytes[0] = (byte) (last ^ 59);
                last = bytes[0];
                // The pad is fixed for a call; key 104 gives 104 ^ 14 = 102.
                byte pad = (byte) (key ^ 14);
                for (int i = 1; i < l; i++) {
                    // Chained XOR: each output depends on the one before, so decoding runs front
                    // to back; with last 0x41, input 0x10 and pad 0x66 the result is 0x41 ^ 0x10 ^
                    // 0x66 = 0x37.
                    bytes[i] = (byte) (last ^ bytes[i] ^ pad);
                    last = bytes[i];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                // Errors are printed and end in the empty-string return below.
                e.printStackTrace();
            }
            return "";
        }

        /**
         * A null binder yields null; queryLocalInterface returns an object only when the binder
         * belongs to this process, letting calls skip marshalling.
         */
        public static RemoteAdService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(decode("", 107));
            if (((iin != null) && (iin instanceof RemoteAdService))) {
                return ((RemoteAdService) iin);
            }
            return new RemoteAdService.Stub.Proxy2(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // enforceInterface compares this string with the token each proxy writes, so every
            // proxy token must decode to the same value or the call is rejected.
            String descriptor = decode("", 58);
            switch (code) {
                // The interface query is answered with the descriptor and skips the token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_FETCH: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    // Arguments are read in the order Proxy2 writes them; a mismatch would shift
                    // every following read.
                    String _result = this.fetchValue(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_FETCH_NAME: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _result = this.fetchName(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_DOWNLOAD: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _result = this.fetchToken(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_GENERATE: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _result = this.fetchConfig(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_ISENABLED: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isEnabled();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0; the proxy treats any nonzero value as
                    // true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_GETVERSION: {
                    data.enforceInterface(descriptor);
                    String _result = this.getVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy2 implements RemoteAdService {
            /**
             * Process-wide fallback used by every proxy when transact returns false; public so it
             * can be set from outside.
             */
            public static RemoteAdService sDefaultImpl;
            private android.os.IBinder remote;

            Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            /**
             * Same decoding scheme as Stub.decode but with constants 104 and 86.
             */
            private static String decode(String encoded, int key) {
                try {
                    int l = encoded.length() / 2;
                    String abc = "";
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[l];
                    int idx = 0;
                    while (idx < l) {
                        bytes[idx] = (byte) ((abc.indexOf(chars[idx * 2]) << 4) | (abc.indexOf(chars[idx * 2 + 1])));
                        idx++;
                    }
                    byte last = bytes[0];
                    bytes[0] = (byte) (last ^ 104);
                    last = bytes[0];
                    byte pad = (byte) (key ^ 86);
                    for (int i = 1; i < l; i++) {
                        bytes[i] = (byte) (last ^ bytes[i] ^ pad);
                        last = bytes[i];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public String fetchValue(String key) throws android.os.RemoteException {
                // Parcels come from the platform pool and go back in the finally block, including
                // on the fallback return and on exceptions.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 54));
                    _data.writeString(key);
                    boolean _status = remote.transact(Stub.TRANSACTION_FETCH, _data, _reply, 0);
                    // The fallback runs only when transact reports failure and a default is set;
                    // otherwise the reply is read normally.
                    if (!_status && RemoteAdService.Stub.getDefaultImpl() != null) {
                        return RemoteAdService.Stub.getDefaultImpl().fetchValue(key);
                    }
                    // Rethrows an exception the remote side wrote with its reply before the result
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
            public boolean isEnabled() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(decode("", 14));
                    boolean _status = remote.transact(Stub.TRANSACTION_ISENABLED, _data, _reply, 0);
                    if (!_status && RemoteAdService.Stub.getDefaultImpl() != null) {
                        return RemoteAdService.Stub.getDefaultImpl().isEnabled();
                    }
                    _reply.readException();
                    // Nonzero means true, matching the 1 or 0 written by Stub.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String fetchName(String gu_id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 13));
                    _data.writeString(gu_id);
                    // Sent under TRANSACTION_FETCH_NAME, which Stub routes to fetchName.
                    boolean _status = remote.transact(Stub.TRANSACTION_FETCH_NAME, _data, _reply, 0);
                    if (!_status && RemoteAdService.Stub.getDefaultImpl() != null) {
                        return RemoteAdService.Stub.getDefaultImpl().fetchName(gu_id);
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
            public String fetchToken(String params) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 17));
                    _data.writeString(params);
                    // Sent under TRANSACTION_DOWNLOAD, which Stub routes back to fetchToken.
                    boolean _status = remote.transact(Stub.TRANSACTION_DOWNLOAD, _data, _reply, 0);
                    if (!_status && RemoteAdService.Stub.getDefaultImpl() != null) {
                        return RemoteAdService.Stub.getDefaultImpl().fetchToken(params);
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
            public String fetchConfig(String key) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 67));
                    _data.writeString(key);
                    // Sent under TRANSACTION_GENERATE, which Stub routes to fetchConfig.
                    boolean _status = remote.transact(Stub.TRANSACTION_GENERATE, _data, _reply, 0);
                    if (!_status && RemoteAdService.Stub.getDefaultImpl() != null) {
                        return RemoteAdService.Stub.getDefaultImpl().fetchConfig(key);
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
            public String getVersion() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 122));
                    // Only the interface token is written; getVersion takes no argument.
                    boolean _status = remote.transact(Stub.TRANSACTION_GETVERSION, _data, _reply, 0);
                    if (!_status && RemoteAdService.Stub.getDefaultImpl() != null) {
                        return RemoteAdService.Stub.getDefaultImpl().getVersion();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
