/*
 * Robolectric tests that start the app from SplashActivity and drive its later screens against an
 * AdsServer on a free local port. Static ShareData fields outlive a test, so setUp resets them and
 * starts a server offering no ad; serve swaps in one with an ad. Network work happens on
 * background threads, so await polls a condition while idling the main looper, and
 * launchAndAwaitReply takes a new log line under "fff" as the sign that the splash handled the
 * server's reply. next pops started activities one at a time from the shadow application.
 */
package com.torravan.extremetoys;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torravan.extremetoys.API.Admob;
import com.torravan.extremetoys.API.DataBase;
import com.torravan.extremetoys.Device.LocalDataBase;
import com.torravan.extremetoys.Device.ShareData;
import com.torravan.extremetoys.MYADS.MYADS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import adsserver.AdsServer;

/** Each job of the app, started from its launcher activity, against the ads server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The server sends this file's bytes as the ad image, and launchWithAd compares the saved
     * copy's length with it.
     */
    private static final String AD_IMAGE = "src/main/res/drawable/parent.png";
    /**
     * The same Application the built activities use, so the database, the files and the queue of
     * started activities are shared with them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AdsServer server;

    @Before
    public void setUp() throws Exception {
        ShareData.showads = false;
        ShareData.parent = false;
        ShareData.myads = new MYADS(".", ".", ".");
        serve(".");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stops any earlier server first, so one server listens per test; port 0 takes a free port and
     * "com.example.toys" is the store id the ad links to.
     */
    private void serve(String adId) throws Exception {
        if (server != null)
            server.stop();
        server = new AdsServer(0, adId, "com.example.toys", AD_IMAGE);
        // The new address carries the chosen port, so it is set again after each serve.
        ShareData.adsServer = server.address;
    }

    private ActivityController<SplashActivity> launch() {
        // setup takes the splash through create, start and resume, so its start-up work runs.
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds; idling the looper runs the results that
        // background tasks post back to the main thread.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Launches and waits until the splash has handled the ads server's reply to AskForAds. */
    private SplashActivity launchAndAwaitReply() throws InterruptedException {
        // Counted before launching, so "fff" lines from an earlier launch in the same test are not
        // taken for this reply.
        int replies = ShadowLog.getLogsForTag("fff").size();
        SplashActivity splash = launch().get();
        await(() -> ShadowLog.getLogsForTag("fff").size() > replies);
        return splash;
    }

    /** Launches against a server with ad "ad7" and waits until its image is saved. */
    private SplashActivity launchWithAd() throws Exception {
        serve("ad7");
        SplashActivity splash = launchAndAwaitReply();
        File image = new File(app.getFilesDir(), "ad7");
        // Equal length means the copy is complete; mere existence could catch the file mid-write.
        await(() -> image.length() == new File(AD_IMAGE).length());
        return splash;
    }

    private Intent next() {
        // Removes the intent it returns from the queue, and gives null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private String nextActivity() {
        return next().getComponent().getClassName();
    }

    private static void after2500ms() {
        // Runs main-looper tasks due in the next 2500 ms, long enough for the splash's delayed
        // jump that these tests wait for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    @Test
    public void firstLaunchSeedsTheStoreOnceAndOpensTheMainScreen() {
        // Stored before launch, so the launch is seen to load it into ShareData.myads.
        new LocalDataBase(app).insertADS("ad1", "com.example.one", "image1");
        // Nonzero so the later check shows that launching resets the counter.
        Admob.AdsCounter = 1;
        launch();
        assertTrue(new LocalDataBase(app).isAppInstalled());
        // The first launch seeds 111 "5start" rows.
        assertEquals(111, DataBase.CartoonVideoRowCount(app, "5start"));
        assertEquals("ad1", ShareData.myads.id);
        assertEquals(0, Admob.AdsCounter);
        after2500ms();
        assertEquals(MainActivity.class.getName(), nextActivity());
        // Left before the delay ends: the splash finishes and opens nothing.
        launch().pause().stop();
        // Still 111: the second launch finds the install record and seeds nothing more.
        assertEquals(111, DataBase.CartoonVideoRowCount(app, "5start"));
        after2500ms();
        assertNull(next());
    }

    @Test
    public void parentImageOpensTheParentCheckAndCancelsTheJump() {
        // Android checks how an activity is started on versions before 7 and for targets from 28.
        app.getApplicationInfo().targetSdkVersion = 34;
        ActivityController<SplashActivity> splash = launch();
        splash.get().findViewById(R.id.parentimageView).performClick();
        // The click starts ParentActivity at once, and the delay then opens nothing more.
        assertEquals(ParentActivity.class.getName(), nextActivity());
        after2500ms();
        assertNull(next());
        // Stopping it now does not finish it, unlike leaving before the delay in the first test.
        splash.pause().stop();
        assertFalse(splash.get().isFinishing());
    }

    private ParentActivity answerParentCheck(String answer) {
        ParentActivity parent = Robolectric.buildActivity(ParentActivity.class).setup().get();
        // The addends are taken from indexes 1 and 2 of the split, so one token comes before them;
        // e.g. "Q 3 + 4 =" splits into Q, 3 and 4, and the answer typed is 7.
        String[] sum = parent.textView.getText().toString().split("[ =+]+");
        // null asks for the right answer, computed from the text; any other value is typed as
        // given.
        parent.editText.setText(answer != null ? answer : String.valueOf(Integer.parseInt(sum[1]) + Integer.parseInt(sum[2])));
        parent.findViewById(R.id.button).performClick();
        return parent;
    }

    @Test
    public void parentCheckOpensTheMainScreenOnlyForTheRightSum() {
        // A wrong and an empty answer each finish the check without setting ShareData.parent or
        // starting a screen.
        assertTrue(answerParentCheck("19").isFinishing());
        assertTrue(answerParentCheck("").isFinishing());
        assertFalse(ShareData.parent);
        assertNull(next());
        // Only the right sum keeps the check open, sets ShareData.parent and opens MainActivity.
        assertFalse(answerParentCheck(null).isFinishing());
        assertTrue(ShareData.parent);
        assertEquals(MainActivity.class.getName(), nextActivity());
    }

    @Test
    public void offlineLaunchOpensTheOfflineScreenWhichFinishesOnStop() {
        // No active network makes HardWare.isConnectedToInternet false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        after2500ms();
        Intent intent = next();
        assertEquals(InternetActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the very intent the splash sent.
        ActivityController<InternetActivity> offline = Robolectric.buildActivity(InternetActivity.class, intent).setup();
        // The screen's first content child is expected to be a TextView with the no_internet text.
        TextView text = (TextView) ((ViewGroup) offline.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.no_internet), text.getText().toString());
        offline.pause().stop();
        assertTrue(offline.get().isFinishing());
    }

    @Test
    public void mainScreenListsTheSeededVideosInOrderAndATapOpensOne() {
        launch();
        after2500ms();
        // Built from the splash's intent, as the app would start it.
        ListView list = Robolectric.buildActivity(MainActivity.class, next()).setup().get().findViewById(R.id.videoList);
        assertEquals(111, list.getCount());
        // First, middle and last ids show that the stored order reaches the list.
        assertEquals("T_Gq3PWrDkc", list.getItemAtPosition(0));
        assertEquals("jpBBCbm1oKk", list.getItemAtPosition(74));
        assertEquals("tae8e1UYpKw", list.getItemAtPosition(110));
        // performItemClick runs MainActivity's listener; a null view is enough because that
        // listener does not use it.
        list.performItemClick(null, 74, 74);
        // Launching reset the counter to 0, so one tap leaves it at 1.
        assertEquals(1, Admob.AdsCounter);
        Intent video = next();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=jpBBCbm1oKk", video.getDataString());
    }

    @Test
    public void storeKeepsListsPerCategoryInInsertionOrder() {
        DataBase.addCartoon(app, "cars", "Cars");
        DataBase.addCartoon(app, "trucks", "Trucks");
        DataBase.addCartoon(app, "cars", "More cars");
        // Positions count from 0 in insertion order, so "trucks" is row 1.
        assertEquals("Trucks", DataBase.getCartoon(app, 1).viewCategory);
        // Removes both "cars" rows, leaving "trucks" alone at position 0.
        DataBase.deleteRow("cars", app);
        assertEquals(1, DataBase.CartoonRowCount(app));
        assertEquals("trucks", DataBase.getCartoon(app, 0).category);
        DataBase.addCartoonVideo(app, "cars", "v1");
        DataBase.addCartoonVideo(app, "trucks", "v2");
        DataBase.addCartoonVideo(app, "cars", "v3");
        // Video positions count within one category: v3 is the second "cars" video, and position 2
        // is past the end.
        assertEquals(2, DataBase.CartoonVideoRowCount(app, "cars"));
        assertEquals("v3", DataBase.getCartoonVideo(app, 1, "cars").viewCategory);
        assertNull(DataBase.getCartoonVideo(app, 2, "cars"));
    }

    @Test
    public void storeKeepsOneAdAndAsksTheServerUntilARealOneIsStored() {
        LocalDataBase store = new LocalDataBase(app);
        assertTrue(DataBase.needToAskServerAboutADS(app));
        store.insertADS(".", ".", ".");
        assertTrue(DataBase.needToAskServerAboutADS(app));
        store.insertADS("ad1", "com.example.one", "image1");
        // The second insert replaces the first.
        store.insertADS("ad2", "com.example.two", "image2");
        assertFalse(DataBase.needToAskServerAboutADS(app));
        DataBase.getADS(app);
        assertEquals("com.example.two", ShareData.myads.link);
        // After the delete, getADS falls back to the "." ad.
        DataBase.DeleteADS(app);
        DataBase.getADS(app);
        assertEquals(".", ShareData.myads.id);
    }

    @Test
    public void everySecondShowDisplaysAnAdAndTheHouseAdFirstOfEveryFive() throws Exception {
        SplashActivity splash = launchWithAd();
        String shown = "";
        // "-" is a show that displays nothing, "H" the house ad (an AdsActivity start) and "I" an
        // interstitial, seen as a new "admob" log line.
        for (int i = 0; i < 12; i++) {
            int interstitials = ShadowLog.getLogsForTag("admob").size();
            Admob.show(splash);
            Intent started = next();
            shown += started != null ? "H" : ShadowLog.getLogsForTag("admob").size() > interstitials ? "I" : "-";
            if (started != null)
                assertEquals(AdsActivity.class.getName(), started.getComponent().getClassName());
        }
        // Ads come on every even call, and the first of every five ads is the house ad: calls 2
        // and 12 give H, calls 4 to 10 give I.
        assertEquals("-H-I-I-I-I-H", shown);
        // After Reset the next show adds a fifth "admob" line to the loop's four, so it displays
        // an interstitial at once.
        Admob.Reset();
        Admob.show(splash);
        assertEquals(5, ShadowLog.getLogsForTag("admob").size());

        // button2 arms ShareData.showads, so the next show opens the ad's store page instead of an
        // ad.
        Robolectric.buildActivity(AdsActivity.class).setup().get().findViewById(R.id.button2).performClick();
        Admob.show(splash);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.toys", next().getDataString());
        // Following the store link also drops the ad, in memory and in the database.
        assertEquals(".", ShareData.myads.id);
        assertEquals(".", new LocalDataBase(app).getADS().id);
    }

    @Test
    public void houseAdShowsItsImageAndOnlyItsButtonsCloseIt() throws Exception {
        launchWithAd();
        AdsActivity ad = Robolectric.buildActivity(AdsActivity.class).setup().get();
        // The image comes from the file launchWithAd saved, and the animation runs.
        assertNotNull(ad.imageView.getDrawable());
        assertTrue(ad.animationDrawable.isRunning());
        // Neither the back key nor onBackPressed closes the house ad.
        ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
        // The view tagged "3" closes it without arming ShareData.showads.
        ad.getWindow().getDecorView().findViewWithTag("3").performClick();
        assertTrue(ad.isFinishing());
        assertFalse(ShareData.showads);

        // With the file gone the next AdsActivity downloads the image again, and the wait passes
        // only once it is shown and saved.
        assertTrue(new File(app.getFilesDir(), "ad7").delete());
        AdsActivity downloading = Robolectric.buildActivity(AdsActivity.class).setup().get();
        await(() -> downloading.imageView.getDrawable() != null);
        assertTrue(new File(app.getFilesDir(), "ad7").exists());
        // button2 also closes the ad, but arms ShareData.showads.
        downloading.button2.performClick();
        assertTrue(downloading.isFinishing());
        assertTrue(ShareData.showads);
    }

    @Test
    public void firstLaunchReportsTheInstallAndStoresTheServersAd() throws Exception {
        launchWithAd();
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // Exactly one report: type "a" for a fresh install, with this screen's pixel size.
        assertEquals(singletonList("app=com.torravan.extremetoys&w=" + screen.widthPixels + "&h=" + screen.heightPixels + "&type=a"), server.reports);
        assertEquals("com.example.toys", ShareData.myads.link);
        // The server's ad is kept both in ShareData and in the database.
        assertEquals("ad7", new LocalDataBase(app).getADS().id);
    }

    @Test
    public void updateReportsTypeUAndANoAdReplyDownloadsNothingAndADownServerIsPassedOver() throws Exception {
        // lastUpdateTime no longer equals firstInstallTime, so LocalDataBase.isInstallOrUpdate is
        // false and the report says "u".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 1000;
        launchAndAwaitReply();
        assertTrue(server.reports.get(0).endsWith("&type=u"));
        assertEquals(".", ShareData.myads.id);
        // A "." reply saves no image file.
        assertEquals(0, app.getFilesDir().list().length);
        after2500ms();
        // Drops the first launch's started activity, so the later check sees only the second
        // launch's.
        next();

        // With the server down HttpHandler returns "", yet the splash is expected to log under
        // "fff" and still open MainActivity.
        server.stop();
        launchAndAwaitReply();
        after2500ms();
        assertEquals(MainActivity.class.getName(), nextActivity());
    }
}
