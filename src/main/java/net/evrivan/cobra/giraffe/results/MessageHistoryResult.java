/*
 * Result of the message history call, which holds received message models.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.ReceivedMessageModel;

public class MessageHistoryResult extends AbstractGiraffeResult {
    public List<ReceivedMessageModel> messages;
}
