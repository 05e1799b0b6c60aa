/*
 * Describes a caller: whether it is a contact, a service or neither, the matching user, how to
 * treat the call, and a navigate flag.
 */
package net.evrivan.cobra.giraffe.results;

import com.google.gson.annotations.SerializedName;

import net.evrivan.cobra.giraffe.models.UserModel;

public class VoiceCallerIdResult extends AbstractGiraffeResult {
    public CallerIdType type;
    
    public UserModel user;
    
    public Treatment treatment;
    
    public boolean navigate;
    
    /**
     * Gson maps the lowercase JSON strings contact, service and none onto these constants.
     */
    public static enum CallerIdType {
        @SerializedName("contact")
        CONTACT, 
        
        @SerializedName("service")
        SERVICE, 
        
        @SerializedName("none")
        NONE
    }
    
    public static enum Treatment {
        @SerializedName("agent")
        AGENT,        
        
        @SerializedName("none")
        NONE
        
    }
}
