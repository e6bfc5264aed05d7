/*
 * Robolectric tests that drive MainActivity through its views, menu and lifecycle, checking the
 * loading dialog, the gem cost dialogs and toasts for gold, elixir and dark elixir, the
 * interstitial shown on confirming a cost, the rate links and the banner. Each test gets a fresh
 * BannerConfigServer from startServer, and stopServer ends it. start() points the activity's
 * baseUrl at that server before setup, so the activity's banner requests reach it. waitFor runs
 * the main looper until the asynchronous banner work is done, and handleOnly narrows which intents
 * resolve so that fallback links can be checked.
 */
package xxxx.xaltimate.com.guideforclashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Created again before each test, so every test gets its own port and nothing carries over
     * between tests.
     */
    private BannerConfigServer server;
    /**
     * Kept so a test can drive later lifecycle steps, such as pause, stop and destroy in the
     * interstitial test.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = new BannerConfigServer();
    }

    /**
     * Runs even when a test fails, so no listening server outlives its test.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * baseUrl is set on the instance before setup() runs create, start and resume, so any request
     * made during those callbacks already goes to the test server.
     */
    private MainActivity start(String baseUrl) {
        controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().baseUrl = baseUrl;
        return controller.setup().get();
    }

    /**
     * Polls up to 200 rounds. Each round moves the main looper's clock 50 ms ahead, running the
     * tasks that are due, then sleeps 20 ms of real time so background threads can finish. That
     * gives at most about 4 s of real time and 10 s of looper time. The final assert makes a
     * timeout fail the test instead of letting it pass.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The text is set before the click, so the button's handler reads this amount.
     */
    private static void enter(MainActivity activity, int field, int button, String amount) {
        ((EditText) activity.findViewById(field)).setText(amount);
        activity.findViewById(button).performClick();
    }

    /**
     * Reads the newest alert dialog, so it relies on the click having opened one.
     */
    private static String costMessage(MainActivity activity, int field, int button, String amount) {
        enter(activity, field, button, amount);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void assertToast(String text, MainActivity activity, int field, int button, String amount) {
        enter(activity, field, button, amount);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * checkActivities(true) makes starting an intent that no registered activity resolves throw. A
     * browser is then registered with a VIEW/DEFAULT filter for the given scheme only, so market:
     * intents stop resolving while links with that scheme still open.
     */
    private static void handleOnly(MainActivity activity, String scheme) {
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void startShowsLoadingForFourSecondsTheNativeAdAndTheBanner() throws Exception {
        MainActivity activity = start(server.url());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(loading).getTitle());
        assertTrue(loading.isShowing());
        assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.FBNativeAD)).getChildCount());
        // Waits 4.5 s of real time, past the four seconds in the test name, and then lets waitFor
        // run the looper until the banner image appears. Only after both is the loading dialog
        // expected to be closed.
        Thread.sleep(4500);
        waitFor(() -> ((ImageView) activity.findViewById(R.id.custombanner)).getDrawable() != null);
        assertFalse(loading.isShowing());
    }

    @Test
    public void goldCostsGemsByTierAndRejectsEmptyOrInvalidAmounts() {
        MainActivity activity = start(server.url());
        assertEquals("Buying this much gold will cost: 1 gems",
                costMessage(activity, R.id.editTextGold, R.id.btnGold, "100"));
        assertEquals("Buying this much gold will cost: 13 gems",
                costMessage(activity, R.id.editTextGold, R.id.btnGold, "5000"));
        assertEquals("Buying this much gold will cost: 3000 gems",
                costMessage(activity, R.id.editTextGold, R.id.btnGold, "10000000"));
        assertToast("Please enter amount!", activity, R.id.editTextGold, R.id.btnGold, "");
        assertToast("Invalid number", activity, R.id.editTextGold, R.id.btnGold, "12a");
        // An amount of "0" must show nothing: the newest dialog stays the same object and the
        // toast count does not change.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        int toasts = ShadowToast.shownToastCount();
        enter(activity, R.id.editTextGold, R.id.btnGold, "0");
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void elixirCostsGemsByTierAndRejectsEmptyOrInvalidAmounts() {
        MainActivity activity = start(server.url());
        assertEquals("Buying this much Elixir will cost: 151 gems",
                costMessage(activity, R.id.editTextElxir, R.id.btnElixir, "150000"));
        assertToast("Please enter amount!", activity, R.id.editTextElxir, R.id.btnElixir, "");
        // Twenty nines exceed Long.MAX_VALUE (about 9.22e18, 19 digits), so an amount too large to
        // parse is reported like one with letters.
        assertToast("Invalid number", activity, R.id.editTextElxir, R.id.btnElixir, "99999999999999999999");
    }

    @Test
    public void darkElixirCostsGemsByItsOwnTiersAndRejectsEmptyOrInvalidAmounts() {
        MainActivity activity = start(server.url());
        assertEquals("Buying this much Dark Elixir will cost: 1 gems",
                costMessage(activity, R.id.editTextDark, R.id.btnDark, "2"));
        assertEquals("Buying this much Dark Elixir will cost: 13 gems",
                costMessage(activity, R.id.editTextDark, R.id.btnDark, "50"));
        assertEquals("Buying this much Dark Elixir will cost: 3302 gems",
                costMessage(activity, R.id.editTextDark, R.id.btnDark, "110000"));
        // Dark elixir has its own empty-input wording, and a lone "-" is rejected as invalid.
        assertToast("Please enter an amount", activity, R.id.editTextDark, R.id.btnDark, "");
        assertToast("Invalid number", activity, R.id.editTextDark, R.id.btnDark, "-");
    }

    @Test
    public void okayShowsTheInterstitialAndLoadsANewOneThatDestroyEnds() {
        MainActivity activity = start(server.url());
        // The interstitial is private, so reflection is used to reach it.
        InterstitialAd shown = ReflectionHelpers.getField(activity, "interstitialAd");
        int[] displayed = {0};
        InterstitialAdListener counting = new InterstitialAdListener() {
            public void onAdLoaded(Ad ad) {}
            public void onAdClicked(Ad ad) {}
            public void onError(Ad ad, AdError error) {}
            public void onInterstitialDisplayed(Ad ad) { displayed[0]++; }
            public void onInterstitialDismissed(Ad ad) {}
        };
        // Replaces the activity's listener, so from here on only displays are counted.
        shown.setAdListener(counting);
        enter(activity, R.id.editTextGold, R.id.btnGold, "500");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, displayed[0]);
        // Showing the ad must leave a different ad in the field.
        InterstitialAd fresh = ReflectionHelpers.getField(activity, "interstitialAd");
        assertNotSame(shown, fresh);
        fresh.setAdListener(counting);
        // After the activity is destroyed, showing the new ad must not add a second display to the
        // count.
        controller.pause().stop().destroy();
        fresh.show();
        assertEquals(1, displayed[0]);
    }

    @Test
    public void rateOpensTheStorePageAndTheWebPageWithoutAStore() {
        MainActivity activity = start(server.url());
        // Without handleOnly nothing is checked, so the market: intent is recorded as it is.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertEquals("market://details?id=xxxx.xaltimate.com.guideforclashofclans",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // With only an http handler the market: intent no longer resolves, so the web address of
        // the store page is expected instead.
        handleOnly(activity, "http");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertEquals("http://play.google.com/store/apps/details?id=xxxx.xaltimate.com.guideforclashofclans",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerShowsTheServedImageAtTheConfiguredSizeAndOpensItsLinks() throws Exception {
        MainActivity activity = start(server.url());
        ImageView banner = activity.findViewById(R.id.custombanner);
        waitFor(() -> banner.getDrawable() != null);
        // The served PNG is 64x10, yet the bitmap must be 320x50, the size the config names, so
        // the activity has to scale it.
        assertEquals(BannerConfigServer.WIDTH, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
        assertEquals(BannerConfigServer.HEIGHT, ((BitmapDrawable) banner.getDrawable()).getBitmap().getHeight());
        banner.performClick();
        assertEquals(BannerConfigServer.MARKET_LINK, shadowOf(activity).getNextStartedActivity().getDataString());
        // Only https is handled now, so the banner's market link fails and the plain link is
        // opened.
        handleOnly(activity, "https");
        banner.performClick();
        assertEquals(BannerConfigServer.LINK, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerStaysEmptyWhenTheConfigAnswerIsNotSuccessful() throws Exception {
        // Adding "missing/" moves the config request off the one config path the server serves, so
        // the server answers 404.
        MainActivity activity = start(server.url() + "missing/");
        // A log under the tag "onResponse" marks that the answer arrived; after it the banner must
        // have neither an image nor a click handler.
        waitFor(() -> ShadowLog.getLogsForTag("onResponse").size() > 0);
        ImageView banner = activity.findViewById(R.id.custombanner);
        assertNull(banner.getDrawable());
        assertFalse(banner.hasOnClickListeners());
    }
}
