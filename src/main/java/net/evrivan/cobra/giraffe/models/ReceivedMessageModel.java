/*
 * Holds one received message: sender, timestamp, subject, body, attachments, calendar id and
 * status, plus a flag telling whether replies may be sent.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

import net.evrivan.cobra.giraffe.enums.MessageModelStatus;
import net.evrivan.cobra.gson.IJsonTarget;

import org.joda.time.DateTime;

public class ReceivedMessageModel implements IJsonTarget {
    public int id;
    public List<MediaModel> attachments;
    public UserModel from;
    public DateTime datetime;
    public String subject;
    public String text;
    public String calendar_uid;
    public boolean replies_allowed;
    public MessageModelStatus status;
}
