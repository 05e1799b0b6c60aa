package net.evrivan.cobra.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer of IHawkService.execute: either a result value or the service's error message.
 */
public class AidlResult implements Parcelable {

    public static final Creator<AidlResult> CREATOR = new Creator<AidlResult>() {
        @Override
        public AidlResult createFromParcel(Parcel in) {
            return new AidlResult(in);
        }

        @Override
        public AidlResult[] newArray(int size) {
            return new AidlResult[size];
        }
    };
    private final String error;
    private final Object result;

    /**
     * Reads fields in the order writeToParcel writes them: a version int, then error, then result.
     * Any version other than 1 throws, so both sides must agree on the layout.
     */
    protected AidlResult(Parcel in) {
        int version = in.readInt();
        if (version != 1) {
            throw new RuntimeException("Invalid AidlResult version");
        }

        error = in.readString();
        result = in.readValue(AidlResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This version marker must stay first and match the check in the Parcel constructor.
        parcel.writeInt(1);
        parcel.writeString(error);
        parcel.writeValue(result);
    }

    /**
     * Returns the service's result, which may be null. A result that carries an error throws it
     * instead.
     */
    public Object getResult() throws AidlException {
        if (error != null) {
            throw new AidlException(error);
        }
        return result;
    }
}
