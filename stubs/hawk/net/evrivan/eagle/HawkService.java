// Stand-in for the IHawkService service that another app hosts and HawkServiceManager binds,
// written for this project from that client; not the other app's code. Test scope only.
package net.evrivan.eagle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Iterator;

import net.evrivan.cobra.aidl.AidlResult;
import net.evrivan.hawk.HawkCommand;
import net.evrivan.hawk.IHawkService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers IHawkService.execute. The command "echo" answers with its parameters (a
 * HashMap<String, String>); any other command, or none, answers with an error, which the client's
 * AidlResult.getResult() throws as an AidlException.
 */
public class HawkService extends Service {

    private final IHawkService.Stub binder = new IHawkService.Stub() {
        @Override
        public AidlResult execute(HawkCommand cmd) {
            if (cmd == null) {
                return result("no command", null);
            }
            if (!"echo".equals(cmd.getCmd())) {
                return result("unknown command: " + cmd.getCmd(), null);
            }
            try {
                JSONObject json = new JSONObject(cmd.getJson());
                HashMap<String, String> params = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.getString(key));
                }
                return result(null, params);
            } catch (JSONException e) {
                return result("bad parameters: " + e.getMessage(), null);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * AidlResult has no constructor for a service to call, only its Parcel one, so the answer is
     * written in AidlResult's parcel layout (version 1, error, result) and read back through
     * CREATOR.
     */
    private static AidlResult result(String error, Object value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInt(1);
            parcel.writeString(error);
            parcel.writeValue(value);
            parcel.setDataPosition(0);
            return AidlResult.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
