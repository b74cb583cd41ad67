/*
 * Tests the categories screen, reached from home through the main-categories list. Tapping a main
 * category stores its position and id, highlights it in the strip, and lists its sub-categories in
 * a three-column grid. The search field searches main or sub-categories, by the choice made in a
 * filter dialog opened from its left end. Cart, shop and back navigate as they do on home.
 */
package com.zalteto.goldenShops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalteto.goldenShops.Activity.OrderStepsActivity;
import com.zalteto.goldenShops.Fragment.CategoriesFragment;
import com.zalteto.goldenShops.Fragment.MainCategoriesFragment;
import com.zalteto.goldenShops.Fragment.StoresFragment;
import com.zalteto.goldenShops.Fragment.SubCategoryProductsFragment;
import com.zalteto.goldenShops.Module.ProductHome;
import com.zalteto.goldenShops.Utils.GlobalMethods;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CategoriesTest extends AppTest {

    /** Home, its categories icon, then the second main category. */
    CategoriesFragment openCategories() throws Exception {
        start();
        click(R.id.img_categories);
        await(MainCategoriesFragment.class);
        // Row 1, the second main category, has id 2, as the asserts below read.
        row(R.id.recycle, 1).performClick();
        // Pops the start look-up, so later request calls see the calls this screen makes.
        request("lookUp");
        return await(CategoriesFragment.class);
    }

    boolean highlighted(int position) {
        return ((ColorDrawable) row(R.id.categories_recycle, position).getBackground()).getColor() == activity.getColor(R.color.colorPrimary);
    }

    String subCategory(int position) {
        return text(row(R.id.sub_categories_recycle, position), R.id.tv_name);
    }

    @Test
    public void mainCategoryTapSavesItAndShowsItsSubCategories() throws Exception {
        CategoriesFragment categories = openCategories();
        assertEquals(1, preferences.getPosition(activity));
        // Checks two values in one string: category id 2 from preferences and param2 of 1 give 21.
        assertEquals("21", preferences.getCategoryId(activity) + categories.getArguments().getInt("param2"));
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(highlighted(1));
        assertFalse(highlighted(0));
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) view(R.id.sub_categories_recycle)).getLayoutManager()).getSpanCount());
        assertEquals("Pins", subCategory(1));
        row(R.id.sub_categories_recycle, 0).performClick();
        // The first sub-category, id 21, becomes param1 of the products screen.
        assertEquals("21", await(SubCategoryProductsFragment.class).getArguments().getString("param1"));
    }

    @Test
    public void stripTapShowsTheTappedCategoryAlsoAfterASearch() throws Exception {
        openCategories();
        row(R.id.categories_recycle, 0).performClick();
        assertEquals("Rings", subCategory(0));
        assertEquals("1", preferences.getCategoryId(activity));
        // Queued before the search; each result wraps its category in a mainCategory object.
        answer("", "[{\"mainCategory\": {\"category_id\": \"2\", \"name\": \"Silver\"}}]");
        enter("sil");
        await(() -> ((RecyclerView) view(R.id.categories_recycle)).getAdapter().getItemCount() == 1);
        String body = request("searchMainCategorysApi");
        // With no filter saved, the search goes to main categories with filter 3, and the field is
        // then cleared.
        assertTrue(body, body.contains("\"text\":\"sil\"") && body.contains("\"filter\":\"3\""));
        assertEquals("", ((EditText) view(R.id.ed_search)).getText().toString());
        // The single result, Silver with id 2, fills row 0 highlighted, and tapping it loads
        // Chains for category 2.
        assertTrue(highlighted(0));
        row(R.id.categories_recycle, 0).performClick();
        assertEquals("Chains", subCategory(0));
        assertEquals("2", preferences.getCategoryId(activity));
    }

    /** Whether a tap at x on the search field shows the filter dialog. */
    boolean tapShowsFilter(float x) {
        ((EditText) view(R.id.ed_search)).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        // A dialog counts only while it is showing, since the latest one may already be closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Spinner item 1 is the sub-category choice; the line below picks it in the newest dialog.
     */
    void pickSubCategories() {
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinner_filter)).setSelection(1);
    }

    @Test
    public void filterDialogOpensFromTheDrawableAndPicksTheSearch() throws Exception {
        openCategories();
        EditText search = view(R.id.ed_search);
        // A tap near the right end opens nothing; one near the left end opens the filter.
        assertFalse(tapShowsFilter(search.getRight() - 5));
        assertTrue(tapShowsFilter(search.getLeft() + 5));
        pickSubCategories();
        // Cancelling drops the pick, so the next search still goes to main categories.
        ShadowDialog.getLatestDialog().cancel();
        // A 400 answer's message becomes the toast through ApiCallback's error path.
        answer(400, "{\"message\": \"too short\"}");
        enter("s");
        awaitToast("too short");
        request("searchMainCategorysApi");
        tapShowsFilter(search.getLeft() + 5);
        pickSubCategories();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        answer("", "[{\"id\": \"23\", \"name\": \"Studs\"}]");
        enter("stu");
        await(() -> "Studs".equals(subCategory(0)));
        String body = request("searchSubCategorysApi");
        // After save, sub-category search sends the current main category id, 2, with filter 4.
        assertTrue(body, body.contains("\"category_id\":\"2\"") && body.contains("\"filter\":\"4\""));
        assertEquals("", search.getText().toString());
        // A 200 answer with status false shows its msg instead.
        answer(200, "{\"status\": false, \"msg\": \"no match\"}");
        enter("zzz");
        awaitToast("no match");
    }

    @Test
    public void cartShopAndBackOfTheCategoriesScreen() throws Exception {
        signIn("");
        openCategories();
        click(R.id.cl_chart);
        awaitToast(activity.getString(R.string.login_first));
        // Setting the static token signs in without restarting the activity.
        GlobalMethods.setToken("token-1");
        click(R.id.cl_chart);
        awaitToast("السلة فارغة");
        preferences.addOrder(activity, new ProductHome());
        // Pausing and resuming makes the badge recount the saved orders.
        controller.pause().resume();
        assertEquals("1", text(R.id.tv_count));
        click(R.id.cl_chart);
        assertEquals(OrderStepsActivity.class.getName(), nextActivity().getComponent().getClassName());
        click(R.id.img_shop);
        await(StoresFragment.class);
        // Back pops the stores screen; img_back then returns to main categories.
        activity.onBackPressed();
        await(CategoriesFragment.class);
        click(R.id.img_back);
        await(MainCategoriesFragment.class);
    }
}
