/*
 * One event log entry: its time, an identifier type and id, a free-text description and string
 * metadata.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.Map;

import org.joda.time.DateTime;

public class SessionEventLogModel {
    public DateTime timestamp;
    public String identifier_type;
    public long identifier;
    public String description;
    public Map<String, String> metadata;
}
