/*
 * Builds signed HTTP headers for POST requests to a payment REST API and turns that API's error
 * responses into readable text. Host, merchant id, key id and a Base64 shared key come from the
 * JSON config given to the constructor. headers() hashes the request body into a digest. It then
 * joins host, GMT date, request target, digest and merchant id into a signing string and signs it
 * with HMAC-SHA256 under the shared key. parseError is separate from signing and reads only the
 * ResponseError it is given.
 */
package com.velrivel.android.consumer.helper;

import android.util.Base64;

import com.velrivel.android.consumer.model.error.ResponseError;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class CybersourceManager {
	/**
	 * Request paths for the requestPath argument of headers(); each becomes the "(request-target)"
	 * line of the signing string.
	 */
	public static final String PAYMENT_INSTRUMENTS_PATH = "/tms/v1/paymentinstruments";
	public static final String PAYMENTS_PATH = "/pts/v2/payments";

	/**
	 * Each getter checks for null and for an absent key and returns "" in either case, so an
	 * absent entry still yields a header with an empty field. The signing step reads "shared_key"
	 * without such a check, so that entry must be present.
	 */
	private JsonObject config;

	public CybersourceManager(JsonObject config) {
		this.config = config;
	}

	public String getHost() {
		return config != null && config.has("host") ? config.get("host").getAsString() : "";
	}

	public String getMerchantId() {
		return config != null && config.has("merchant_id") ? config.get("merchant_id").getAsString() : "";
	}

	public String getProfileId() {
		return config != null && config.has("profile_id") ? config.get("profile_id").getAsString() : "";
	}

	public String getKeyId() {
		return config != null && config.has("key_id") ? config.get("key_id").getAsString() : "";
	}

	public String GenerateDigest(String data)
			throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.update(data.getBytes(StandardCharsets.UTF_8));
		byte[] msgDigest = md.digest();
		// Base64.DEFAULT wraps the output and ends it with a newline, which is why headers()
		// strips "\n" from the result before using it.
		return "SHA-256=" + Base64.encodeToString(msgDigest, Base64.DEFAULT);
	}


	public String GenerateSignatureHashFromParams(String stringToSign)
			throws InvalidKeyException, NoSuchAlgorithmException
	{  // Generate a signature with the shared Key Value from settings
		//  Compute its SHA-256 hash using the supplied signature parameters
		byte[] secretKeyBytes = Base64.decode(config.get("shared_key").getAsString().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

		SecretKeySpec signingKey = new SecretKeySpec(
				secretKeyBytes,
				0,
				secretKeyBytes.length,
				"HmacSHA256");

		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(signingKey);
		mac.update(stringToSign.getBytes());
		byte[] signatureToHash = mac.doFinal();
		// The result carries the same trailing newline as GenerateDigest, and headers() strips it
		// too.
		return Base64.encodeToString(signatureToHash, Base64.DEFAULT);
	}

	public HashMap<String, String> headers(String payload, String requestPath) {
		HashMap<String, String> headers = new HashMap<>();

		try {
			Calendar calendar = Calendar.getInstance();
			// Locale.US keeps day and month names in English whatever the device locale, and the
			// GMT zone makes the "z" field print "GMT".
			SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			String date = dateFormat.format(calendar.getTime());
			String digest = GenerateDigest(payload).replace("\n", "");

			// The line order and the lowercase names must match the "headers" list in the
			// signature header below, because the receiver rebuilds this exact string to check the
			// signature. The method is always written as "post".
			String signaturestring = String.format("host: %s\ndate: %s\n(request-target): %s\ndigest: %s\nv-c-merchant-id: %s", getHost(), date, String.format("post %s", requestPath), digest, getMerchantId());
			String signature = GenerateSignatureHashFromParams(signaturestring).replace("\n", "");

			// keyid names the key that signed the request; headers lists the signing-string lines
			// in the order they were joined.
			String signature_header = String.format("keyid=\"%s\", algorithm=\"HmacSHA256\", headers=\"host date (request-target) digest v-c-merchant-id\", signature=\"%s\"", getKeyId(), signature);

			headers.put("date", date);
			headers.put("digest", digest);
			headers.put("signature", signature_header);
		} catch (InvalidKeyException | NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return headers;
	}

	/**
	 * Starts with "Error <defaultMessage>" and adds the top-level error text if there is any. From
	 * the JSON body it then uses only the first shape that matches: a "message" with optional
	 * "details" objects, a "response" object with "rmsg", or an "errors" array whose objects hold
	 * "message" and "details". If none matches, the whole body is added as text. For example, body
	 * {"message":"Declined"} with defaultMessage "payment" gives "Error payment\nDeclined".
	 */
	public String parseError(ResponseError responseError, String defaultMessage) {
		StringBuilder errorString = new StringBuilder(String.format("Error %s", defaultMessage));
		if (!DataHelper.isNullOrEmpty(responseError.getError())) {
			errorString.append(String.format("\n%s", responseError.getError()));
		}

		JSONObject errorObject = responseError.getBody();
		// Without a body, only the default message and the top-level error text are returned.
		if (errorObject == null) return errorString.toString();

		JSONObject responseJSONObject;
		JSONArray errorArray;

		responseJSONObject = errorObject.optJSONObject("response");
		errorArray = errorObject.optJSONArray("errors");

		if (errorObject.has("message")) {
			errorString.append(String.format("\n%s", errorObject.optString("message")));

			JSONArray details = errorObject.optJSONArray("details");
			if (details != null) {
				for (int i = 0; i <= details.length(); i++) {
					JSONObject detail = details.optJSONObject(i);
					if (detail != null) {
						// Each detail object is added on its own line as raw JSON text.
						errorString.append(String.format("\n%s", detail.toString()));
					}
				}
			}
		} else if (responseJSONObject != null && responseJSONObject.has("rmsg")) {
			errorString.append(String.format("\n%s", responseJSONObject.optString("rmsg")));
		} else if (errorArray != null) {
			for (int i = 0; i <= errorArray.length(); i++) {
				JSONObject subError = errorArray.optJSONObject(i);
				if (subError != null) {
					errorString.append(String.format("\n%s", subError.optString("message")));
					if (subError.has("details")) {
						JSONArray details = subError.optJSONArray("details");
						for (int j = 0; details != null && j <= details.length(); j++) {
							JSONObject detail = details.optJSONObject(j);
							if (detail != null) {
								errorString.append(String.format("\n%s", detail.toString()));
							}
						}
					}
				}
			}
		} else {
			errorString.append(String.format("\n%s", errorObject.toString()));
		}

		return errorString.toString();
	}
}
