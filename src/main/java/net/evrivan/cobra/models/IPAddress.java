/*
 * Wraps an IPv4 address packed into an int and renders it in dotted form.
 */
package net.evrivan.cobra.models;

public class IPAddress
{
	public final Integer value;

	public IPAddress(Integer value)
	{
		this.value = value;
	}

	public String asString()
	{
		if(value == null)
		{ return null; }
		return((value >> 0) & 0xFF)
					   + "."
					   + ((value >> 8) & 0xFF)
					   + "."
					   + ((value >> 16) & 0xFF)
					   + "."
					   + ((value >> 24) & 0xFF);
	}
}
