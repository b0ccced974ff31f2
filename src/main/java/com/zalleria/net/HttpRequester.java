package com.zalleria.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalleria.payment.ErrorCodes;
import com.zalleria.payment.Logger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class HttpRequester {

	public static final String TAG = "HttpRequester";
	private static final int TIMEOUT = 20000;
	private final ResponseHandler<String> responseHandler;

	public HttpRequester(ResponseHandler<String> responseHandler) {
		this.responseHandler = responseHandler;
	}

	public static ResponseHandler<String> createResponseHandler(final Handler handler) {
		return new ResponseHandler<String>() {
			@Override
			public String handleResponse(HttpResponse response) throws IOException {
				String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
				Message msg = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("RESPONSE", body);
				msg.setData(b);
				handler.sendMessage(msg);
				return body;
			}
		};
	}

	public final String executeGet(String url, String user, String pass, Map headers) {
		return execute(new HttpGet(url), user, pass, headers);
	}

	public final String executePost(String contentType, String url, String user, String pass, Map headers, Map params) {
		HttpPost post = new HttpPost(url);
		post.setHeader("Content-Type", contentType);
		if (params != null) {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			Iterator keys = params.keySet().iterator();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				pairs.add(new BasicNameValuePair(key, (String) params.get(key)));
			}
			post.setEntity(new UrlEncodedFormEntity(pairs, Consts.UTF_8));
		}
		return execute(post, user, pass, headers);
	}

	private String execute(HttpRequestBase request, String user, String pass, Map headers) {
		Logger.log(TAG, request.getMethod() + " " + request.getURI());
		RegistryBuilder<ConnectionSocketFactory> schemes = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory());
		// the TLS factory is only loaded for https: the platform's own org.apache.http.conn.ssl classes clash with it
		if ("https".equalsIgnoreCase(request.getURI().getScheme()))
			schemes.register("https", SSLConnectionSocketFactory.getSocketFactory());
		HttpClientBuilder builder = HttpClientBuilder.create()
				.setConnectionManager(new BasicHttpClientConnectionManager(schemes.build()))
				.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT).setSocketTimeout(TIMEOUT).build());
		if (headers != null)
			builder.addInterceptorFirst(new HeaderInterceptor(this, headers));
		if (user != null && user.length() > 0) {
			BasicCredentialsProvider credentials = new BasicCredentialsProvider();
			credentials.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(user, pass));
			builder.setDefaultCredentialsProvider(credentials);
		}
		CloseableHttpClient client = builder.build();
		try {
			return client.execute(request, responseHandler);
		} catch (ConnectTimeoutException e) {
			return ErrorCodes.CONNECTION_TIMEOUT;
		} catch (SocketTimeoutException e) {
			return ErrorCodes.CONNECTION_TIMEOUT;
		} catch (Exception e) {
			Logger.log(TAG, "error: " + e.getMessage());
			return "error";
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				Logger.log(TAG, e.getMessage());
			}
		}
	}
}
