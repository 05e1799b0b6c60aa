/*
 * Result of the message inbox call, which holds received message models.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.ReceivedMessageModel;

public class MessageInboxResult extends AbstractGiraffeResult {
    public List<ReceivedMessageModel> messages;
}
