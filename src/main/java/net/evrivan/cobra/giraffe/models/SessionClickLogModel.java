/*
 * One click log entry: when it happened, which kind of identifier and which id, the event name and
 * string metadata.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.Map;

import org.joda.time.DateTime;

public class SessionClickLogModel {
    public DateTime timestamp;
    public String identifier_type;
    public long identifier;
    public String event;
    public Map<String, String> metadata;
}
