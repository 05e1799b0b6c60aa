/*
 * Drives a retail device through four requests: check, preload, ready and install. Each one is
 * built from a GiraffeDeviceContext, attaches the session and sends the context's own client and
 * device identifier, so the device is named by the context rather than by arguments. Each endpoint
 * has its own codes for unregistered and unallocated devices (4041/4043, 4051/4053, 4061/4063,
 * 4081/4083). The public methods only block on the result.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeDeviceContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.RetailCheckResult;
import net.evrivan.cobra.giraffe.results.RetailInstallResult;
import net.evrivan.cobra.giraffe.results.RetailPreloadResult;

public final class RetailAPI {
    public static RetailCheckResult Check(GiraffeDeviceContext context) throws Exception {
        return _Check(context).BlockingResult();
    }

    private static GiraffeResult<RetailCheckResult> _Check(GiraffeDeviceContext context) {
        // client and identifier are read from the context getters at the moment the call is built.
        return new GiraffeCall(context, "/retail/check")
                .UseSession()
                .Use("client", context.getClient())
                .Use("identifier", context.getDeviceIdentifier())
                .Throws(4041, "Unregistered Device")
                .Throws(4043, "Unallocated Device")
                .Returns(RetailCheckResult.class);
    }

    public static RetailPreloadResult Preload(GiraffeDeviceContext context) throws Exception {
        return _Preload(context).BlockingResult();
    }

    private static GiraffeResult<RetailPreloadResult> _Preload(GiraffeDeviceContext context) {
        return new GiraffeCall(context, "/retail/preload")
                .UseSession()
                .Use("client", context.getClient())
                .Use("identifier", context.getDeviceIdentifier())
                .Throws(4051, "Unregistered Device")
                .Throws(4053, "Unallocated Device")
                .Returns(RetailPreloadResult.class);
    }

    /**
     * Unlike the other three requests, this one returns only the server's result code instead of a
     * result object.
     */
    public static Integer Ready(GiraffeDeviceContext context) throws Exception {
        return _Ready(context).BlockingResult();
    }

    private static GiraffeResult<Integer> _Ready(GiraffeDeviceContext context) {
        return new GiraffeCall(context, "/retail/ready")
                .UseSession()
                .Use("client", context.getClient())
                .Use("identifier", context.getDeviceIdentifier())
                .Throws(4061, "Unregistered Device")
                .Throws(4063, "Unallocated Device")
                .ReturnsCode();
    }

    public static RetailInstallResult Install(GiraffeDeviceContext context) throws Exception {
        return _Install(context).BlockingResult();
    }

    /**
     * Install adds two failure codes beyond the unregistered and unallocated ones: 4085 when the
     * device is not retail_ready, and 4087 when it is not user_assigned.
     */
    private static GiraffeResult<RetailInstallResult> _Install(GiraffeDeviceContext context) {
        return new GiraffeCall(context, "/retail/install")
                .UseSession()
                .Use("client", context.getClient())
                .Use("identifier", context.getDeviceIdentifier())
                .Throws(4081, "Unregistered Device")
                .Throws(4083, "Unallocated Device")
                .Throws(4085, "Device is not retail_ready")
                .Throws(4087, "Device is not user_assigned")
                .Returns(RetailInstallResult.class);
    }
}
