/*
 * Robolectric tests that drive the home screen's tiles under a simulated network and ad service.
 * ONLINE_TILES lists tiles that need a connection, with the section class each must open and, for
 * picture grids, the expected cell count. TEXT_TILES lists tiles that open MathPaheli even
 * offline. Each test sets the network mode through Web before Device.start and taps tiles, and
 * backHome runs between taps so that each tap starts from the home screen. The ad tests flip
 * InterstitialAd's static fill and show-failure switches, then read MainFragment.mInterstitialAd
 * to see when an ad is held, used up and replaced.
 */
package com.pellaria.hindismsmessage.fregment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pellaria.hindismsmessage.Device;
import com.pellaria.hindismsmessage.MainActivityUp;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.Web;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/**
 * The online check behind every tile, and the interstitial ad in front of nine of them.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Each row holds a tile's view id and the title the screen must show once it opens; the
     * offline test expects every one of them to open MathPaheli.
     */
    static final Object[][] TEXT_TILES = {{R.id.ivHindiMessage, "Hindi Message"}, {R.id.ivHindiShayari, "Hindi Shayari"},
            {R.id.ivHinglishSMS, "Hinglish SMS"}, {R.id.ivHinglishShayari, "Hinglish Shayari"}, {R.id.ivEnglishSMS, "English SMS"}};
    /** Tile, title, section, and for picture grids the count of cells. */
    static final Object[][] ONLINE_TILES = {{R.id.ivLatestSMS, "Latest Messages", RochakPaheli.class, 0},
            {R.id.ivPicMsg, "Latest Jokes", LatestJokesPictureFrag.class, 0},
            {R.id.ivPicFunny, "Picture Funny Messages", PictureFragOK.class, 0},
            {R.id.ivGoodMorning, "Good Morning", PictureListFragDemo.class, 492},
            {R.id.ivGoodNight, "Good Night", PictureListFragDemo.class, 649},
            {R.id.ivBewafaaPic, "Bewafa Shayari", PictureListFragDemo.class, 1054},
            {R.id.ivMotiPic, "Motivational", PictureListFragDemo.class, 880},
            {R.id.ivMahadev, "Mahadev", PictureListFragDemo.class, 399},
            {R.id.ivJokesPic, "Desi Humor", PictureListFragDemo.class, 1461},
            {R.id.ivDeepLife, "Deep Life", PictureListFragDemo.class, 997},
            {R.id.ivHeartTouch, "Heart Touching", PictureListFragDemo.class, 830},
            {R.id.ivHiddenFilling, "Hidden Feelings", PictureListFragDemo.class, 737},
            {R.id.ivSingleLine, "Single Line", PictureListFragDemo.class, 754}};

    /**
     * Presses back and blocks until the title reads Home and no section is shown, so the loops can
     * tap their next tile on the home screen.
     */
    static void backHome(MainActivityUp home) {
        home.onBackPressed();
        Device.waitFor("Home", () -> "Home".contentEquals(home.getTitle()) && Device.section(home) == null);
    }

    @Test
    public void onlineEveryOnlineOnlyTileOpensItsSection() throws Exception {
        Web.online();
        MainActivityUp home = Device.start();
        for (Object[] tile : ONLINE_TILES) {
            Fragment section = Device.openTile(home, (Integer) tile[0], (String) tile[1]);
            assertEquals(tile[2], section.getClass());
            // A count of 0 marks a section without a picture grid, so its cell count goes
            // unchecked; Good Morning, for example, must have 492 cells.
            if ((Integer) tile[3] > 0) {
                RecyclerView grid = section.getView().findViewById(R.id.recycle_list);
                assertEquals(tile[3], grid.getAdapter().getItemCount());
            }
            // By the time the section is up, the loading dialog the tap opened must already be
            // closed again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            backHome(home);
        }
    }

    @Test
    public void offlineOnlyTheTextTilesOpenAndTheOthersSayNoInternet() throws Exception {
        Web.offline();
        MainActivityUp home = Device.start();
        for (Object[] tile : ONLINE_TILES) {
            // Clears the previous tile's toast; without this, the wait below would pass at once
            // from the second tile onward on a stale message.
            ShadowToast.reset();
            home.findViewById((Integer) tile[0]).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog must be up right after the click, before the connection check has
            // answered.
            assertTrue(loading.isShowing());
            // The toast comes after the check and may come later than the click, hence the wait
            // rather than a direct read.
            Device.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
            assertFalse(loading.isShowing());
            assertNull(Device.section(home));
            assertEquals("Home", home.getTitle().toString());
        }
        // These taps run with the network still off and must still open their sections.
        for (Object[] tile : TEXT_TILES) {
            assertEquals(MathPaheli.class, Device.openTile(home, (Integer) tile[0], (String) tile[1]).getClass());
            backHome(home);
        }
    }

    @Test
    public void aGatedTileWaitsForTheAdOnlyWhenOneHasLoaded() throws Exception {
        Web.online();
        MainActivityUp home = Device.start();
        MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_main);
        // Fill has not been switched on yet, so the fragment holds no ad and the tap below opens
        // its section without one.
        assertNull(main.mInterstitialAd);
        Device.openTile(home, R.id.ivHindiShayari, "Hindi Shayari");

        // Fill goes on before going back, so the home fragment that comes back has an ad loaded.
        InterstitialAd.setTestFill(true);
        backHome(home);
        // The fragment is looked up again rather than reusing main, because the one on screen
        // after going back may be a different instance.
        MainFragment next = (MainFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertNotNull(next.mInterstitialAd);
        next.ivHindiShayari.performClick();
        // The click shows the ad and clears the field at once, since show runs its callbacks
        // synchronously.
        assertNull("the ad was shown", next.mInterstitialAd);
        // The section opens only once the main looper runs its queued work, so it is idled before
        // the wait.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Device.waitFor("Hindi Shayari after the ad", () -> Device.section(home) instanceof MathPaheli);
        assertEquals("Hindi Shayari", home.getTitle().toString());
    }

    @Test
    public void aTapAfterTheScreenSavedItsStateClosesTheLoadingDialogWithItsToast() throws Exception {
        Web.offline();
        MainActivityUp home = Device.start();
        // Saves the state before the tap, which puts the screen past the point where it may change
        // its fragments. The tap must then close its loading dialog and give a different toast.
        new Instrumentation().callActivityOnSaveInstanceState(home, new Bundle());
        home.findViewById(R.id.ivHindiMessage).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        Device.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Restart app something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
    }

    @Test
    public void anAnswerThatStallsCountsAsOffline() throws Exception {
        // accepts the connection and never answers
        try (ServerSocket stalled = new ServerSocket(0)) {
            // Port 0 let the socket take any free port, and requests are sent through it here, so
            // they get a connection but never an answer.
            Web.proxy(stalled.getLocalPort());
            MainActivityUp home = Device.start();
            // Even with the requests stalled, the text tile opens as it would offline.
            assertEquals(MathPaheli.class, Device.openTile(home, R.id.ivHindiMessage, "Hindi Message").getClass());
        }
    }

    @Test
    public void aGatedTileOpensWhenItsAdFailsToShowAndANewAdIsAsked() throws Exception {
        Web.online();
        MainActivityUp home = Device.start();
        MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_main);
        InterstitialAd.setTestFill(true);
        // Loads an ad directly; load posts its answer to the main looper, so the idle that follows
        // is what stores the ad in the field.
        main.loadAds();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd stale = main.mInterstitialAd;
        assertNotNull(stale);
        // From here on, show reports that it failed instead of running the ad's callbacks.
        InterstitialAd.setTestShowFails(true);
        assertEquals(MathPaheli.class, Device.openTile(home, R.id.ivHindiShayari, "Hindi Shayari").getClass());
        // After the failed show a different, non-null ad is held, so a new load was asked for and
        // filled, as fill is still on.
        assertNotNull(main.mInterstitialAd);
        assertNotSame(stale, main.mInterstitialAd);
    }
}
