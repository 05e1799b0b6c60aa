/*
 * Records one position fix: timestamp, provider name, coordinates, altitude, speed and bearing.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class DeviceLocationSample {
    public DateTime timestamp;
    public String provider;     // 'gps', 'network'
    public double latitude;
    public double longitude;
    public float speed;
    public float bearing;
    public double altitude;
}
