/*
 * A File that also carries a MIME type string; the one-argument constructor leaves the type null.
 */
package net.evrivan.cobra.models;

import java.io.File;

public class MimeFile extends File
{
	private static final long serialVersionUID = -7678473525203562145L;
	private String mimeType;

	public MimeFile(String filePath)
	{
		super(filePath);
	}

	public MimeFile(String filePath, String mimeType)
	{
		super(filePath);
		this.mimeType = mimeType;
	}

	public String getMimeType()
	{
		return this.mimeType;
	}
}
