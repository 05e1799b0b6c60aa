/*
 * Snapshots Wi-Fi state at a timestamp: BSSID, SSID and whether it is hidden, frequency, link
 * speed, addresses, rssi and state strings.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class DeviceWifiStateLogModel {

    public DateTime timestamp;

    public String bssid;
    public int frequency;
    public int link_speed;
    public String ip_address;
    public String mac_address;
    public String ssid;
    public boolean ssid_hidden;
    public int rssi;
    public String state;
    public String supplicant_state;
}
