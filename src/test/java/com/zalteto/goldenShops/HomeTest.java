/*
 * End-to-end tests of the home screen. start serves home.json as the look-up answer. Each test
 * then drives one part of the screen: the slider, category strip, four product sections, banners,
 * search, cart badge, shop icon, favourites or auto-scroll. It checks the requests the app sends
 * and the screen or activity that opens. SECTIONS lists the four product lists in order, and their
 * first rows hold products p1 to p4, which the loops rely on.
 */
package com.zalteto.goldenShops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.smarteist.autoimageslider.SliderView;
import com.zalteto.goldenShops.Activity.MainActivity;
import com.zalteto.goldenShops.Activity.OrderStepsActivity;
import com.zalteto.goldenShops.Activity.SubCategoryProductDetailsActivity;
import com.zalteto.goldenShops.Fragment.HomeFragment;
import com.zalteto.goldenShops.Fragment.HomeSerachResultsFragment;
import com.zalteto.goldenShops.Fragment.StoresFragment;
import com.zalteto.goldenShops.Fragment.SubCategoriesFragment;
import com.zalteto.goldenShops.Fragment.SubCategoryProductsFragment;
import com.zalteto.goldenShops.Module.ProductHome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

public class HomeTest extends AppTest {

    static final int[] SECTIONS = {R.id.seen_products_recycle, R.id.category_offer_recycle, R.id.main_section1_recycle, R.id.main_section2_recycle};

    @Test
    public void startFetchesTheLookUpAndHomeShowsItHidingWhatIsEmpty() throws Exception {
        // The first pair renames the original main_banner key to x and puts an empty main_banner
        // before it. The second deletes the p4 product object, after which main section 2 and
        // banner1 are expected hidden.
        start("\"main_banner\": [", "\"main_banner\": [], \"x\": [", "{\"id\": \"p4\", \"name\": \"Pin\"}", "");
        assertEquals(1, ((SliderView) view(R.id.image_slider)).getChildCount());
        assertEquals("Silver", text(row(R.id.categories_recycle, 1), R.id.tv_name));
        assertEquals("Seen Offers Rated", text(R.id.tv_seen_products) + " " + text(R.id.tv_offers) + " " + text(R.id.tv_main_section1));
        assertEquals(View.GONE, view(R.id.main_section2).getVisibility());
        assertEquals(View.GONE, view(R.id.banner1).getVisibility());
        // The home object is also saved to preferences, where its first main category reads back
        // as Gold.
        assertEquals("Gold", preferences.getHomeObject(activity).getMainCategoryList().get(0).getMainCategory().getName());
        assertTrue(request("lookUp").contains("\"token\":\"token-1\""));
    }

    @Test
    public void startWithoutTheServerSaysSo() throws Exception {
        // With the server down the look-up fails through onFailure, so the connection_error toast
        // shows and no fragment is added.
        server.shutdown();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitToast(activity.getString(R.string.connection_error));
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }

    /**
     * Turns the spinner on, queues one answer, calls onRefresh directly, and waits until the
     * fragment turns the spinner off. Callers pass success, status false, an HTTP error and a dead
     * server, so the wait checks that each outcome stops the spinner.
     */
    void refresh(HomeFragment home, int code, String body) {
        SwipeRefreshLayout swipe = view(R.id.swipe_to_refresh);
        swipe.setRefreshing(true);
        answer(code, body);
        home.onRefresh();
        await(() -> !swipe.isRefreshing());
    }

