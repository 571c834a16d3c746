/*
 * Tests the share screen against a local HTTP server started by TestData. Each share button takes
 * its message from the server and starts an intent carrying it. A failed reply starts nothing. The
 * product page and the store listing open directly, with no request.
 */
package com.fenvidor.app;

import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** The test server answers with the URL it was asked for: checks its file name and the level it carries. */
    private static void assertAsked(String file, String text) {
        Uri asked = Uri.parse(text);
        assertEquals("www.vendor.example", asked.getHost());
        assertEquals(file, asked.getLastPathSegment());
        assertEquals("0", asked.getQueryParameter("appLevel"));
    }

    /** Taps the button with the message server answering status, and returns what it opens, or null. */
    private static Intent share(int button, int status) throws Exception {
        ShareActivity screen = TestData.open(ShareActivity.class, 0, null);
        HttpServer server = TestData.serve(status, null);
        try {
            screen.findViewById(button).performClick();
            // The message is fetched in the background, so that work is finished before looking
            // for a started activity.
            TestData.finishBackgroundWork();
            return shadowOf(screen).getNextStartedActivity();
        } finally {
            // stop(0) shuts the server at once, even when the click or the wait throws.
            server.stop(0);
        }
    }

    @Test
    public void mailSharesTheServersMessageInAChooserAndNothingWhenTheServerFails() throws Exception {
        Intent chooser = share(R.id.btn_mail, 200);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertAsked("emailsuggest.php", mail.getStringExtra(Intent.EXTRA_TEXT));

        // With a status of 500 no message comes back and no activity starts, so the result is
        // null.
        assertNull(share(R.id.btn_mail, 500));
    }

    @Test
    public void smsFacebookAndTwitterShareTheirChannelsMessage() throws Exception {
        Intent sms = share(R.id.btn_sms, 200);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // SMS is sent straight with ACTION_SENDTO and the message in "sms_body", not through a
        // chooser.
        assertAsked("smssuggest.php", sms.getStringExtra("sms_body"));

        String[] channels = {"facebook", "twitter"};
        int[] buttons = {R.id.btn_facebook, R.id.btn_twitter};
        for (int i = 0; i < channels.length; i++) {
            // For these two the started intent wraps a plain-text send, which is read from
            // EXTRA_INTENT.
            Intent send = share(buttons[i], 200).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("text/plain", send.getType());
            assertAsked(channels[i] + "suggest.php", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void moreWordsOpensTheProductPageAndGivePointsTheStoreListing() throws Exception {
        ShareActivity screen = TestData.open(ShareActivity.class, 0, null);
        // No server is started here, since this button opens a page URL directly.
        screen.findViewById(R.id.btn_more_words).performClick();
        String page = shadowOf(screen).getNextStartedActivity().getDataString();
        assertAsked("products.php", page);
        assertEquals("tr", Uri.parse(page).getQueryParameter("lang"));
        screen.findViewById(R.id.btn_give_point).performClick();
        // Give points opens the app's listing through the market: scheme.
        assertEquals("market://details?id=com.fenvidor.app", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
