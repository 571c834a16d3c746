/*
 * Shows a share screen whose six buttons each launch another app. One opens a product page in the
 * browser and one opens this app's store listing. The other four first request a suggested message
 * from a server address through WcfConnector, then pass it to an email, SMS or plain-text share
 * once OnWcfConsumed receives it. Each tap builds its own connector and callback, and a callback
 * does nothing when its data is null, so no share screen appears without a message. The received
 * object is turned into text with String.valueOf.
 */
package com.fenvidor.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.word.Utils.IWcfConsumed;
import com.app.word.Utils.WcfConnector;

public class ShareActivity extends BaseActivity {
	private Button btnMail;
	private Button btnSMS;
	private Button btnFacebook;
	private Button btnTwitter;
	private Button btnMoreWords;
	private Button btnGivePoints;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_layout);
		setTitle(getAppString(R.string.categories));

		TextView txt = (TextView) findViewById(R.id.header_txt);
		txt.setText("PAYLAŞ");
		setTypefaceBold(txt);
		btnMoreWords = (Button) findViewById(R.id.btn_more_words);
		btnGivePoints = (Button) findViewById(R.id.btn_give_point);
		btnSMS = (Button) findViewById(R.id.btn_sms);
		btnMail = (Button) findViewById(R.id.btn_mail);
		btnFacebook = (Button) findViewById(R.id.btn_facebook);
		btnTwitter = (Button) findViewById(R.id.btn_twitter);

		btnMoreWords.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An ACTION_VIEW intent with an http URI is resolved by whichever installed app
				// handles web links, normally a browser.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.vendor.example/finishenglish/products.php?device=1&lang=tr&appGroup=finishenglish&appLevel=0"));
				startActivity(browserIntent);
			}
		});

		btnMail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new connector and callback are made on every tap, so repeated taps send
				// separate requests and may each open a share screen.
				WcfConnector wcf = new WcfConnector(new IWcfConsumed() {

					@Override
					public void OnWcfConsumed(Object data) {
						if (data != null) {
							Intent emailIntent = new Intent(
									android.content.Intent.ACTION_SEND);
							emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// The message/rfc822 type limits the chooser to apps that accept email
							// messages; the subject is fixed and the fetched text becomes the
							// body.
							emailIntent.setType("message/rfc822");
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Finish English");
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, String.valueOf(data));
							startActivity(Intent.createChooser(emailIntent, "Send mail..."));
						}
					}
				});
				wcf.execute("http://www.vendor.example/finishenglish/emailsuggest.php?appGroup=finishenglish&appLevel=0");
			}
		});
		btnGivePoints.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fall back to the web store when no market app is installed
				try {
					// Building the link from getPackageName means both the store-app link and the
					// web link always point at this app's own listing.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + getPackageName())));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id="
									+ getPackageName())));
				}
			}
		});
		btnSMS.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WcfConnector wcf = new WcfConnector(new IWcfConsumed() {

					@Override
					public void OnWcfConsumed(Object data) {
						if (data != null) {							
							// The sms scheme with an empty number opens a message composer without
							// a recipient, and the fetched text goes in the sms_body extra for the
							// user to edit and send.
							Intent intent = new Intent(Intent.ACTION_SENDTO,
									Uri.fromParts("sms", "", null));
							intent.putExtra("sms_body", String.valueOf(data));
							startActivity(intent);
						}
					}
				});
				wcf.execute("http://www.vendor.example/finishenglish/smssuggest.php?appGroup=finishenglish&appLevel=0");
			}
		});
		btnFacebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WcfConnector wcf = new WcfConnector(new IWcfConsumed() {

					@Override
					public void OnWcfConsumed(Object data) {
						if (data != null) {
							// A generic text/plain send with a chooser lets the user pick any app
							// that accepts text; this button and the next differ only in the
							// address they request the message from.
							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.putExtra(Intent.EXTRA_TEXT,String.valueOf(data));
							sendIntent.setType("text/plain");
							startActivity(Intent.createChooser(sendIntent, "Paylaş"));
						}
					}
				});
				wcf.execute("http://www.vendor.example/finishenglish/facebooksuggest.php?appGroup=finishenglish&appLevel=0");
			}
		});
		btnTwitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WcfConnector wcf = new WcfConnector(new IWcfConsumed() {

					@Override
					public void OnWcfConsumed(Object data) {
						if (data != null) {
							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.putExtra(Intent.EXTRA_TEXT,String.valueOf(data));
							sendIntent.setType("text/plain");
							startActivity(Intent.createChooser(sendIntent, "Paylaş"));
						}
					}
				});
				wcf.execute("http://www.vendor.example/finishenglish/twittersuggest.php?appGroup=finishenglish&appLevel=0");
			}
		});
	}
}
