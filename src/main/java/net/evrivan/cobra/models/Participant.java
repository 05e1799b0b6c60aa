/*
 * Data holder for one participant's names, identity, status and media fields, plus a full-name
 * helper.
 */
package net.evrivan.cobra.models;

public class Participant
{
	public String client;
	public String firstname;
	public String id_public;
	public String lastname;
	public String media_key;
	public String media_url;
	public Boolean pinned;
	public String status;
	public String twilio_identity;

	public String getFullName()
	{
		// Returns null only when both id_public and firstname are null; otherwise a null part
		// prints as "null".
		if(this.id_public == null && this.firstname == null)
		{
			return null;
		}
		return String.format("%s %s", this.firstname, this.lastname);
	}
}
