/*
 * Adds what Giraffe calls need to the HTTP context: the API base URL, the session and client
 * strings, and two error-throwing switches.
 */
package net.evrivan.cobra.giraffe.context;

import net.evrivan.cobra.http.HttpContext;

public interface GiraffeContext extends HttpContext {
  public String getBaseUrl();
  public boolean hasSession();
  public String getSession();
  public String getClient();

  public boolean shouldThrowNon1000();
  public boolean shouldThrowWarnings();
}
