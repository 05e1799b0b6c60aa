/*
 * Result of device registration. It holds the partner, environment and minimum version, SIM
 * provider, plan and emergency strings, support contacts, demo buttons and a config map.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;
import java.util.Map;

import net.evrivan.cobra.giraffe.models.DemoButtonModel;
import net.evrivan.cobra.giraffe.models.PartnerModel;

public class DeviceRegisterResult extends AbstractGiraffeResult {
    public PartnerModel partner;
    public String env;
    public int min_version;

    public String sim_provider;

    public String paused_plan;
    public String emergency_push;
    public String emergency_shell;

    public String support_email;
    public String support_phone;
    public List<DemoButtonModel> demo_buttons;
    /**
     * Free-form string-to-string settings; callers must look up keys themselves and handle missing
     * ones.
     */
    public Map<String, String> config;


}
