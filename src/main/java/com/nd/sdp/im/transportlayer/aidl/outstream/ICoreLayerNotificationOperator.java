package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the IM transport service tells the app.
 */
public interface ICoreLayerNotificationOperator extends IInterface {
    void onConnectionStatusChanged(int status) throws RemoteException;

    void onNeedRestartIM() throws RemoteException;

    void onDetectBeKilled(boolean beKilled) throws RemoteException;

    void onExceptionHappened(String errorMsg, TStackTraceElement[] details) throws RemoteException;

    void onOneMessageArrived(SDPArriveMessage message) throws RemoteException;

    /** The service side: calls arrive by transaction code, arguments as one array of values. */
    abstract class Stub extends Binder implements ICoreLayerNotificationOperator {
        private static final String DESCRIPTOR = "com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICoreLayerNotificationOperator asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICoreLayerNotificationOperator ? (ICoreLayerNotificationOperator) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 4) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            Object[] a = data.readArray(getClass().getClassLoader());
            Object result = null;
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0:
                    onConnectionStatusChanged((Integer) a[0]);
                    break;
                case 1:
                    onNeedRestartIM();
                    break;
                case 2:
                    onDetectBeKilled((Boolean) a[0]);
                    break;
                case 3:
                    onExceptionHappened((String) a[0], a[1] == null ? null
                            : java.util.Arrays.copyOf((Object[]) a[1], ((Object[]) a[1]).length, TStackTraceElement[].class));
                    break;
                case 4:
                    onOneMessageArrived((SDPArriveMessage) a[0]);
                    break;
                default:
                    break;
            }
            reply.writeNoException();
            reply.writeValue(result);
            return true;
        }

        private static final class Proxy implements ICoreLayerNotificationOperator {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Object call(int index, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeArray(args);
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    reply.readException();
                    return reply.readValue(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onConnectionStatusChanged(int status) throws RemoteException {
                call(0, status);
            }

            @Override
            public void onNeedRestartIM() throws RemoteException {
                call(1);
            }

            @Override
            public void onDetectBeKilled(boolean beKilled) throws RemoteException {
                call(2, beKilled);
            }

            @Override
            public void onExceptionHappened(String errorMsg, TStackTraceElement[] details) throws RemoteException {
                call(3, errorMsg, details);
            }

            @Override
            public void onOneMessageArrived(SDPArriveMessage message) throws RemoteException {
                call(4, message);
            }
        }
    }
}
