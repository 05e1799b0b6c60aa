/*
 * Result of the account status call: the AccountStatus enum plus four flags about how the account
 * can log in and whether it is registered or invited.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.enums.AccountStatus;

/**
 * Result for the account status call.
 */
    @SuppressWarnings("unused")
    public class AccountStatusResult extends AbstractGiraffeResult {

    /**
     * @see net.evrivan.cobra.giraffe.enums.AccountStatus
     */
    public AccountStatus status;
    public boolean link_only;
    public boolean password_only;
    public boolean registered;
    public boolean invited;


}
