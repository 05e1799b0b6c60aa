/*
 * One usage log entry spanning a start and an end time; unlike the click and event logs, its
 * identifier is an int.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.Map;

import org.joda.time.DateTime;

public class SessionUsageLogModel {
    public DateTime start;
    public DateTime end;
    public String identifier_type;
    public int identifier;
    public String event;
    public Map<String, String> metadata;
}
