/*
 * Hosts adapters, helpers and fragments that no screen opens inside a fresh home activity and
 * checks what they render or do. Each test goes online through Web and starts the activity with
 * Device.start. host puts an adapter on a ViewPager that becomes the activity's content, tab finds
 * a created page fragment by its "key" argument, and grid reads that fragment's recycler list.
 * Picture grids get Web.base() as their image base before they are rebound, so loaded cells can be
 * checked by picture size and by the paths Web recorded.
 */
package com.pellaria.hindismsmessage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellaria.hindismsmessage.Device;
import com.pellaria.hindismsmessage.MainActivityUp;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.Utility.Utility;
import com.pellaria.hindismsmessage.Web;
import com.pellaria.hindismsmessage.fregment.MathPaheli;
import com.pellaria.hindismsmessage.fregment.PictureLove;
import com.pellaria.hindismsmessage.fregment.PictureLoveNewMyImages;
import com.pellaria.hindismsmessage.handler.Color;
import com.pellaria.hindismsmessage.handler.ImagesData;
import com.pellaria.hindismsmessage.handler.SqlLiteDbHelper;
import com.pellaria.hindismsmessage.model.Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Parts that no screen opens, hosted the way a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class HostedPartsTest {
    /**
     * Replaced before every test by start.
     */
    MainActivityUp home;

    @Before
    public void start() throws Exception {
        // Going online before the activity starts means any plain HTTP request made during
        // start-up already goes through Web.
        Web.online();
        home = Device.start();
    }

    ViewPager host(androidx.viewpager.widget.PagerAdapter adapter) {
        ViewPager pager = new ViewPager(home);
        // Fragment pager adapters add their page fragments into the pager by its view id, so the
        // pager needs an id before setAdapter.
        pager.setId(R.id.pager);
        home.setContentView(pager);
        pager.setAdapter(adapter);
        // Pages are added during layout, which can come after setAdapter returns, so the helper
        // waits until the pager has a child.
        Device.waitFor("the first page", () -> pager.getChildCount() > 0);
        return pager;
    }

    static void assertTitles(ViewPager pager, String... titles) {
        // The count is compared first, so a missing or extra tab fails before any title is read.
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
        }
    }

    <T extends Fragment> T tab(Class<T> type, String key) {
        // Searches every fragment the activity's manager holds; each fragment of the requested
        // type must carry arguments, because getArguments is read without a null check.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && key.equals(fragment.getArguments().getString("key"))) {
                return type.cast(fragment);
            }
        }
        // An AssertionError makes a missing tab fail the test instead of ending it with an error.
        throw new AssertionError("no tab " + key);
    }

    static RecyclerView grid(Fragment tab) {
        return tab.getView().findViewById(R.id.recycle_list);
    }

    @Test
    public void pictureAdapterShowsNineTabsOfNumberedPictures() {
        ViewPager pager = host(new PictureAdapter(home.getSupportFragmentManager()));
        assertTitles(pager, "LOVE", "ATTITUDE", "MOTIVATIONAL", "FUNNY", "FRIENDSHIP", "LIFE", "SUCCESS", "SAD", "COOL");
        RecyclerView grid = grid(tab(PictureLove.class, "Love"));
        assertEquals(203, grid.getAdapter().getItemCount());
        // Device.set writes Web.base() into the adapter's url field, and notifyDataSetChanged
        // rebinds the visible cells so they fetch from Web.
        Device.set(grid.getAdapter(), "url", Web.base());
        grid.getAdapter().notifyDataSetChanged();
        PicturesTest.loaded(grid, 0, Web.JPG_WIDTH, Web.JPG_HEIGHT);
        // Position 0 requests Love/1.jpg, so picture numbers start at 1 while positions start at
        // 0.
        assertTrue(Web.requests.contains("/Love/1.jpg"));
    }

    @Test
    public void pictureAdapterNewMyImagesShowsFourteenTabsWhosePicturesOpenTheirPreview() {
        ViewPager pager = host(new PictureAdapterNewMyImages(home.getSupportFragmentManager()));
        assertTitles(pager, "Romantic", "Love", "Funny", "Sad", "Boy Attitude", "Girl Attitude", "Rain", "Cute",
                "Family", "Friends", "Good Morning", "Good Night", "Single", "Sorry");
        // The first tab carries key "0", and its picture paths start with 0/.
        RecyclerView grid = grid(tab(PictureLoveNewMyImages.class, "0"));
        Device.set(grid.getAdapter(), "imgUrl", Web.base());
        grid.getAdapter().notifyDataSetChanged();
        PicturesTest.loaded(grid, 0, Web.JPG_WIDTH, Web.JPG_HEIGHT).findViewById(R.id.img_list_icon).performClick();
        // Clicking the first picture starts an activity whose path extra is the full URL, base
        // plus 0/1.jpg.
        assertEquals(Web.base() + "0/1.jpg", shadowOf(home).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void categoryRowsShowTheIconThatTheirLabelPicks() {
        // One row whose name carries bold markup, so the test can check whether an adapter renders
        // or keeps the markup.
        ArrayList<Category> rows = new ArrayList<>(Arrays.asList(new Category()));
        rows.get(0).setcName("<b>Pyaar</b>");
        // Each pair holds a category label's string resource and the icon resource both adapters
        // should show for that label.
        int[][] labels = {{R.string.math, R.mipmap.ic_launcher}, {R.string.rochak, R.drawable.roc_ic},
                {R.string.mazedar, R.drawable.maz_ic}, {R.string.other_paheliya, R.drawable.any_ic}};
        for (int[] label : labels) {
            String cat = home.getString(label[0]);
            for (RecyclerView.Adapter<RecyclerView.ViewHolder> adapter : Arrays.asList(
                    new PaheliListAdapterNew(rows, home, cat), new PaheliListAdapterOnline(rows, home, cat))) {
                // The FrameLayout is only a parent for inflating the row; the view type is 0.
                RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(home), 0);
                adapter.onBindViewHolder(row, 0);
                ImageView icon = row.itemView.findViewById(R.id.img_list_icon);
                // The label text is the failure message, so a wrong icon names its category.
                assertEquals(cat, label[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
                String text = ((TextView) row.itemView.findViewById(R.id.tv_listitem)).getText().toString();
                // PaheliListAdapterNew renders the markup away and shows Pyaar, while
                // PaheliListAdapterOnline shows the raw text with its tags.
                assertEquals(adapter instanceof PaheliListAdapterNew ? "Pyaar" : "<b>Pyaar</b>", text);
            }
        }
    }

    @Test
    public void pagerAdapterOnlineShowsTheColorsOrNoData() {
        // colors is a static list that other code shares, so it is cleared here and again at the
        // end of the test.
        MainActivityUp.colors.clear();
        PagerAdapterOnline adapter = new PagerAdapterOnline(home.getSupportFragmentManager());
        // With no colors the adapter reports zero pages but still titles position 0 "No Data".
        assertEquals(0, adapter.getCount());
        assertEquals("No Data", adapter.getPageTitle(0));
        // Title and text both carry markup, and the page shows them with the markup stripped.
        MainActivityUp.colors.add(new Color("<b>Subah</b>", "Good <i>morning</i>"));
        MainActivityUp.colors.add(new Color("Raat", "Good night"));
        ViewPager pager = host(adapter);
        assertTitles(pager, "Subah", "Raat");
        TextView text = pager.getChildAt(0).findViewById(R.id.tv_paheliItem);
        assertEquals("Good morning", text.getText().toString());
        MainActivityUp.colors.clear();
    }

    @Test
    public void extractFilesUnpacksTheZipButNothingOutsideTheFolder() throws Exception {
        // The zip goes to abc/test.zip under external storage, the place this test expects
        // extractFiles to read from.
        File zip = new File(Environment.getExternalStorageDirectory(), "abc/test.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Three entries: one at the top, one nested, and one whose name climbs out with ../.
            // Each entry's content is its own name, so reading a file shows which entry ended up
            // there.
            for (String name : new String[]{"a.txt", "dir/b.txt", "../outside.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
            }
        }
        File folder = new File(home.getFilesDir(), "unzipped");
        new SqlLiteDbHelper(home).extractFiles(folder.getPath());
        assertEquals("a.txt", new String(Files.readAllBytes(new File(folder, "a.txt").toPath())));
        assertEquals("dir/b.txt", new String(Files.readAllBytes(new File(folder, "dir/b.txt").toPath())));
        // The ../ entry would resolve to outside.txt beside the unzipped folder, and the test
        // requires that no such file exists.
        assertFalse(new File(home.getFilesDir(), "outside.txt").exists());
    }

    @Test
    public void utilityDialogsDoWhatTheirButtonsSay() throws Exception {
        Utility utility = new Utility(home);
        utility.showAlertDialogOpenFolder("Saved", "Open the folder?");
        AlertDialog folder = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only dismisses the dialog.
        Device.tap(folder.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(folder.isShowing());
        // With no app installed for the folder's type, the positive button shows a toast and
        // starts nothing.
        Device.tap(folder.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("File Manager not found", ShadowToast.getTextOfLatestToast());
        // After an app registers for resource/folder, the same button starts an activity with that
        // type.
        Device.installViewer(home, "com.example.files", "resource/folder");
        Device.tap(folder.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("resource/folder", shadowOf(home).getNextStartedActivity().getType());

        utility.showAlertDialog("Error", "Please restart");
        Device.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button of showAlertDialog finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void mathPaheliKeepsItsTwelveLocalCategories() {
        // The list is built from local data on a new fragment that is never attached; only its
        // size and its first and last names are checked.
        ArrayList<Category> categories = new MathPaheli().GetMainListString();
        assertEquals(12, categories.size());
        assertEquals("हीर-रांझा", categories.get(0).getcName());
        assertEquals("पाठक संग्रह", categories.get(11).getcName());
    }
}
