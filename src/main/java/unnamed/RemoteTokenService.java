/*
 * Defines a Binder IPC contract with three string-returning calls: fetch a token, fetch one for a
 * given string argument, and decrypt a token. Stub is the service side: onTransact reads the call
 * code and arguments from a Parcel, runs the matching method and writes the result back.
 * asInterface gives callers either the in-process object or a Proxy. The Proxy packs each call
 * into a Parcel, transacts with the remote binder and reads the reply, falling back to a shared
 * default implementation when the transaction reports it was not handled. Both sides derive their
 * interface descriptor strings at runtime through decryptString.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteTokenService extends IInterface {
    String decryptToken(String str) throws RemoteException;

    String getToken() throws RemoteException;

    String getToken(String str) throws RemoteException;

    public static abstract class Stub extends Binder implements RemoteTokenService {
        private static final String DESCRIPTOR = decryptString("", 112);

        /**
         * Returns the fallback stored on Proxy, which may be null; proxies consult it only when
         * transact returns false.
         */
        public static RemoteTokenService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Turns an encoded string into text in two passes. First, each pair of characters becomes
         * one byte: the first character's position in a lookup string gives the high four bits and
         * the second's gives the low four. Then the bytes are unchained: the first is XORed with a
         * fixed constant, and each later one with the previous decoded byte and a key derived from
         * l. Any exception prints its stack trace and yields an empty string.
         */
        private static String decryptString(String s, int l) {
            try {
                char[] chars = s.toCharArray();
                int byteCount = s.length() / 2;
                byte[] bytes = new byte[byteCount];

                for(int i = 0; i < byteCount; ++i) {
                    int index = i * 2;
                    int value = "".indexOf(chars[index]) << 4;
                    value |= "".indexOf(chars[index + 1]);
                    bytes[i] = (byte)value;
                }

                // Key derivation example: l = 112 gives 112 ^ 59 = 75, so each later byte is XORed
                // with the byte decoded just before it and with 75.
                int key = (byte)(l ^ 59);
                int first = bytes[0] ^ 76;
                bytes[0] = (byte)first;
                int previous = first;

                for(int i = 1; i < byteCount; ++i) {
                    byte current = bytes[i];
                    // previous holds the decoded value, not the raw one, so every byte depends on
                    // all the bytes before it and the loop has to run in order.
                    previous = (byte)(previous ^ current ^ key);
                    bytes[i] = (byte)previous;
                }

                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * A null binder gives null. A binder in the same process returns its local object
         * directly, so calls skip parceling. Any other binder is wrapped in a new Proxy.
         */
        public static RemoteTokenService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(decryptString("", 22));
                return iin != null && iin instanceof RemoteTokenService ? (RemoteTokenService)iin : new Stub.Proxy(obj);
            }
        }

        /**
         * Each call code checks the interface token written by the caller before reading
         * arguments, so a Parcel built for another interface throws instead of being misread.
         * 1598968902 is IBinder.INTERFACE_TRANSACTION, answered with the descriptor and no token
         * check; unknown codes go to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = decryptString("", 75);
            String _result;
            switch(code) {
            case 1:
                data.enforceInterface(descriptor);
                _result = this.getToken();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            case 2:
                data.enforceInterface(descriptor);
                // The read order must match the Proxy's write order: interface token first, then
                // the single string argument.
                String _arg0 = data.readString();
                _result = this.getToken(_arg0);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            case 3:
                data.enforceInterface(descriptor);
                _arg0 = data.readString();
                _result = this.decryptToken(_arg0);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            case 1598968902:
                reply.writeString(descriptor);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements RemoteTokenService {
            // Fallback used when the remote transaction is not handled
            public static RemoteTokenService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Uses the same two-pass scheme as Stub's version, with its own constants: the key
             * comes from l ^ 17 and the first byte is XORed with 48.
             */
            private static String decryptString(String s, int l) {
                try {
                    char[] chars = s.toCharArray();
                    int byteCount = s.length() / 2;
                    byte[] bytes = new byte[byteCount];

                    for(int i = 0; i < byteCount; ++i) {
                        int index = i * 2;
                        int value = "".indexOf(chars[index]) << 4;
                        value |= "".indexOf(chars[index + 1]);
                        bytes[i] = (byte)value;
                    }

                    int key = (byte)(l ^ 17);
                    int first = bytes[0] ^ 48;
                    bytes[0] = (byte)first;
                    int previous = first;

                    for(int i = 1; i < byteCount; ++i) {
                        byte current = bytes[i];
                        previous = (byte)(previous ^ current ^ key);
                        bytes[i] = (byte)previous;
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Code 1 carries only the interface token. The reply's exception marker is read before
             * the result, so a failure written by the remote side is rethrown here. Both Parcels
             * are recycled in finally on every path, including the fallback return.
             */
            public String getToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(decryptString("", 55));
                    if (!this.remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().getToken();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public String getToken(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(decryptString("", 125));
                    _data.writeString(pkg);
                    if (!this.remote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().getToken(pkg);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Follows the same protocol under code 3, with the branch inverted: the reply is read
             * when transact succeeds or no fallback exists, and only otherwise is the fallback
             * used. The Parcels are recycled before the fallback result is returned.
             */
            public String decryptToken(String token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(decryptString("", 119));
                    _data.writeString(token);
                    if (this.remote.transact(3, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = Stub.getDefaultImpl().decryptToken(token);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
