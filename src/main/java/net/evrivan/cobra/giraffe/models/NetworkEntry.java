/*
 * Holds one network's SSID, password, NetworkSecurity, frequency and BSSID.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.giraffe.enums.NetworkSecurity;

// Dump with 'dumpsys wifi'

public class NetworkEntry {
    public String ssid;
    public String password;
    public NetworkSecurity security;
    public int frequency;
    public String bssid;
}
