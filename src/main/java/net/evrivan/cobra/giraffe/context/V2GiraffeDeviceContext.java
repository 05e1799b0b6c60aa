/*
 * Older device context that signs sessions in the version 2 format and computes a new string on
 * each getSession call. Unlike the version 4 context it has no session key, leaves the client name
 * out of the signed data, and places the signature before the timestamp.
 */
package net.evrivan.cobra.giraffe.context;

import net.evrivan.cobra.CobraUtil;
import net.evrivan.cobra.helpers.CryptoHelper;

import okhttp3.OkHttpClient;

@Deprecated
public class V2GiraffeDeviceContext extends GiraffeBaseContext {

  private final String mClient;
  private final String mDeviceId;
  private final String mClientSecret;
  private final String mVersion;

  public V2GiraffeDeviceContext(
          String client,
          String version,
          String clientSecret,
          String deviceId) {
    super(CobraUtil.GetDefaultHttpClient());
    this.mClient = client;
    this.mVersion = version;
    this.mClientSecret = clientSecret;
    this.mDeviceId = deviceId;
  }

  /**
   * Overrides the stored client: each call asks CobraUtil for the default client instead of
   * returning the one passed to the base constructor.
   */
  public OkHttpClient getHttpClient() { return CobraUtil.GetDefaultHttpClient(); }

  public String getSession() {
    // Version 2 session string:
    // #d2_<client>_<deviceId>_<signature>_<timestamp>
    // The signature is a SHA1 over a fixed prefix, the device id, the client secret and the timestamp.
    final String timestamp = Long.toString(System.currentTimeMillis() / 1000);
    String data = "examplevendor" + mDeviceId + mClientSecret + timestamp;
    String signature = CryptoHelper.SHA1(data);
    String sessionString = "#d2_" + mClient + "_" + mDeviceId + "_" + signature + "_" + timestamp;
    return sessionString;
  }

  public String getClient() { return mClient; }

  public String getUserAgent() { return mClient + "/" + mVersion; }

  public boolean hasSession() { return true; }
}
