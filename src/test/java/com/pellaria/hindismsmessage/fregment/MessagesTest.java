/*
 * Tests the text sections: the tiles that list a table's categories, reading one category's
 * messages, the text size menu, promotion rows and Latest Messages. Each test goes online and
 * starts a fresh home activity. readHindiMessage opens the Hindi Message tile, finds a category's
 * row by name in the section's shuffled cList, checks the started intent's extras and opens it as
 * a ReadActivity. page returns the text view of the pager's current page.
 */
package com.pellaria.hindismsmessage.fregment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellaria.hindismsmessage.Device;
import com.pellaria.hindismsmessage.MainActivityUp;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.ReadActivity;
import com.pellaria.hindismsmessage.SplashActivity;
import com.pellaria.hindismsmessage.Web;
import com.pellaria.hindismsmessage.model.Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Reading messages: the text tiles, Latest Messages, a category's pages and their text size.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    MainActivityUp home;

    @Before
    public void start() throws IOException {
        Web.online();
        home = Device.start();
    }

    static RecyclerView list(androidx.fragment.app.Fragment section) {
        return section.getView().findViewById(R.id.recycle_list);
    }

    /** Taps the row of the category name in Hindi Message's shuffled list. */
    ReadActivity readHindiMessage(String category) {
        MathPaheli section = (MathPaheli) Device.openTile(home, R.id.ivHindiMessage, "Hindi Message");
        // cList also holds rows that are not Category, so matching is by type and name, and
        // position is the row's index in the whole list.
        for (int position = 0; position < section.cList.size(); position++) {
            if (section.cList.get(position) instanceof Category
                    && ((Category) section.cList.get(position)).getcName().equals(category)) {
                Device.tapRow(list(section), position);
                Intent read = shadowOf(home).getNextStartedActivity();
                // The read screen gets the category name as index and the table name as tblName.
                assertEquals(category, read.getStringExtra("index"));
                assertEquals("hn_hindi_sms", read.getStringExtra("tblName"));
                return (ReadActivity) Device.open(read);
            }
        }
        // Reached only when no Category row carries the name.
        throw new AssertionError("no row " + category);
    }

    static TextView page(ReadActivity read) {
        // Waits until the read screen has made at least one page text view.
        Device.waitFor("the page", () -> read.findViewById(R.id.tv_paheliItem) != null);
        ViewPager pager = read.findViewById(R.id.pager);
        // Takes the pager child at index currentItem + 1 as the current page.
        return pager.getChildAt(pager.getCurrentItem() + 1).findViewById(R.id.tv_paheliItem);
    }

    @Test
    public void eachTextTileListsItsTablesCategoriesAndBackReturnsHome() {
        // Each tile holds its view id, title, table name and the number of Category rows it should
        // list.
        Object[][] tiles = {{R.id.ivHindiMessage, "Hindi Message", "hn_hindi_sms", 12},
                {R.id.ivHindiShayari, "Hindi Shayari", "hn_hindi_shayari", 4},
                {R.id.ivHinglishSMS, "Hinglish SMS", "en_hinglish_sms", 4},
                {R.id.ivHinglishShayari, "Hinglish Shayari", "en_hinglish_shayari", 3},
                {R.id.ivEnglishSMS, "English SMS", "en_english_sms", 4}};
        for (Object[] tile : tiles) {
            MathPaheli section = (MathPaheli) Device.openTile(home, (Integer) tile[0], (String) tile[1]);
            assertEquals(tile[2], section.tblName);
            // Only Category rows are counted, while the adapter shows every row of cList,
            // promotion rows included.
            long categories = section.cList.stream().filter(row -> row instanceof Category).count();
            assertEquals(tile[1].toString(), ((Integer) tile[3]).longValue(), categories);
            assertEquals(section.cList.size(), list(section).getAdapter().getItemCount());
            home.onBackPressed();
            // Back must return to the home title with no section open before the next tile is
            // opened.
            Device.waitFor("Home", () -> "Home".contentEquals(home.getTitle()) && Device.section(home) == null);
        }
    }

    @Test
    public void aCategoryOpensItsMessagesTitledByTheirHeaders() {
        ReadActivity read = readHindiMessage("दोस्ती");
        assertEquals("दोस्ती", read.getTitle().toString());
        ViewPager pager = read.findViewById(R.id.pager);
        // The category has two messages, each page titled by its message's header.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("पक्की दोस्ती", pager.getAdapter().getPageTitle(0));
        assertEquals("दोस्त", pager.getAdapter().getPageTitle(1));
        TextView text = page(read);
        assertTrue(text.getText().toString().startsWith("दोस्ती का रिश्ता सबसे प्यारा है,\nइसमें न कोई जीत है न कोई हारा है।"));
        // The text uses the same Typeface instance that SplashActivity holds.
        assertSame(SplashActivity.custom_font, text.getTypeface());
    }

    @Test
    public void textSizeHoldsAcrossPagesAndStaysWithin14And25() {
        ReadActivity read = readHindiMessage("प्यार");
        // scaledDensity converts sp to pixels, so 15 sp is 15 × scaledDensity.
        float sp = read.getResources().getDisplayMetrics().scaledDensity;
        TextView first = page(read);
        assertEquals(15 * sp, first.getTextSize(), 0.01);
        // Twelve presses are more than it takes to reach the top, and the size stops at 25 sp.
        for (int i = 0; i < 12; i++) {
            shadowOf(read).clickMenuItem(R.id.txtPlus);
        }
        assertEquals(25 * sp, first.getTextSize(), 0.01);
        ViewPager pager = read.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        Device.waitFor("page 2", () -> pager.getCurrentItem() == 1);
        TextView second = page(read);
        // A size set on page 1 carries over to page 2.
        assertEquals(25 * sp, second.getTextSize(), 0.01);
        // Twelve presses are more than it takes to reach the bottom, and the size stops at 14 sp.
        for (int i = 0; i < 12; i++) {
            shadowOf(read).clickMenuItem(R.id.txtMinus);
        }
        assertEquals(14 * sp, second.getTextSize(), 0.01);
        pager.setCurrentItem(0);
        Device.waitFor("page 1", () -> pager.getCurrentItem() == 0);
        // The first page follows the change made on the second.
        assertEquals(14 * sp, first.getTextSize(), 0.01);
    }

    @Test
    public void promotionRowsOpenTheStoreListingOrSayNoStore() {
        MathPaheli section = (MathPaheli) Device.openTile(home, R.id.ivHindiMessage, "Hindi Message");
        // Rows 5 and 10 are promotion rows that open the same store listing through a market URI.
        for (int position : new int[]{5, 10}) {
            Device.tapRow(list(section), position);
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Uri.parse("market://details?id=com.appdesire.lateststatusjokes"), store.getData());
        }
        // With this check on, Robolectric refuses intents that no installed activity handles, so
        // the market link fails and a toast shows instead.
        shadowOf(home.getApplication()).checkActivities(true);
        Device.tapRow(list(section), 5);
        assertEquals("Play Store Not Found or Please Restart App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void latestMessagesListsTheJokesCategoriesAndOpensOne() {
        // The Latest Messages tile opens a RochakPaheli section.
        RochakPaheli section = (RochakPaheli) Device.openTile(home, R.id.ivLatestSMS, "Latest Messages");
        RecyclerView list = list(section);
        assertEquals(4, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.tv_listitem);
        assertEquals("Teacher Student", name.getText().toString());
        ImageView icon = list.getChildAt(0).findViewById(R.id.img_list_icon);
        // Its rows show the roc_ic icon.
        assertEquals(R.drawable.roc_ic, shadowOf(icon.getDrawable()).getCreatedFromResId());
        Device.tapRow(list, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Its rows read from en_english_jokes.
        assertEquals("en_english_jokes", intent.getStringExtra("tblName"));
        ReadActivity read = (ReadActivity) Device.open(intent);
        ViewPager pager = read.findViewById(R.id.pager);
        assertEquals("Homework", pager.getAdapter().getPageTitle(0));
        assertTrue(page(read).getText().toString().startsWith("Teacher: Where is your homework?\nStudent: My dog ate it."));
    }
}
