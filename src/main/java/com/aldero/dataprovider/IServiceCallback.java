/*
 * Declares a callback interface whose six methods are delivered across processes as one-way Binder
 * transactions, together with the Stub that receives them and the Proxy that sends them. A sender
 * passes a remote IBinder to asInterface and gets a Proxy. Each Proxy method writes the interface
 * token and its arguments into a Parcel and transacts with a fixed code. On the receiving side,
 * onTransact maps that code back to a method, checks the token and reads the arguments in the same
 * order before calling the concrete subclass. Because every call is one-way, no reply or exception
 * travels back to the sender.
 */
package com.aldero.dataprovider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceCallback extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IServiceCallback {
        /**
         * Token written first into every outgoing parcel and checked on arrival by
         * enforceInterface. It is also the key under which attachInterface registers this object
         * for local lookups.
         */
        private static final String DESCRIPTOR = "com.aldero.dataprovider.IServiceCallback";
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object lets queryLocalInterface on the same binder return it
            // directly, so callers in the same process skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.aldero.dataprovider.IServiceCallback interface,
         * generating a proxy if needed.
         */
        public static IServiceCallback asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy wrapping nothing.
            if ((obj == null)) {
                return null;
            }
            // Succeeds only when the binder is a Stub living in this process. In that case the
            // object itself is returned and calls become plain method calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IServiceCallback))) {
                return ((IServiceCallback) iin);
            }
            // The binder belongs to another process, so calls must be marshalled through transact.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query by writing the token into the reply
                // parcel.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_pushKeyEvent: {
                    // Throws SecurityException when the parcel's leading token is not this
                    // descriptor, so parcels meant for another interface are rejected before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy.pushKeyEvent wrote them: keyState
                    // first, then keyCode. Swapping either side silently swaps the values.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.pushKeyEvent(_arg0, _arg1);
                    // Returning true marks the code as handled. Nothing is written to reply
                    // because the sender passed none.
                    return true;
                }
                case TRANSACTION_pushTouchEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    this.pushTouchEvent(_arg0, _arg1, _arg2,_arg3);
                    return true;
                }
                case TRANSACTION_pushLogicSwitchEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.pushLogicSwitchEvent(_arg0);
                    return true;
                }
                case TRANSACTION_pushProblem: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.pushProblem(_arg0);
                    return true;
                }
                case TRANSACTION_pushPermission: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, so 1 becomes true and 0 becomes false; any
                    // other nonzero value also reads as true.
                    boolean _arg0 = (0 != data.readInt());
                    this.pushPermission(_arg0);
                    return true;
                }
                case TRANSACTION_pushString: {
                    data.enforceInterface(DESCRIPTOR);
                    // Yields null when the sender wrote a null string, so implementations of
                    // pushString must accept null.
                    String _arg0 = data.readString();
                    this.pushString(_arg0);
                    return true;
                }
            }
            // Codes not listed above go to Binder's default handling, which returns false for
            // codes it does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order, from pushKeyEvent
         * at offset 0 to pushString at offset 5. Sender and receiver must agree on every offset.
         */
        static final int TRANSACTION_pushKeyEvent = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_pushTouchEvent = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_pushLogicSwitchEvent = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_pushProblem = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_pushPermission = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_pushString = (IBinder.FIRST_CALL_TRANSACTION + 5);

        /**
         * Proxy implementation of service interface.
         */
        private static class Proxy implements IServiceCallback {
            /**
             * Binder of the receiving process; every transaction is sent through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override public void pushKeyEvent(int keyState_, int keyCode_) throws RemoteException {
                // Obtained from the Parcel pool; the finally block returns it even when transact
                // throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyState_);
                    _data.writeInt(keyCode_);
                    // FLAG_ONEWAY with a null reply parcel makes transact return without waiting
                    // for the receiver to run the method.
                    mRemote.transact(Stub.TRANSACTION_pushKeyEvent, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override public void pushTouchEvent(int eventType_, int value1_, int value2_,int value3_) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(eventType_);
                    _data.writeInt(value1_);
                    _data.writeInt(value2_);
                    _data.writeInt(value3_);
                    mRemote.transact(Stub.TRANSACTION_pushTouchEvent, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override public void pushLogicSwitchEvent(int switchValue_) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(switchValue_);
                    mRemote.transact(Stub.TRANSACTION_pushLogicSwitchEvent, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override public void pushProblem(int errorCode_) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode_);
                    mRemote.transact(Stub.TRANSACTION_pushProblem, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override public void pushPermission(boolean hasPermission) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes the boolean as 1 or 0 to match the int read in onTransact.
                    _data.writeInt(hasPermission?1:0);
                    mRemote.transact(Stub.TRANSACTION_pushPermission, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override public void pushString(String string) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(string);
                    mRemote.transact(Stub.TRANSACTION_pushString, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Called by the remote service on the client.
     */
    void pushKeyEvent(int keyState_, int keyCode_) throws RemoteException;

    /**
     * Called by the remote service on the client.
     */
    void pushTouchEvent(int eventType_, int value1_, int value2_,int value3_) throws RemoteException;

    /**
     * Called by the remote service on the client.
     */
    void pushLogicSwitchEvent(int switchValue_) throws RemoteException;

    /**
     * Called by the remote service on the client.
     */
    void pushProblem(int errorCode_) throws RemoteException;


    /**
     * Called by the remote service on the client.
     */
    void pushPermission(boolean hasPermission) throws RemoteException;


    /**
     * Sent with transaction code FIRST_CALL_TRANSACTION + 5, and the string may arrive as null.
     */
    void pushString(String string) throws RemoteException;
}
