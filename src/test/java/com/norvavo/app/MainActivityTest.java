/*
 * Robolectric tests that start MainActivity inside a simulated Android runtime and check what its
 * setup leaves behind. The first test checks the web bridge: its web view, its initial local load,
 * that it serves the bundled page, and that it survives recreation. The second test checks the
 * notification channel's registered settings. Each test builds its own activity, so no state is
 * shared between them.
 */
package com.norvavo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import com.getcapacitor.Bridge;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTheBridgeAndServesTheBundledWebApp() {
        // setup() moves the activity through create, start and resume, so the bridge and its web
        // view exist before any assertion runs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Bridge bridge = controller.get().getBridge();
        assertNotNull(bridge);
        WebView webView = bridge.getWebView();
        // The bridge's web view must be the same instance that the layout holds under that id.
        assertSame(controller.get().findViewById(com.getcapacitor.android.R.id.webview), webView);
        assertEquals("http://localhost", shadowOf(webView).getLastLoadedUrl());

        // Routing the root URL through the bridge's own client shows that the page is answered
        // locally with HTML.
        WebResourceResponse response = bridge.getWebViewClient().shouldInterceptRequest(webView, get("http://localhost/"));
        assertEquals(200, response.getStatusCode());
        assertEquals("text/html", response.getMimeType());

        // recreate() destroys and rebuilds the activity, which checks that a new bridge is created
        // after a restart.
        controller.recreate();
        assertNotNull(controller.get().getBridge());
    }

    @Test
    public void createsTheMessagesChannelWithItsSound() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This returns null if the channel was never created, so the assertions below would then
        // fail.
        NotificationChannel channel = activity.getSystemService(NotificationManager.class).getNotificationChannel("renteasy_messages");
        assertEquals("RentEasy Messages", channel.getName());
        assertEquals("Notifications for new messages, property alerts, and important updates", channel.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(channel.shouldVibrate());
        // The pattern waits 0 ms, vibrates 300 ms, pauses 200 ms, then vibrates 300 ms.
        assertArrayEquals(new long[] { 0, 300, 200, 300 }, channel.getVibrationPattern());
        assertTrue(channel.shouldShowLights());
        assertEquals(0xFF0D9488, channel.getLightColor());
        assertTrue(channel.canShowBadge());
        assertEquals(Uri.parse("android.resource://com.norvavo.app/raw/notification_sound"), channel.getSound());
        assertEquals(AudioAttributes.USAGE_NOTIFICATION, channel.getAudioAttributes().getUsage());
        assertEquals(AudioAttributes.CONTENT_TYPE_SONIFICATION, channel.getAudioAttributes().getContentType());
        // getIdentifier returns 0 for a missing resource, so this checks that the sound is
        // actually packaged.
        assertNotEquals(0, activity.getResources().getIdentifier("notification_sound", "raw", activity.getPackageName()));
    }

    /**
     * Builds a main-frame GET request with no headers, enough for the client to pick a response by
     * URL alone.
     */
    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
