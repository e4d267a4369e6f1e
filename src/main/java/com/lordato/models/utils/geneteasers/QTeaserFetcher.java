package com.lordato.models.utils.geneteasers;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts requests to the teaser server's methods.
 */
public class QTeaserFetcher {
	private final String baseUrl;

	public QTeaserFetcher(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/** Returns the response body, or null when the request fails. */
	public String webInvoke(String methodName, String requestParams, String contentType) {
		// methodName is appended as is, so baseUrl needs its trailing separator.
		HttpPost httpPost = new HttpPost(baseUrl + methodName);
		httpPost.setHeader("Content-Type", contentType);
		try {
			httpPost.setEntity(new StringEntity(requestParams));
			return EntityUtils.toString(new DefaultHttpClient().execute(httpPost).getEntity());
		} catch (Exception e) {
			return null;
		}
	}
}
