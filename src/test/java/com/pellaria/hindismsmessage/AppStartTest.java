/*
 * Starts the app through Device.start and waits until all eighteen Home tiles show their pictures.
 * It then checks the title and that each tile is shown, and prints a text summary of the screen. A
 * tile counts as showing its picture when its bitmap matches the asset numbered one past its index
 * in width and in one sample pixel.
 */
package com.pellaria.hindismsmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start: README's start command runs this test, which prints the screen the app reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Order matters: index i must show asset (i + 1).jpg, so ivHindiMessage pairs with 1.jpg and
     * ivHiddenFilling with 18.jpg.
     */
    static final int[] TILES = {R.id.ivHindiMessage, R.id.ivHindiShayari, R.id.ivHinglishSMS, R.id.ivHinglishShayari,
            R.id.ivEnglishSMS, R.id.ivLatestSMS, R.id.ivPicMsg, R.id.ivPicFunny, R.id.ivSingleLine, R.id.ivBewafaaPic,
            R.id.ivMotiPic, R.id.ivDeepLife, R.id.ivHeartTouch, R.id.ivJokesPic, R.id.ivMahadev, R.id.ivGoodMorning,
            R.id.ivGoodNight, R.id.ivHiddenFilling};

    static Bitmap shown(ImageView view) {
        // Null for an empty tile or any drawable that is not a bitmap, which showsAsset counts as
        // not yet shown.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** Whether the tile shows its asset's picture (its size and colour). */
    static boolean showsAsset(MainActivityUp home, int tile) {
        Bitmap shown = shown(home.findViewById(TILES[tile]));
        try (InputStream in = home.getAssets().open((tile + 1) + ".jpg")) {
            Bitmap asset = BitmapFactory.decodeStream(in);
            // Width plus the pixel at (2, 2) is a quick match, not a full compare; both pictures
            // need to be at least 3 by 3 pixels.
            return shown != null && shown.getWidth() == asset.getWidth() && shown.getPixel(2, 2) == asset.getPixel(2, 2);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startLandsOnHomeWithItsTilesShowingTheirPictures() {
        MainActivityUp home = Device.start();
        // waitFor idles the main looper and polls up to 400 times, 25 ms apart, roughly ten
        // seconds in all, before failing.
        Device.waitFor("the tile pictures", () -> {
            for (int i = 0; i < TILES.length; i++) {
                if (!showsAsset(home, i)) return false;
            }
            return true;
        });
        assertEquals("Home", home.getTitle().toString());
        StringBuilder tiles = new StringBuilder();
        for (int i = 0; i < TILES.length; i++) {
            ImageView tile = home.findViewById(TILES[i]);
            assertTrue(tile.isShown());
            // One line per tile: the id name padded to 18 columns, its asset, and the shown
            // bitmap's width by height.
            tiles.append(String.format("  %-18s %d.jpg %dx%d%n", home.getResources().getResourceEntryName(TILES[i]),
                    i + 1, shown(tile).getWidth(), shown(tile).getHeight()));
        }
        System.out.println("Screen: " + home.getClass().getSimpleName() + "\nTitle: " + home.getTitle()
                + "\nTiles shown: " + TILES.length + "\n" + tiles);
    }
}
