/*
 * Holds one network's SSID, password and NetworkSecurity kind.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.giraffe.enums.NetworkSecurity;

public class BSSIDModel {

    public String ssid;
    public String password;
    public NetworkSecurity security;
}
