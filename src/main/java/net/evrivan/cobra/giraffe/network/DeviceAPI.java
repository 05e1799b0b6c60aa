/*
 * Wraps device endpoints: checking whether an identifier exists, registering a device, checking
 * assignment, and uploading batches of battery, wifi, telephony, location, package and network
 * statistics data. Each request is defined once in a private builder that attaches the session,
 * adds scalar fields with Use and collections or nested models with UseJSON, and ends in Returns
 * (optionally with a field extractor) or ReturnsCode. The public methods run it with
 * BlockingResult; Register can also use AsyncResult. Methods differ in where the client value
 * comes from: some take it as an argument, while others read it from the context with getClient.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.Collection;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.context.GiraffeDeviceContext;
import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.DeviceBatteryLogModel;
import net.evrivan.cobra.giraffe.models.DeviceBatterySample;
import net.evrivan.cobra.giraffe.models.DeviceLocationSample;
import net.evrivan.cobra.giraffe.models.DeviceNetstatsBucket;
import net.evrivan.cobra.giraffe.models.DevicePackageInfo;
import net.evrivan.cobra.giraffe.models.DeviceTelephonyStateLogModel;
import net.evrivan.cobra.giraffe.models.DeviceWifiStateLogModel;
import net.evrivan.cobra.giraffe.request.DeviceRegisterRequest;
import net.evrivan.cobra.giraffe.results.DeviceAssignedResult;
import net.evrivan.cobra.giraffe.results.DeviceExistsResult;
import net.evrivan.cobra.giraffe.results.DeviceRegisterResult;

@SuppressWarnings("UnusedDeclaration")
public final class DeviceAPI {

    /* RESTful API access method wrappers, aka: The API block.... lololol jk :) */

    public static Boolean Exists (final GiraffeUserContext $context, final String $identifier) throws Exception {
        // Blocking only. The Boolean comes from the exists field of DeviceExistsResult rather than
        // from the whole result.
        return _Exists($context, $identifier).BlockingResult();
    }

    private static GiraffeResult<Boolean> _Exists (final GiraffeUserContext $context, final String $identifier) {
        // Requires a user context, unlike Register and the log methods, which accept any
        // GiraffeContext. The extractor result -> result.exists turns the parsed result into the
        // Boolean.
        return new GiraffeCall($context, "/device/exists")
            .UseSession()
            .Use("identifier", $identifier)
            .Returns(DeviceExistsResult.class, result -> result.exists);
    }

    //==================================================================================================================================================================

    public static void Register (final GiraffeContext $context, final DeviceRegisterRequest $request, final GiraffeCallback<DeviceRegisterResult> $callback) throws Exception {
        // Delivers the DeviceRegisterResult to the callback instead of returning it; the request
        // is the same one the blocking overload sends.
        _Register($context, $request).AsyncResult($callback);
    }

    public static DeviceRegisterResult Register (final GiraffeContext $context, final DeviceRegisterRequest $request) throws Exception {
        // Sends the request built from the full DeviceRegisterRequest and waits for the parsed
        // DeviceRegisterResult.
        return _Register($context, $request).BlockingResult();
    }

    /**
     * Kept for callers that pass separate fields: it builds a DeviceRegisterRequest from them and
     * sends it through the same builder as the other overloads.
     */
    @Deprecated
    public static DeviceRegisterResult Register(final GiraffeContext $context, final String $identifier, final String $client, final String $version, final int $os) throws Exception {
        // Only client, identifier, version and os are set here. Every other field keeps the
        // default of a new DeviceRegisterRequest, and the builder's IgnoreNullParams applies to
        // any that are null.
        DeviceRegisterRequest request = new DeviceRegisterRequest();
        request.client = $context.getClient();
        request.identifier = $identifier;
        request.version = $version;
        request.os = $os;
        return _Register($context, request).BlockingResult();
    }

    private static GiraffeResult<DeviceRegisterResult> _Register (final GiraffeContext $context, final DeviceRegisterRequest $request) {
        // IgnoreNullParams is called first, ahead of the 22 Use fields and the advanced JSON
        // field, since callers such as the overload above fill only a few of them. Code 2301 is
        // mapped to the message for a client outside the approved list.
        return new GiraffeCall($context, "/device/register")
            .UseSession()
            .IgnoreNullParams()
            .Use("client", $request.client)
            .Use("identifier", $request.identifier)
            .Use("version", $request.version)
            .Use("build", $request.build)
            .Use("vendor_id", $request.vendor_id)
            .Use("push_apn", $request.push_apn)
            .Use("push_apn_voip", $request.push_apn_voip)
            .Use("push_gcm", $request.push_gcm)
            .Use("push_dingo", $request.push_dingo)
            .Use("telephony", $request.telephony)
            .Use("serial", $request.serial)
            .Use("model", $request.model)
            .Use("mdn", $request.mdn)
            .Use("sim", $request.sim)
            .Use("os", $request.os)
            .Use("timezone", $request.timezone)
            .Use("language", $request.language)
            .Use("network", $request.network)
            .Use("battery_percent", $request.battery_percent)
            .Use("carrier", $request.carrier)
            .Use("disk_total_bytes", $request.disk_total_bytes)
            .Use("disk_free_bytes", $request.disk_free_bytes)
            .UseJSON("advanced", $request.advanced)
            .Throws(2301, "Client is not one of the Approved Acme Tablet Clients")
            .Returns(DeviceRegisterResult.class);
    }

    //==================================================================================================================================================================

    public static Boolean Assigned (final GiraffeDeviceContext $context, final String $client, final String $identifier) throws Exception {
        // Blocking only. It needs a device context, and the client and identifier are explicit
        // arguments rather than read from that context.
        return _Assigned($context, $client, $identifier).BlockingResult();
    }

    private static GiraffeResult<Boolean> _Assigned (final GiraffeDeviceContext $context, final String $client, final String $identifier) {
        // Three codes are mapped: 6302 for an unregistered device, 6303 for one never assigned,
        // and 6304 for one not assigned recently. This lets callers tell these cases apart from
        // the Boolean read from result.assigned.
        return new GiraffeCall($context, "/device/assigned")
            .UseSession()
            .Use("client", $client)
            .Use("identifier", $identifier)
            .Throws(6302, "Device is not registered")
            .Throws(6303, "Device has not been assigned")
            .Throws(6304, "Device has not been assigned recently")
            .Returns(DeviceAssignedResult.class, result -> result.assigned);
    }

    //==================================================================================================================================================================

    public static Integer LogBattery (final GiraffeContext $context, final String $deviceID, final Collection<DeviceBatteryLogModel> $logs) throws Exception {
        // Shorthand overload: the client is taken from the context with getClient, and everything
        // else goes to the same builder as the explicit-client overload.
        return _LogBattery($context, $context.getClient(), $deviceID, $logs).BlockingResult();
    }

    public static Integer LogBattery (final GiraffeContext $context, final String $client, final String $deviceID, final Collection<DeviceBatteryLogModel> $logs) throws Exception {
        return _LogBattery($context, $client, $deviceID, $logs).BlockingResult();
    }

    private static GiraffeResult<Integer> _LogBattery (final GiraffeContext $context, final String $client, final String $deviceID, final Collection<DeviceBatteryLogModel> $logs) {
        // The logs collection is serialized as JSON under logs, next to client and device_id, and
        // only a result code comes back.
        return new GiraffeCall($context, "/device/log/battery")
            .UseSession()
            .Use("client", $client)
            .Use("device_id", $deviceID)
            .UseJSON("logs", $logs)
            .ReturnsCode();
    }

    //==================================================================================================================================================================

    public static Integer LogWifiStates (final GiraffeContext $context, final String $identifier, final Collection<DeviceWifiStateLogModel> $states) throws Exception {
        return _LogWifiStates($context, $identifier, $states).BlockingResult();
    }

    private static GiraffeResult<Integer> _LogWifiStates (final GiraffeContext $context, final String $identifier, final Collection<DeviceWifiStateLogModel> $states) {
        // Unlike the sync methods below, the client always comes from the context, so a caller
        // cannot log wifi states under another client value.
        return new GiraffeCall($context, "/device/log/wifi_states")
            .UseSession()
            .Use("client", $context.getClient())
            .Use("identifier", $identifier)
            .UseJSON("wifi_states", $states)
            .ReturnsCode();
    }

    //==================================================================================================================================================================

    public static Integer LogTelephonyStates (final GiraffeContext $context, final String $identifier, final Collection<DeviceTelephonyStateLogModel> $logs) throws Exception {
        return _LogTelephonyStates($context, $identifier, $logs).BlockingResult();
    }

    private static GiraffeResult<Integer> _LogTelephonyStates (final GiraffeContext $context, final String $identifier, final Collection<DeviceTelephonyStateLogModel> $logs) {
        // Same shape as the wifi log, sending the collection under telephony_states. The key is
        // fixed by this builder, whatever the public parameter is called.
        return new GiraffeCall($context, "/device/log/telephony_states")
            .UseSession()
            .Use("client", $context.getClient())
            .Use("identifier", $identifier)
            .UseJSON("telephony_states", $logs)
            .ReturnsCode();
    }

    //==================================================================================================================================================================

    public static Integer SyncBattery (final GiraffeContext $context, final String $client, final String $identifier, final Collection<DeviceBatterySample> $samples) throws Exception {
        // All four sync methods take the client as an explicit argument, unlike the wifi and
        // telephony logs.
        return _SyncBattery($context, $client, $identifier, $samples).BlockingResult();
    }

    private static GiraffeResult<Integer> _SyncBattery (final GiraffeContext $context, final String $client, final String $identifier, final Collection<DeviceBatterySample> $samples) {
        // Battery samples go under samples, the same key SyncLocation uses, so only the path tells
        // the two uploads apart.
        return new GiraffeCall($context, "/device/sync_battery")
            .UseSession()
            .Use("client", $client)
            .Use("identifier", $identifier)
            .UseJSON("samples", $samples)
            .ReturnsCode();
    }

    //==================================================================================================================================================================

    public static Integer SyncLocation (final GiraffeContext $context, final String $client, final String $identifier, final Collection<DeviceLocationSample> $samples) throws Exception {
        return _SyncLocation($context, $client, $identifier, $samples).BlockingResult();
    }

    private static GiraffeResult<Integer> _SyncLocation (final GiraffeContext $context, final String $client, final String $identifier, final Collection<DeviceLocationSample> $samples) {
        return new GiraffeCall($context, "/device/sync_location")
            .UseSession()
            .Use("client", $client)
            .Use("identifier", $identifier)
            .UseJSON("samples", $samples)
            .ReturnsCode();
    }

    //==================================================================================================================================================================

    public static Integer SyncPackages (final GiraffeContext $context, final String $client, final String $identifier, final Collection<DevicePackageInfo> $samples) throws Exception {
        // The public parameter is named $samples, but the builder sends the collection under
        // packages.
        return _SyncPackages($context, $client, $identifier, $samples).BlockingResult();
    }

    private static GiraffeResult<Integer> _SyncPackages (final GiraffeContext $context, final String $client, final String $identifier, final Collection<DevicePackageInfo> $packages) {
        return new GiraffeCall($context, "/device/sync_packages")
            .UseSession()
            .Use("client", $client)
            .Use("identifier", $identifier)
            .UseJSON("packages", $packages)
            .ReturnsCode();
    }

    //==================================================================================================================================================================

    public static Integer SyncNetstats (final GiraffeContext $context, final String $client, final String $identifier, final Collection<DeviceNetstatsBucket> $samples) throws Exception {
        return _SyncNetstats($context, $client, $identifier, $samples).BlockingResult();
    }

    private static GiraffeResult<Integer> _SyncNetstats (final GiraffeContext $context, final String $client, final String $identifier, final Collection<DeviceNetstatsBucket> $buckets) {
        // Buckets are sent under buckets. As with the other sync calls, nothing here checks the
        // collection's size, so an empty one is still sent.
        return new GiraffeCall($context, "/device/sync_netstats")
            .UseSession()
            .Use("client", $client)
            .Use("identifier", $identifier)
            .UseJSON("buckets", $buckets)
            .ReturnsCode();
    }

    //==================================================================================================================================================================

}
