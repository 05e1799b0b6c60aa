/*
 * Carries a user session token that is set after construction. Until setSession is given a
 * non-empty token, hasSession is false, and getSession returns null or the empty string.
 */
package net.evrivan.cobra.giraffe.context;

import net.evrivan.cobra.CobraUtil;

import okhttp3.OkHttpClient;

public class GiraffeUserContext extends GiraffeBaseContext {

  private String sessionToken = null;
  private final String mClient;
  private final String mVersion;

  public GiraffeUserContext(String client, String version) {
    super(CobraUtil.GetDefaultHttpClient());
    this.mClient = client;
    this.mVersion = version;
  }

	public GiraffeUserContext(String client, String version, OkHttpClient httpClient) {
		super(httpClient);
		this.mClient = client;
		this.mVersion = version;
	}

  public void setSession(String token) { sessionToken = token; }
  public String getSession() { return sessionToken; }
  /**
   * Null and empty both count as no session, so setSession("") has the same effect as clearing it.
   */
  public boolean hasSession() {
    return sessionToken != null && !sessionToken.isEmpty();
  }

  public String getClient() { return mClient; }

  public String getUserAgent() { return mClient + "/" + mVersion; }
}
