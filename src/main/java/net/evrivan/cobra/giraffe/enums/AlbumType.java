package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Album kinds mapped by Gson to lowercase JSON names; ANY is one value among the seven.
 */
public enum AlbumType {
  @SerializedName("any") ANY,
  @SerializedName("personal") PERSONAL,
  @SerializedName("curated") CURATED,
  @SerializedName("upload") UPLOAD,
  @SerializedName("primary") PRIMARY,
  @SerializedName("favorites") FAVORITES,
  @SerializedName("system") SYSTEM
}
