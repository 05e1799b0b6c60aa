/*
 * Holds the HTTP client, base URL and error-throwing switches shared by every Giraffe context,
 * leaving session and client identity to subclasses. The three throw switches start true and are
 * read and set through same-named overloads.
 */
package net.evrivan.cobra.giraffe.context;

import okhttp3.OkHttpClient;

/**
 * This class sets up basic configuration information for interacting
 * with the Giraffe REST API.
 */
public abstract class GiraffeBaseContext implements GiraffeContext {

  private final OkHttpClient httpClient;
  private String baseUrl = "https://api.service.example";
  private String testUrl = "https://test.service.example";
  private boolean shouldThrowHttpErrors = true;
  private boolean shouldThrowNon1000 = true;
  private boolean shouldThrowWarnings = true;

  protected GiraffeBaseContext(OkHttpClient httpClient) {
    this.httpClient = httpClient;
  }

  /**
   * Static, so setting it switches every context at once; while true, getBaseUrl returns the test
   * URL and ignores any value given to setBaseUrl.
   */
  public static boolean isTesting = false;

  public OkHttpClient getHttpClient() { return httpClient; }

  public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
  public String getBaseUrl() { return isTesting ? testUrl : baseUrl; }

  public boolean shouldThrowHttpErrors() { return shouldThrowHttpErrors; }
  public void shouldThrowHttpErrors(boolean enabled) { this.shouldThrowHttpErrors = enabled; }

  public boolean shouldThrowNon1000() { return shouldThrowNon1000; }
  public void shouldThrowNon1000(boolean e) { this.shouldThrowNon1000 = e; }

  public boolean shouldThrowWarnings() { return shouldThrowWarnings; }
  public void shouldThrowWarnings(boolean e) { this.shouldThrowWarnings = e; }

  /**
   * Returns true for every status code except 400, so 404 gives true and 400 gives false.
   */
  public boolean shouldThrowOnHttp(int code) { return code != 400; }
}
