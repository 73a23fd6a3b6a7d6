/*
 * Tests the Latest Jokes section, whose picture base is set to Web before the home activity
 * starts. start opens the section's tile and keeps its list. firstRow waits until the first row
 * shows Web's picture in Web's proportions. The tests tap that row's download, send and share
 * buttons and check the saved file, the dialog, the started intents and the URI grants, and the
 * last test scrolls to the end of the list to check paging.
 */
package com.pellaria.hindismsmessage.fregment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaria.hindismsmessage.Device;
import com.pellaria.hindismsmessage.MainActivityUp;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.Utility.Utility;
import com.pellaria.hindismsmessage.Web;
import com.pellaria.hindismsmessage.handler.FooterImages;
import com.pellaria.hindismsmessage.handler.ImagesData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Latest Jokes, its pictures loaded from a base of this machine set behind the hidden one.
 */
@RunWith(RobolectricTestRunner.class)
public class JokesTest {
    MainActivityUp home;
    LatestJokesPictureFrag section;
    RecyclerView list;

    @Before
    public void start() throws IOException {
        Web.online();
        // imgUrl is static and set before Device.start, so the section built by openTile already
        // loads from Web.
        LatestJokesPictureFrag.imgUrl = Web.base();
        home = Device.start();
        section = (LatestJokesPictureFrag) Device.openTile(home, R.id.ivPicMsg, "Latest Jokes");
        list = section.getView().findViewById(R.id.recycle_list);
    }

    /** The first row, once its picture from this machine shows. */
    View firstRow() {
        Device.waitFor("the first picture", () -> {
            ImageView picture = list.getChildAt(0).findViewById(R.id.img_list_icon);
            Bitmap shown = picture.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) picture.getDrawable()).getBitmap() : null;
            // stretched to the row, in the proportions of Web's picture, not the placeholder's
            return shown != null && shown.getWidth() * Web.JPG_HEIGHT == shown.getHeight() * Web.JPG_WIDTH;
        });
        // Returns the row only after the wait has passed.
        return list.getChildAt(0);
    }

    @Test
    public void downloadSavesThePictureAndOpenStartsAViewer() throws Exception {
        Device.tap(firstRow().findViewById(R.id.btnDown));
        // Download writes the first picture to hindimessagepicture/joke1.jpg in the app's files
        // directory.
        File saved = new File(home.getFilesDir(), "hindimessagepicture/joke1.jpg");
        assertTrue(saved.length() > 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's positive button starts a viewer for the saved picture.
        Device.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The viewer gets the provider's content URI for the file, not a file path.
        assertEquals(Uri.parse("content://com.pellaria.hindismsmessage.provider/pictures/joke1.jpg"), view.getData());

        // the picture is granted to the apps that view images, not to every app that views anything
        Device.installViewer(home, "com.example.anything", null);
        Device.installViewer(home, "com.example.images", "image/*");
        List<String> granted = new ArrayList<>();
        // Overriding grantUriPermission records which packages would receive a grant, without
        // granting anything.
        new Utility(new ContextWrapper(home) {
            @Override
            public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
                granted.add(toPackage);
            }
        }).openFolder("joke1.jpg");
        assertEquals(Arrays.asList("com.example.images"), granted);
    }

    @Test
    public void whatsAppSendsThePictureOnlyWhereItIsInstalled() {
        View row = firstRow();
        Device.tap(row.findViewById(R.id.btnWhats));
        // Without the package installed, the button shows a toast and starts nothing.
        assertEquals("App not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registers a package under the name the button checks, then taps the button again.
        shadowOf(home.getPackageManager()).installPackage(whatsApp);
        Device.tap(row.findViewById(R.id.btnWhats));
        // The started intent carries the send intent as EXTRA_INTENT; the picture goes to the
        // installed package as EXTRA_STREAM.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareOffersThePictureThroughAChooser() {
        Device.tap(firstRow().findViewById(R.id.btnShare));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share sends the same provider URI as the viewer gets.
        assertEquals(Uri.parse("content://com.pellaria.hindismsmessage.provider/pictures/joke1.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageWithAFooterWhileItComes() {
        // The section starts with exactly one page of items.
        assertEquals(LatestJokesPictureFrag.PAGE, section.data.size());
        list.scrollToPosition(LatestJokesPictureFrag.PAGE - 1);
        // Running the main looper one task at a time, at most 100 tasks, stops while the footer is
        // the last item; idle would run past the point where the footer shows.
        for (int i = 0; i < 100 && !(section.data.get(section.data.size() - 1) instanceof FooterImages); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(section.data.get(section.data.size() - 1) instanceof FooterImages);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling the next page has arrived, and the list holds exactly two pages.
        assertEquals(2 * LatestJokesPictureFrag.PAGE, section.data.size());
        // The item at index 19 is named base plus 20.jpg, so names count from 1.
        assertEquals(Web.base() + "20.jpg", ((ImagesData) section.data.get(19)).getsName());
    }
}
