/*
 * Defines a one-call Binder interface, execute(HawkCommand), which returns an AidlResult. On the
 * service side, asInterface returns the local Stub when caller and service share a process and
 * otherwise wraps the remote binder in Proxy. Stub.onTransact unmarshals the argument and calls
 * execute. Proxy writes the interface token and the command, sends TRANSACTION_execute, and reads
 * the reply in the mirrored order. Both directions go through _Parcel, which puts a 1/0 presence
 * flag before each object so that null arrives as null.
 */
package net.evrivan.hawk;

import net.evrivan.cobra.aidl.AidlResult;

public interface IHawkService extends android.os.IInterface
{
  String DESCRIPTOR = "net.evrivan.hawk.IHawkService";
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IHawkService
  {
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR so queryLocalInterface finds it when caller and
      // service share a process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an net.evrivan.hawk.IHawkService interface,
     * generating a proxy if needed.
     */
    public static IHawkService asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a Proxy.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IHawkService))) {
        return ((IHawkService)iin);
      }
      return new IHawkService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      // Only app-defined call codes carry an interface token. System codes such as
      // INTERFACE_TRANSACTION arrive without one, so checking them would fail.
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
      }
      switch (code)
      {
        case TRANSACTION_execute:
        {
          HawkCommand _arg0;
          _arg0 = _Parcel.readTypedObject(data, HawkCommand.CREATOR);
          AidlResult _result = this.execute(_arg0);
          // The no-exception marker must come before the result because Proxy calls readException
          // before it reads the object.
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements IHawkService
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public AidlResult execute(HawkCommand cmd) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        AidlResult _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, cmd, 0);
          mRemote.transact(Stub.TRANSACTION_execute, _data, _reply, 0);
          // Rethrows any exception the service side wrote into the reply, before the result is
          // read.
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, AidlResult.CREATOR);
        }
        finally {
          // Both parcels go back to the pool even when transact or unmarshalling throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    /**
     * Stub and Proxy must agree on this code; any other code falls through to Binder's default
     * onTransact handling.
     */
    static final int TRANSACTION_execute = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public AidlResult execute(HawkCommand cmd) throws android.os.RemoteException;

  /**
   * No-op implementation: every call returns null.
   */
  public static class Default implements IHawkService
  {
    @Override public AidlResult execute(HawkCommand cmd) throws android.os.RemoteException
    {
      return null;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  class _Parcel {
    private static <T extends android.os.Parcelable> void writeTypedObject(
            android.os.Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }

    private static <T> T readTypedObject(
            android.os.Parcel parcel, android.os.Parcelable.Creator<T> c) {
      // Any nonzero flag counts as present; a flag of 0 returns null without calling the creator.
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }
  }}
