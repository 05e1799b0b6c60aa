/*
 * Plain data holder for a button's title, icon key and top and bottom colors.
 */
package net.evrivan.cobra.models;

import net.evrivan.cobra.giraffe.models.MediaModelKey;

public class ButtonSpec
{
	public String color_bottom;
	public String color_top;
	public MediaModelKey icon;
	public String title;
}
