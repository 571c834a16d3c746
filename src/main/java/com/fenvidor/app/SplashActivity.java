/*
 * The launcher: points SqLiteManager at the word database and, when the file is not there yet,
 * downloads it in the background before the main screen opens. A failed download says so and
 * opens nothing, so the next start tries again.
 */
package com.fenvidor.app;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvidor.app.SqLite.Config;
import com.fenvidor.app.SqLite.SqLiteManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class SplashActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SqLiteManager.Init(Config.DB_PATH, Config.DB_NAME, Config.DbURL,
				Config.GetFullDbURL());
		SqLiteManager manager = SqLiteManager.GetInstance(this);

		if (manager.IsDatabaseExists()) {
			openMainPage();
		} else {
			TextView txt = new TextView(this);
			txt.setText("Kelimeler indiriliyor...");
			setContentView(txt);
			new DownloadTask().execute(manager.GetFullDbUrl(),
					manager.GetDbPath() + manager.GetDbName());
		}
	}

	private void openMainPage() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/**
	 * Copies the first URL into the file named second; a broken download leaves no file behind.
	 */
	private class DownloadTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... args) {
			File file = new File(args[1]);
			try {
				file.getParentFile().mkdirs();
				InputStream in = new URL(args[0]).openStream();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[4096];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
				} finally {
					in.close();
					out.close();
				}
			} catch (IOException e) {
				file.delete();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (SqLiteManager.GetInstance(SplashActivity.this).IsDatabaseExists()) {
				openMainPage();
			} else {
				Toast.makeText(SplashActivity.this,
						"Kelimeler indirilemedi, internet bağlantınızı kontrol edin",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
