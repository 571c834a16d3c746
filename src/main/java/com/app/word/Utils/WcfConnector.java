package com.app.word.Utils;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the first URL with an HTTP GET in the background and hands the body, as text, to the
 * consumer on the UI thread; a failed request, or a status other than 200, hands null.
 */
public class WcfConnector extends AsyncTask<String, Void, Object> {

	private IWcfConsumed mConsumer;

	public WcfConnector(IWcfConsumed consumer) {
		mConsumer = consumer;
	}

	@Override
	protected Object doInBackground(String... urls) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int read;
				while ((read = in.read(buffer)) != -1) {
					body.write(buffer, 0, read);
				}
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception ex) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		mConsumer.OnWcfConsumed(result);
	}
}
