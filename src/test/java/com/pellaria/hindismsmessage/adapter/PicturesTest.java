/*
 * Tests the picture grids and their preview screens. Each test opens a section through
 * Device.openTile or builds an adapter directly, points its image base at Web.base(), and uses
 * loaded to wait until a cell shows a bitmap of Web's size. assertPreviewShows clears
 * ImageLoader's caches and Web.requests before opening the started preview, so the path it expects
 * must come from the preview's own fetch. The last test checks that a picture finishing late does
 * not replace the one a recycled cell now shows.
 */
package com.pellaria.hindismsmessage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaria.hindismsmessage.Device;
import com.pellaria.hindismsmessage.MainActivityUp;
import com.pellaria.hindismsmessage.PicturePreview;
import com.pellaria.hindismsmessage.PicturePreviewLocal;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.Web;
import com.pellaria.hindismsmessage.fregment.PictureListFragDemo;
import com.pellaria.hindismsmessage.fregment.PictureListFragFunny;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The picture grids and their previews, with the image base set behind the hidden one.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    MainActivityUp home;

    @Before
    public void start() throws IOException {
        Web.online();
        home = Device.start();
    }

    static Bitmap shown(View cell) {
        ImageView image = cell.findViewById(R.id.img_list_icon);
        // Gives null while the image holds any drawable other than a BitmapDrawable.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    /** Waits for the cell at position to show a picture of the given size from this machine. */
    static View loaded(RecyclerView grid, int position, int width, int height) {
        Device.waitFor("picture " + position, () -> {
            // The holder is null until the grid has laid out that position, so it is looked up
            // again on every poll.
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(position);
            Bitmap bitmap = cell == null ? null : shown(cell.itemView);
            // Matching both sides separates Web's picture from error or placeholder bitmaps, which
            // have other sizes.
            return bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height;
        });
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView grid(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycle_list);
    }

    static void assertPreviewShows(Class<? extends PicturePreview> type, MainActivityUp home, String path) {
        // Without clearing both caches the preview could show the picture the grid already loaded
        // and send no request.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        Web.requests.clear();
        // Device.open launches the intent that the grid's click started.
        PicturePreview preview = (PicturePreview) Device.open(shadowOf(home).getNextStartedActivity());
        assertEquals(type, preview.getClass());
        View window = preview.getWindow().getDecorView();
        // Waits until the preview's window shows a bitmap as wide as Web's JPG.
        Device.waitFor("the preview", () -> shown(window) != null && shown(window).getWidth() == Web.JPG_WIDTH);
        assertTrue(Web.requests.toString(), Web.requests.contains(path));
    }

    @Test
    public void aPictureTileShowsSquareCellsThatLoadAndOpenTheirPreview() {
        PictureListFragDemo section = (PictureListFragDemo) Device.openTile(home, R.id.ivGoodMorning, "Good Morning");
        RecyclerView grid = grid(section);
        // behind the hidden base a picture fails, and its progress ring goes with it
        Device.waitFor("the fail picture", () -> shadowOf(((ImageView) grid.getChildAt(0).findViewById(R.id.img_list_icon))
                .getDrawable()).getCreatedFromResId() == R.drawable.error);
        // After the fail picture shows, the cell's progress ring is hidden.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.donut_progress).getVisibility());
        // The adapter's link is set through the fragment's static adapter field, and the rebind
        // fetches from Web.
        PictureListFragDemo.adapter.mainLink = Web.base();
        grid.getAdapter().notifyDataSetChanged();
        Web.requests.clear();
        View cell = loaded(grid, 1, Web.JPG_WIDTH, Web.JPG_HEIGHT);
        // Position 1 requests 2.jpg, one more than its position.
        assertTrue(Web.requests.contains("/GoodMorningImages/2.jpg"));
        // Cells are square at a third of the screen width, with integer division: a 320-pixel-wide
        // screen gives 106-pixel cells.
        int side = home.getResources().getDisplayMetrics().widthPixels / 3;
        assertEquals(side, cell.getWidth());
        assertEquals(side, cell.getHeight());
        assertEquals(View.GONE, cell.findViewById(R.id.donut_progress).getVisibility());
        cell.findViewById(R.id.img_list_icon).performClick();
        // The click opens PicturePreviewLocal, which fetches the same path as the cell.
        assertPreviewShows(PicturePreviewLocal.class, home, "/GoodMorningImages/2.jpg");
    }

    @Test
    public void pictureFunnyShowsFiveTitledTabsOfGridsThatOpenTheirPreview() {
        Fragment section = Device.openTile(home, R.id.ivPicFunny, "Picture Funny Messages");
        ViewPager pager = section.getView().findViewById(R.id.pager);
        String[] titles = {"Latest", "Babaji Ka Thullu", "Shanta Bai", "Masti Jokes", "Daily Jokes"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        // The first child fragment is the Latest tab.
        Fragment tab = section.getChildFragmentManager().getFragments().get(0);
        RecyclerView grid = grid(tab);
        assertEquals(472, grid.getAdapter().getItemCount());
        ((PictureListAdapterOK) grid.getAdapter()).url = Web.base();
        grid.getAdapter().notifyDataSetChanged();
        loaded(grid, 0, Web.JPG_WIDTH, Web.JPG_HEIGHT).findViewById(R.id.img_list_icon).performClick();
        // getPath decodes the request, so the space in "b (1).jpg" is recorded as a space.
        assertPreviewShows(PicturePreview.class, home, "/b (1).jpg");
    }

    @Test
    public void cellNamesFollowTheTypeAndLimit754CropsItsPngsToTheTop80Percent() {
        // Each case holds a limit, a name, the path that position 0 requests, and the expected
        // width and height. Limit 754 asks for name(1).png and crops it to the top 80 percent, so
        // 200 rows become 160. Limit 565 asks for name1.jpg, and limit 200 asks for name (1).jpg,
        // where %20 in the name is decoded to a space.
        Object[][] cases = {{"754", "okbyimg", "/okbyimg(1).png", Web.PNG_WIDTH, Web.PNG_HEIGHT * 8 / 10},
                {"565", "gbdjhvbd", "/gbdjhvbd1.jpg", Web.JPG_WIDTH, Web.JPG_HEIGHT},
                {"200", "e%20", "/e (1).jpg", Web.JPG_WIDTH, Web.JPG_HEIGHT}};
        for (Object[] c : cases) {
            Fragment tab = PictureListFragFunny.newInstance((String) c[0], (String) c[1], 0);
            // commitNow creates the fragment's view at once, so grid(tab) can read it on the next
            // line.
            home.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, tab).commitNow();
            RecyclerView grid = grid(tab);
            ((PictureListAdapterOK) grid.getAdapter()).url = Web.base();
            grid.getAdapter().notifyDataSetChanged();
            Web.requests.clear();
            // The size of the shown bitmap shows whether the crop was applied.
            loaded(grid, 0, (Integer) c[3], (Integer) c[4]);
            assertTrue(Web.requests.toString(), Web.requests.contains(c[2]));
        }
    }

    @Test
    public void aLateCroppedPictureStaysOutOfACellRecycledForAnotherPosition() throws Exception {
        // A standalone adapter over 50 pictures named x, with Web as its base and limit 754, so
        // its PNGs are cropped.
        PictureListAdapterOK adapter = new PictureListAdapterOK(home, "x", 50, Web.base(), "754");
        RecyclerView grid = new RecyclerView(home);
        grid.setLayoutManager(new GridLayoutManager(home, 3));
        RecyclerView.ViewHolder cell = adapter.createViewHolder(grid, 0);
        // Position 1 is picture 2, and the wait ends when its cropped height of 160 shows.
        adapter.bindViewHolder(cell, 1);
        Device.waitFor("picture 2", () -> shown(cell.itemView) != null && shown(cell.itemView).getHeight() == Web.PNG_HEIGHT * 8 / 10);
        // picture 1 comes from this machine while picture 2, in memory now, shows at once
        adapter.bindViewHolder(cell, 0);
        adapter.bindViewHolder(cell, 1);
        Bitmap second = shown(cell.itemView);
        // Picture 1's key in the memory cache means its load has finished.
        Device.waitFor("picture 1", () -> ImageLoader.getInstance().getMemoryCache().keys().toString().contains("x(1).png"));
        // The pause gives the loader's thread time to post its result, and idling the main looper
        // runs whatever it posted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The cell must still hold the bitmap of picture 2 that it showed before picture 1
        // finished.
        assertSame(second, shown(cell.itemView));
    }
}
