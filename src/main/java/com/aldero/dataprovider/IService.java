/*
 * Defines the binder contract between the client and the data provider service, covering both ends
 * of the wire. Stub.asInterface gives callers one of two things: the local service object, when
 * the binder lives in this process, or a Proxy. The Proxy packs each call into a Parcel headed by
 * the interface token, sends it under a fixed transaction code and reads the reply. On the service
 * side, Stub.onTransact switches on that code, checks the token, calls the matching abstract
 * method and writes the reply. A Parcel carries no field names, so Proxy and Stub must agree on
 * the codes and on the exact order and encoding of every value.
 */
package com.aldero.dataprovider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface of the data provider service that the client binds to. Every call is two-way: the
 * client waits for the service, and a failure in the service comes back as an exception.
 */
public interface IService extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IService {
        /**
         * Used both as the token every Proxy writes and as the key attachInterface registers.
         * enforceInterface throws SecurityException when the token differs, so changing it on one
         * side only makes every call fail.
         */
        private static final String DESCRIPTOR = "com.aldero.dataprovider.IService";
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it and skip marshalling for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.aldero.dataprovider.IService interface,
         * generating a proxy if needed.
         */
        public static IService asInterface(IBinder obj) {
            // A null binder, e.g. before any service is bound, gives a null interface, so callers
            // must check the result.
            if ((obj == null)) {
                return null;
            }
            // On a local hit, calls run directly on the caller's thread with no Parcel. Otherwise
            // the binder is remote and every call goes through Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IService))) {
                return ((IService) iin);
            }
            // A new Proxy is made on each call here. It holds only the binder, so several proxies
            // for one binder behave alike.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so it returns itself; Proxy instead returns the
            // remote binder it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case reads the arguments in the order the proxy writes them, then writes no
            // exception and the result.
            switch (code) {
                // Answers a descriptor query with no token check; this is what serves
                // getInterfaceDescriptor on the remote binder.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_hasPermission: {
                    // The token is read and checked first, so a parcel meant for another interface
                    // is rejected before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.hasPermission();
                    reply.writeNoException();
                    // Booleans travel as int 1 or 0, and the proxy side counts any non-zero value
                    // as true.
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_getQuaternion: {
                    data.enforceInterface(DESCRIPTOR);
                    Quaternion _result = this.getQuaternion();
                    reply.writeNoException();
                    // A leading 1 or 0 marks whether a Quaternion follows, so a null result
                    // survives the trip. Proxy.getQuaternion reads this flag before calling
                    // CREATOR.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setApplicationID: {
                    data.enforceInterface(DESCRIPTOR);
                    // The application ID may be null: Parcel carries a null string, and readString
                    // gives null back.
                    String _arg0 = data.readString();
                    this.setApplicationID(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getvS: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getvS();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getvA: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getvA();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getaID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getaID();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getpID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getpID();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSig: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getSig();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_updateKey: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read in the order vA, then kA. Both are strings, so swapping the order on
                    // one side would silently swap the values with no error.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _result = this.updateKey(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_saveCfgFile: {
                    data.enforceInterface(DESCRIPTOR);
                    // The aID comes first, then the digest, in the order Proxy.saveCfgFile writes
                    // them.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _result = this.saveCfgFile(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_getAllAIDs: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] _result = this.getAllAIDs();
                    reply.writeNoException();
                    // Writes the length, then each element. A null array goes as length -1, which
                    // createStringArray on the proxy side turns back into null.
                    reply.writeStringArray(_result);
                    return true;
                }
                case TRANSACTION_permissionObtain: {
                    data.enforceInterface(DESCRIPTOR);
                    // The md5 string reaches permissionObtain unchanged, and only its boolean
                    // verdict goes back.
                    String _arg0 = data.readString();
                    boolean _result = this.permissionObtain(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_getIcNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getIcNumber();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPlatformSerial: {
                    data.enforceInterface(DESCRIPTOR);
                    // Ints are written raw, with no presence flag, because an int result cannot be
                    // null.
                    int _result = this.getPlatformSerial();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPlatformBatch: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getPlatformBatch();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getSoftwareVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getSoftwareVersion();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getDeviceConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getDeviceConfig();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // The key is the only argument, and the value found goes back as a single string.
                case TRANSACTION_getData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getData(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setAuthInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray gives a fresh array, or null when the proxy wrote a null
                    // array.
                    byte[] _arg0 = data.createByteArray();
                    this.setAuthInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isUsbConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isUsbConnected();
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a binder and is wrapped by
                    // IServiceCallback.Stub.asInterface. From another process, the wrapper may be
                    // a different object on register and on unregister, so the two calls can only
                    // be matched through the binder that asBinder() returns.
                    IServiceCallback _arg0 = IServiceCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    IServiceCallback _arg0 = IServiceCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Takes no arguments and returns nothing, yet the reply still carries the
                // exception header that Proxy.attachedReset reads.
                case TRANSACTION_attachedReset: {
                    data.enforceInterface(DESCRIPTOR);
                    this.attachedReset();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes this switch does not handle go to Binder.onTransact. That includes system
            // codes such as dump requests; Binder.onTransact returns false for codes it does not
            // handle either.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes are numbered by position from FIRST_CALL_TRANSACTION, which is 1, so hasPermission
         * is 1 and updateKey is 9. Inserting or reordering an entry shifts every later code, and a
         * client and service built from different orders would run the wrong method.
         */
        static final int TRANSACTION_hasPermission = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getQuaternion = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setApplicationID = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getvS = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getvA = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getaID = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getpID = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getSig = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_updateKey = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_saveCfgFile = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getAllAIDs = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_permissionObtain = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getIcNumber = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_getPlatformSerial = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_getPlatformBatch = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getSoftwareVersion = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getDeviceConfig = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_getData = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_setAuthInfo = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_isUsbConnected = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 21);
        /**
         * attachedReset holds the last code, 23, so a method added after it leaves all earlier
         * codes unchanged.
         */
        static final int TRANSACTION_attachedReset = (IBinder.FIRST_CALL_TRANSACTION + 22);

        /**
         * Proxy implementation of service interface.
         */
        private static class Proxy implements IService {
            /**
             * The service's binder, set once in the constructor. Every call transacts through it,
             * and asBinder returns it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Answered from the local constant, without a transaction.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override public boolean hasPermission() throws RemoteException {
                // Both parcels come from a shared pool, and the finally block returns them even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this call block until the service's onTransact has filled the
                    // reply.
                    mRemote.transact(Stub.TRANSACTION_hasPermission, _data, _reply, 0);
                    // The reply starts with the exception header, so readException must come
                    // before the result. It rethrows what the service wrote, and the
                    // writeNoException written on success lets it pass.
                    _reply.readException();
                    // Any non-zero int reads as true, matching the 1 or 0 the stub writes.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public Quaternion getQuaternion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Quaternion _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getQuaternion, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        // CREATOR reads the quaternion's fields in the order its writeToParcel
                        // wrote them. The flag above ensures it is only called when a quaternion
                        // was sent.
                        _result = Quaternion.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public void setApplicationID(String aID_) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null aID_ is allowed and arrives as null at the stub.
                    _data.writeString(aID_);
                    mRemote.transact(Stub.TRANSACTION_setApplicationID, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public String getvS() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getvS, _data, _reply, 0);
                    _reply.readException();
                    // readString gives null when the service returned null, so callers of getvS
                    // must allow for it.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public String getvA() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getvA, _data, _reply, 0);
                    _reply.readException();
                    // Every string getter carries its result this way, so a change to how one is
                    // written must be matched in both onTransact and the proxy.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public String getaID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getaID, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public String getpID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getpID, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public String getSig() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSig, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public boolean updateKey(String vA_, String kA_) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as vA_, then kA_, the order the stub reads them. Both are strings, so
                    // the compiler cannot catch a swap.
                    _data.writeString(vA_);
                    _data.writeString(kA_);
                    mRemote.transact(Stub.TRANSACTION_updateKey, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public boolean saveCfgFile(String aID_, String digest_) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(aID_);
                    // digest_ follows aID_, matching the two readString calls in the saveCfgFile
                    // case.
                    _data.writeString(digest_);
                    mRemote.transact(Stub.TRANSACTION_saveCfgFile, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public String[] getAllAIDs() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAllAIDs, _data, _reply, 0);
                    _reply.readException();
                    // Gives null when the service returned a null array, and an empty array when
                    // it returned an empty one.
                    _result = _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public boolean permissionObtain(String md5_) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // md5_ is sent as is, and the service's verdict comes back as the boolean read
                    // below.
                    _data.writeString(md5_);
                    mRemote.transact(Stub.TRANSACTION_permissionObtain, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public String getIcNumber() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getIcNumber, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public int getPlatformSerial() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPlatformSerial, _data, _reply, 0);
                    _reply.readException();
                    // The int arrives exactly as the service returned it, with no range check on
                    // either side.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public int getPlatformBatch() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPlatformBatch, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public int getSoftwareVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSoftwareVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public String getDeviceConfig() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDeviceConfig, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public String getData(String key_) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key_);
                    mRemote.transact(Stub.TRANSACTION_getData, _data, _reply, 0);
                    _reply.readException();
                    // Returns whatever string the service gives for the key; null passes through
                    // as null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public void setAuthInfo(byte[] authInfo_) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null authInfo_ is sent as length -1 and reaches the service as null
                    // through createByteArray.
                    _data.writeByteArray(authInfo_);
                    mRemote.transact(Stub.TRANSACTION_setAuthInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public boolean isUsbConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isUsbConnected, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public void registerCallback(IServiceCallback callback_) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder. Otherwise the callback's own
                    // binder is sent, and through it the service can call back into this process.
                    _data.writeStrongBinder(((((callback_)!=null))?((callback_).asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void unregisterCallback(IServiceCallback callback_) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((callback_)!=null))?((callback_).asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void attachedReset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Carries nothing but the token, yet still waits for the reply and its
                    // exception header.
                    mRemote.transact(Stub.TRANSACTION_attachedReset, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Each method can throw RemoteException when the transaction itself fails, such as when the
     * service process has died. Other exceptions the service reports are rethrown by readException
     * in the proxy.
     */
    boolean hasPermission() throws RemoteException;
    Quaternion getQuaternion() throws RemoteException;
    void setApplicationID(String aID_) throws RemoteException;
    String getvS() throws RemoteException;
    String getvA() throws RemoteException;
    String getaID() throws RemoteException;
    String getpID() throws RemoteException;
    String getSig() throws RemoteException;
    boolean updateKey(String vA_, String kA_) throws RemoteException;
    boolean saveCfgFile(String aID_, String digest_) throws RemoteException;
    String[] getAllAIDs() throws RemoteException;
    boolean permissionObtain(String md5_) throws RemoteException;
    String getIcNumber() throws RemoteException;
    int getPlatformSerial() throws RemoteException;
    int getPlatformBatch() throws RemoteException;
    int getSoftwareVersion() throws RemoteException;
    String getDeviceConfig() throws RemoteException;
    String getData(String key_) throws RemoteException;
    void setAuthInfo(byte[] authInfo_) throws RemoteException;
    boolean isUsbConnected() throws RemoteException;
    void registerCallback(IServiceCallback callback_) throws RemoteException;
    void unregisterCallback(IServiceCallback callback_) throws RemoteException;
    void attachedReset() throws RemoteException;
}
