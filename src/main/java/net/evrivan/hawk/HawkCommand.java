/*
 * Carries a command string and a JSON text across Binder calls as a Parcelable. The map
 * constructor serializes its map through JsonUtil.Stringify once, at construction. The parcel form
 * is a version int (1), then cmd, then json, and the Parcel constructor must read them in exactly
 * that order.
 */
package net.evrivan.hawk;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Map;

import net.evrivan.cobra.JsonUtil;

public class HawkCommand implements Parcelable {
    private static final String LOGTAG = "HawkCommand";

    public static final Creator<HawkCommand> CREATOR = new Creator<HawkCommand>() {
        @Override
        public HawkCommand createFromParcel(Parcel in) {
            return new HawkCommand(in);
        }

        @Override
        public HawkCommand[] newArray(int size) {
            return new HawkCommand[size];
        }
    };
    private final String cmd;
    private final String json;

    /**
     * Rejects any parcel whose leading int is not 1 before reading the strings, so a layout
     * mismatch throws instead of misreading the fields.
     */
    protected HawkCommand(Parcel in) {
        int version = in.readInt();
        if (version != 1) {
            throw new RuntimeException("Invalid AidlResult version");
        }

        cmd = in.readString();
        json = in.readString();
    }

    public HawkCommand(String cmd, Map<String, String> json) {
        this.cmd = cmd;
        this.json = JsonUtil.Stringify(json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
        parcel.writeString(cmd);
        parcel.writeString(json);

        Log.d(LOGTAG, "writeToParcel: " + parcel);
    }

    public String getCmd() {
        return cmd;
    }

    public String getJson() {
        return json;
    }
}
