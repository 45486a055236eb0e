package com.meldetix.pdssc.adapters;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Talks to the portal. Each call returns the reply body, or null when the request fails, so
 * callers parse the result inside their own try.
 */
public class Service_Responce {

	/**
	 * POSTs the pairs form-encoded in UTF-8.
	 */
	public static String connect(String url, List<NameValuePair> nameValuePairs) {
		return request(url, nameValuePairs);
	}

	public static String connect_GET(String url) {
		return request(url, null);
	}

	/** GETs the address when there are no pairs, else POSTs them. */
	private static String request(String url, List<NameValuePair> nameValuePairs) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (nameValuePairs != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
				connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
				OutputStream out = connection.getOutputStream();
				entity.writeTo(out);
				out.close();
			}
			return read(connection.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			body.write(buffer, 0, count);
		}
		in.close();
		return body.toString("UTF-8");
	}
}