    @Test
    public void pullToRefreshReplacesTheListsAndReportsErrors() throws Exception {
        HomeFragment home = start();
        // Data is home.json with Seen renamed New; the refresh sends homePage after the start
        // look-up.
        refresh(home, 200, "{\"status\": true, \"data\": " + HOME.replace("Seen", "New") + "}");
        request("lookUp");
        request("homePage");
        assertEquals("New", text(R.id.tv_seen_products));
        // Counts match one copy of home.json, two categories and one seen product, so the lists
        // are replaced, not appended.
        assertEquals(2, ((RecyclerView) view(R.id.categories_recycle)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) view(R.id.seen_products_recycle)).getAdapter().getItemCount());
        refresh(home, 200, "{\"status\": false, \"msg\": \"nothing new\"}");
        awaitToast("nothing new");
        refresh(home, 500, "{\"message\": \"broken\"}");
        awaitToast("broken");
        // With the server down the last refresh fails through onFailure, and it must still end the
        // spinner.
        server.shutdown();
        refresh(home, 200, "");
    }

    @Test
    public void cartBadgeCountsOrdersOnResumeAndOpensTheCart() {
        start();
        // With no saved orders the badge reads 0, and a cart tap shows the fixed toast and starts
        // nothing.
        assertEquals("0", text(R.id.tv_count));
        click(R.id.cl_chart);
        awaitToast("السلة فارغة");
        assertNull(nextActivity());
        preferences.addOrder(activity, new ProductHome());
        // The badge recounts on resume, so adding an order and then pausing and resuming moves it
        // to 1.
        controller.pause().resume();
        assertEquals("1", text(R.id.tv_count));
        click(R.id.cl_chart);
        assertEquals(OrderStepsActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void enterInSearchOpensTheResultsAndClearsTheField() throws Exception {
        start();
        // Queued before Enter; lookUp is popped first below because the start request is still
        // unread.
        answer("", "[{\"id\": \"p1\", \"name\": \"Ring\"}]");
        enter("ring");
        // The field clears on Enter, even before the results screen is awaited.
        assertEquals("", ((EditText) view(R.id.ed_search)).getText().toString());
        await(HomeSerachResultsFragment.class);
        request("lookUp");
        assertTrue(request("searchProducts").contains("\"text\":\"ring\""));
        assertEquals("Ring", text(row(R.id.recycle, 0), R.id.tv_name));
    }

    void assertOpensDetails(String productId) {
        Intent intent = nextActivity();
        assertEquals(SubCategoryProductDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(productId, intent.getStringExtra("product_id"));
    }

    void assertOpensProductsOf(String categoryId) {
        assertEquals(categoryId, await(SubCategoryProductsFragment.class).getArguments().getString("param1"));
    }

    @Test
    public void bannersOpenByTheirType() {
        HomeFragment home = start();
        click(R.id.banner1);
        assertOpensDetails("p9");
        click(R.id.banner2);
        Intent link = nextActivity();
        // Banner 2 opens its link as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW + " http://b.test/", link.getAction() + " " + link.getDataString());
        // Swapping banner1's type from product p9 to category 12 shows that the type picks the
        // target: details for a product, a products list for a category.
        refresh(home, 200, "{\"status\": true, \"data\": " + HOME.replace("\"product\", \"type_val\": \"p9\"}]", "\"category\", \"type_val\": \"12\"}]") + "}");
        click(R.id.banner1);
        assertOpensProductsOf("12");
    }

    @Test
    public void slidesCycleAndOpenByTheirType() {
        start();
        SliderView slider = view(R.id.image_slider);
        // Slides are checked in order: the first opens a link, and each 4 s of looper time moves
        // on, first to product p9 and then to category 12.
        slider.getChildAt(0).performClick();
        assertEquals("http://a.test/", nextActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        slider.getChildAt(0).performClick();
        assertOpensDetails("p9");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        slider.getChildAt(0).performClick();
        assertOpensProductsOf("12");
    }

    @Test
    public void categoryStripOpensItsSubCategoriesThenTheirProducts() throws Exception {
        start();
        // Row 1 of the strip is Silver, and its sub-categories list Pins at row 1.
        row(R.id.categories_recycle, 1).performClick();
        await(SubCategoriesFragment.class);
        assertEquals("Pins", text(row(R.id.recycle, 1), R.id.tv_name));
        // Pins, id 22, gets a status-false answer and its toast; back returns to the sub-category
        // list before row 0, id 21, is tapped.
        answer(200, "{\"status\": false, \"msg\": \"empty\"}");
        row(R.id.recycle, 1).performClick();
        awaitToast("empty");
        activity.onBackPressed();
        answer("", "[{\"id\": \"p1\", \"name\": \"Ring\", \"price\": \"120\"}]");
        row(R.id.recycle, 0).performClick();
        assertOpensProductsOf("21");
        // Requests pop in arrival order: the start look-up, then the products of 22, then those of
        // 21.
        request("lookUp");
        assertTrue(request("subCategoryProducts").contains("\"category_id\":\"22\""));
        assertTrue(request("subCategoryProducts").contains("\"category_id\":\"21\""));
        assertEquals("120", text(row(R.id.recycle, 0), R.id.tv_price));
        row(R.id.recycle, 0).performClick();
        assertOpensDetails("p1");
    }

    /**
     * Starts the details activity with a product_id extra and returns its window root, so texts
     * can be read from it.
     */
    View details(String productId) {
        Intent intent = new Intent().putExtra("product_id", productId);
        return Robolectric.buildActivity(SubCategoryProductDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void detailsAddTheProductToTheCartThatTheBadgeCountsAndTheCartLists() throws Exception {
        start();
        // Queued before the activity builds, since it asks for productDetails as it starts.
        answer("", "{\"id\": \"p3\", \"name\": \"Watch\", \"price\": \"900\"}");
        View details = details("p3");
        request("lookUp");
        assertTrue(request("productDetails").contains("\"product_id\":\"p3\""));
        await(() -> "Watch 900".equals(text(details, R.id.tv_name) + " " + text(details, R.id.tv_price)));
        // The added product then counts once on home's badge after resume and once in the order
        // steps list.
        details.findViewById(R.id.btn_add).performClick();
        awaitToast(activity.getString(R.string.added_to_cart));
        controller.pause().resume();
        assertEquals("1", text(R.id.tv_count));
        RecyclerView orders = Robolectric.buildActivity(OrderStepsActivity.class).setup().get().findViewById(R.id.recycle);
        assertEquals(1, orders.getAdapter().getItemCount());
        // A 404 answer's message shows as the toast.
        answer(404, "{\"message\": \"unknown product\"}");
        details("p0");
        awaitToast("unknown product");
    }

    @Test
    public void productAndOfferTapsOpenTheirDetails() {
        start();
        // Row 0 of each section holds p1 to p4 in SECTIONS order, hence the id is the index plus
        // one.
        for (int i = 0; i < SECTIONS.length; i++) {
            row(SECTIONS[i], 0).performClick();
            assertOpensDetails("p" + (i + 1));
        }
    }

    ImageView favorite(int section) {
        return row(section, 0).findViewById(R.id.img_favorite);
    }

    boolean marked(int section) {
        // Marked means the Robolectric shadow records ic_favorite_on as the drawable's source
        // resource.
        return shadowOf(favorite(section).getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_on;
    }

    void tapInDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Either button must close the confirmation dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void favouritesAreAddedAtOnceAndRemovedAfterConfirmation() throws Exception {
        start();
        request("lookUp");
        for (int i = 0; i < SECTIONS.length; i++) {
            // Each msg differs per section, so the awaited toast proves which answer arrived; null
            // data is enough here.
            answer("added " + i, "null");
            favorite(SECTIONS[i]).performClick();
            awaitToast("added " + i);
            // Adding needs no confirmation, and the body carries the row's product id.
            assertTrue(request("addToFavorites").contains("\"product_id\":\"p" + (i + 1) + "\""));
            assertTrue(marked(SECTIONS[i]));
            favorite(SECTIONS[i]).performClick();
            // No leaves the mark set; Yes sends the remove call and clears the mark.
            tapInDialog(R.id.btn_no);
            assertTrue(marked(SECTIONS[i]));
            answer("removed " + i, "null");
            favorite(SECTIONS[i]).performClick();
            tapInDialog(R.id.btn_yes);
            awaitToast("removed " + i);
            request("removeFromFavorites");
            assertFalse(marked(SECTIONS[i]));
        }
    }

    @Test
    public void favouritesAskASignedOutUserToSignIn() {
        signIn("");
        start();
        favorite(SECTIONS[0]).performClick();
        awaitToast(activity.getString(R.string.login_first));
        // Only one request was made, the start look-up, so a signed-out tap sends no favourite
        // call.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void shopIconOpensTheStores() {
        start();
        answer("", "[{\"id\": \"st1\", \"name\": \"Gold House\"}]");
        click(R.id.img_shop);
        await(StoresFragment.class);
        assertEquals("Gold House", text(row(R.id.recycle, 0), R.id.tv_name));
    }

    @Test
    public void autoScrollMovesTheMostRatedAndMostRequestedStrips() {
        HomeFragment home = start();
        Set<Integer> scrolled = new HashSet<>();
        for (int id : new int[]{R.id.main_section1_recycle, R.id.main_section2_recycle}) {
            // row forces a layout, so each list has rows before its listener is attached.
            row(id, 0);
            ((RecyclerView) view(id)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView list, int state) {
                    // Any scroll-state change counts, so the set records which lists moved.
                    scrolled.add(id);
                }
            });
        }
        home.autoScrollForMostRated();
        home.autoScrollForMostRequested();
        // 4.5 s of looper time must be enough for both lists to start scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(2, scrolled.size());
    }
}
