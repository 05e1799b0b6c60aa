/*
 * Usage summary for one user: current and past totals, per-day click counts and the top apps.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

public class UsageModel {
    public long user_id;
    public int total_current_usage;
    public int total_past_usage;

    public List<UsageDayModel> daily_usage;
    public List<UsageAppModel> top_apps;

}
