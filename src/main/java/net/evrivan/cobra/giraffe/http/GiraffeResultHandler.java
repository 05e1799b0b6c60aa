/*
 * Decides whether a parsed API result is accepted or turned into an exception. GiraffeCall sets it
 * up through its Throws and Ignore* methods. GiraffeResultImpl then calls CheckResult on every
 * parsed result before transforming it. Its checks run in a fixed order: null result, explicitly
 * registered codes, non-success codes, then warnings.
 */
package net.evrivan.cobra.giraffe.http;

import java.util.HashMap;
import java.util.Map;

import net.evrivan.cobra.Logg;
import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.exceptions.GiraffeException;
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException;
import net.evrivan.cobra.giraffe.exceptions.GiraffeWarningException;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;

public class GiraffeResultHandler {
	private static final String LOGTAG = "GiraffeResultHandler";

	/**
	 * Result code to the message used when that code must always throw.
	 */
	private final Map<Integer, String> throwMessages = new HashMap<>();
	/**
	 * Warning codes to skip; only the keys are read.
	 */
	private final Map<Integer, String> ignoreWarnings = new HashMap<>();
	/**
	 * Each check throws only when this flag and the matching context setting are both true;
	 * IgnoreNon1000 and IgnoreWarnings clear them.
	 */
	private boolean throwNon1000 = true;
	private boolean throwWarnings = true;
	/** for logging purposes */
	private final String path;

	private final GiraffeContext ctx;

	public GiraffeResultHandler(GiraffeContext ctx, String path) {
		this.ctx = ctx;
		// For example, "/_ah/upload/abc" becomes "/_ah/upload", so all upload URLs log under one
		// path.
		this.path = path.startsWith("/_ah/upload/") ? "/_ah/upload" : path;
	}

	public void IgnoreNon1000(){
		throwNon1000 = false;
	}

	public void IgnoreWarnings(){
		throwWarnings = false;
	}

	public void IgnoreWarning(int code, String message) {
		ignoreWarnings.put(code, message);
	}

	public void Throws(int error, String message) {
		throwMessages.put(error, message);
	}

	public void CheckResult(AbstractGiraffeResult result) throws GiraffeException {
		if (result == null) {
			throw new GiraffeException("Null API results!");
		}
		// Registered codes are checked before the success test, so they throw even when
		// non-success throwing is off.
		if (throwMessages.containsKey(result.result)) {
			Logg.w(LOGTAG, "Explicit result code " + result.result + " during " + path + " ");
			throw new GiraffeResultException(result.result, throwMessages.get(result.result) + " (" + path + " error " + result.result + ")");
		}
		if (result.result != AbstractGiraffeResult.SUCCESS) {
			Logg.w(LOGTAG, "Non-1000 result code " + result.result + " during " + path + " ");
			// When either flag is off, a non-success result only logs and goes on to the warning
			// check.
			if (throwNon1000 && ctx.shouldThrowNon1000()) {
				throw new GiraffeResultException(result.result, "Non-1000 Result " + result.result + " during " + path + " ");
			}
		}
		// Warnings are checked even on success, and on a non-success result that was allowed
		// through.
		if (result.warnings != null && result.warnings.length > 0) {
			String warningStr = "";
			for (AbstractGiraffeResult.Warning warning : result.warnings) {
				if (ignoreWarnings.containsKey(warning.code)) {
					Logg.d(LOGTAG, "Ignore warning code " + warning.code + " during " + path + " ");
					continue;
				}
				Logg.w(LOGTAG, "Warning #" + warning.code);
				warningStr += warning.code + ", ";
			}
			// For example, warnings 5, 7 and 9 with 7 ignored give "3 warning(s) generated: 5, 9,
			// ", because the count uses the full array length. If every warning is ignored,
			// nothing is thrown.
			if (!warningStr.isEmpty() && throwWarnings && ctx.shouldThrowWarnings()) {
				throw new GiraffeWarningException(result.warnings, result.warnings.length + " warning(s) generated: " + warningStr);
			}
		}
	}
}
