/*
 * Keeps a binding to the Hawk AIDL service in another package and runs commands on it. The
 * constructor starts an asynchronous bind, and the connection callbacks set or clear the shared
 * service and isWaiting fields; a disconnect or dead binding triggers a rebind. Callers go through
 * invoke or the Builder, which call getService. getService returns the bound interface at once, or
 * checks that the service is installed, starts a bind and polls until it connects or three seconds
 * pass.
 */
package net.evrivan.cobra.hawk;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.evrivan.cobra.ThreadUtil;
import net.evrivan.cobra.aidl.AidlException;
import net.evrivan.hawk.HawkCommand;
import net.evrivan.hawk.IHawkService;

public class HawkServiceManager implements ServiceConnection {

  private static final String LOGTAG = "HawkServiceManager";
  private final Application app;
  private volatile IHawkService service;
  /**
   * True while a bind request is outstanding, so repeated calls before the callback arrives do not
   * issue a second bindService.
   */
  private volatile boolean isWaiting;

  private static final String HAWK_SERVICE_PACKAGE = "net.evrivan.eagle";
  private static final String HAWK_SERVICE_NAME = "net.evrivan.eagle.HawkService";
  private static final String HAWK_SERVICE_ACTION = "net.evrivan.service.HAWK";

  public HawkServiceManager(Application app) {
    this.app = app;
    this.initServiceAsync();
  }

  public int getEagleVersionCode() {
    try {
      return app.getPackageManager().getPackageInfo(HAWK_SERVICE_PACKAGE, 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // Returns -1 when the package is absent, so any installed version compares higher.
      return -1;
    }
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    Log.i(LOGTAG, "onServiceConnected(" + name + ", " + service + ")");
    this.service = IHawkService.Stub.asInterface(service);
    isWaiting = false;
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    Log.i(LOGTAG, "onServiceDisconnected(" + name + ")");
    service = null;
    isWaiting = false;
    // Rebinds at once; initServiceAsync returns early while a bind is still pending, so repeated
    // callbacks cause at most one new request.
    this.initServiceAsync();
  }

  @Override
  public void onBindingDied(ComponentName name) {
    Log.i(LOGTAG, "onBindingDied(" + name + ")");
    service = null;
    isWaiting = false;
    initServiceAsync();
  }

  /**
   * Synchronized so that two threads cannot both see isWaiting false and bind twice.
   */
  private synchronized void initServiceAsync() {
    if (service != null) return;
    if (isWaiting) return;

    Log.i(LOGTAG, "Initializing .. ");
    isWaiting = true;

    Intent i = new Intent();
    i.setAction(HAWK_SERVICE_ACTION);
    i.setPackage(HAWK_SERVICE_PACKAGE);
    // If bindService refuses, isWaiting is cleared so a later getService call can try again
    // instead of returning early forever.
    if (!app.bindService(i, this, Context.BIND_AUTO_CREATE)) {
      isWaiting = false;
    }
  }

  public boolean isServiceInstalled(String pkg, String cls) {
    try {
      PackageInfo info = app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SERVICES);
      if (null != info.services) {
        for (ServiceInfo si : info.services) {
          if (si.name.equals(cls)) return true;
        }
      }
    } catch (PackageManager.NameNotFoundException nnfe) {
    }
    return false;
  }

  /**
   * Throws HawkUnavailableException at once when the service class is not installed, so callers do
   * not wait three seconds for a bind that cannot succeed.
   */
  private IHawkService getService() throws HawkUnavailableException, HawkNotReadyException  {
    // Read the field once per check so a concurrent disconnect can't yield null
    IHawkService current = service;
    if (current != null) return current;

    if (!isServiceInstalled(HAWK_SERVICE_PACKAGE, HAWK_SERVICE_NAME)) {
      throw new HawkUnavailableException("Hawk is not installed");
    }

    this.initServiceAsync();

    final long t0 = SystemClock.elapsedRealtime();
    // Polls every 50 ms, so the timeout is checked about 60 times. SystemClock.elapsedRealtime is
    // used because it is not moved by wall-clock changes.
    final long timeoutMs = 3000;

    while ((current = service) == null) {
      long elapsedMs = SystemClock.elapsedRealtime() - t0;
      if (elapsedMs > timeoutMs) {
        throw new HawkNotReadyException("Hawk did not connect in time");
      }
      ThreadUtil.SleepSafe(50);
    }

    return current;
  }

  /**
   * Unlike getService, this starts no bind and throws nothing; on timeout it simply returns, so
   * callers must still check for a null service.
   */
  public void waitForService(long timeoutMs){
    long t0 = System.nanoTime();
    // Converts milliseconds to nanoseconds for System.nanoTime; for example, 2000 ms becomes
    // 2,000,000,000 ns.
    long timeoutNs = timeoutMs * 1000 * 1000;

    while(service == null){
      long elapsedNs = System.nanoTime() - t0;
      if(elapsedNs > timeoutNs){
        return;
      }

      ThreadUtil.SleepSafe(50);
    }
  }

  public Object invoke(String command, Map<String, String> params)
      throws RemoteException, AidlException, HawkUnavailableException, HawkNotReadyException  {
    // Wraps the name and parameters in a HawkCommand and returns the result object from the remote
    // execute call.
    return getService().execute(new HawkCommand(command, params)).getResult();
  }

  public Builder build(String cmd) {
    return new Builder(this, cmd);
  }

  /**
   * Collects parameters into one HashMap before invoke; a later param or params call with the same
   * key replaces the earlier value.
   */
  public static final class Builder {
    private final HawkServiceManager mgr;
    private final Map<String, String> params = new HashMap<>();
    private final String cmd;

    private Builder(HawkServiceManager mgr, String cmd) {
      this.mgr = mgr;
      this.cmd = cmd;
    }

    public Builder params(Map<String, String> params) {
      this.params.putAll(params);
      return this;
    }

    public Builder param(String key, String value) {
      this.params.put(key, value);
      return this;
    }

    public Object invoke() throws RemoteException, AidlException, HawkUnavailableException, HawkNotReadyException  {
      return mgr.invoke(cmd, params);
    }
  }

}
