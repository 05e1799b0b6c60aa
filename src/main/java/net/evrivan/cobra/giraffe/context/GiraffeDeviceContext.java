/*
 * Identifies requests as a device: it keeps a client name, version, client secret and device id,
 * and builds a fresh signed session string on every getSession call. hasSession is always true
 * because the session needs no prior setup.
 */
package net.evrivan.cobra.giraffe.context;

import net.evrivan.cobra.CobraUtil;
import net.evrivan.cobra.helpers.CryptoHelper;

import okhttp3.OkHttpClient;

public class GiraffeDeviceContext extends GiraffeBaseContext {

  private final String mClient;
  private final String mDeviceId;
  private final String mClientSecret;
  private final String mVersion;

  public GiraffeDeviceContext(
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
	 * Same as the first constructor, but uses the given HTTP client instead of the default one.
	 */
	public GiraffeDeviceContext(
					String client,
					String version,
					String clientSecret,
					String deviceId,
					OkHttpClient httpClient) {
		super(httpClient);
		this.mClient = client;
		this.mVersion = version;
		this.mClientSecret = clientSecret;
		this.mDeviceId = deviceId;
	}

  public String getSession() {
    // Version 4 session string:
    // #d4_<client>_<deviceId>_<timestamp>_<sessionKey>_<signature>
    // The signature is a SHA1 over a fixed prefix, the session fields and the client secret.
    final String timestamp = Long.toString(System.currentTimeMillis() / 1000);
    // The session key is derived from the timestamp alone, so two calls within the same second
    // give the same key and signature.
    final String sessionKey = CryptoHelper.MD5(timestamp);
    // The timestamp is in whole seconds, so currentTimeMillis 5999 gives "5". The secret goes into
    // the signed data only, never into the returned string.
    String data = "examplevendor_k4" + timestamp + mDeviceId + mClient + sessionKey + mClientSecret;
    String signature = CryptoHelper.SHA1(data);
    String sessionString = "#d4_" + mClient + "_" + mDeviceId + "_" + timestamp + "_" + sessionKey + "_" + signature;
    return sessionString;
  }

  public String getClient() { return mClient; }

  public String getDeviceIdentifier() { return mDeviceId; }

  public String getUserAgent() { return mClient + "/" + mVersion; }

  public boolean hasSession() { return true; }
}
