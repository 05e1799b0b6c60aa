/*
 * Holds the activation code and phones, the provisioning mode and whether a user is already
 * assigned.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.Map;

import net.evrivan.cobra.giraffe.enums.ProvisionMode;

public class RetailCheckResult extends AbstractGiraffeResult {
    public String activation_code;
    public String activation_phone;
    public Map<String,String> activation_phones;
    public ProvisionMode provision_mode;
    public boolean user_assigned;
}
