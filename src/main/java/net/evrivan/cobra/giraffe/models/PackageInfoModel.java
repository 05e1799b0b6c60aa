/*
 * Maps the JSON keys package, version and media_key to fields; package needs @SerializedName
 * because it is a Java keyword.
 */
package net.evrivan.cobra.giraffe.models;

import com.google.gson.annotations.SerializedName;

public class PackageInfoModel {

    @SerializedName("package")
    public String package_name;

    @SerializedName("version")
    public String version;

    @SerializedName("media_key")
    public String media_key;

}
