/*
 * Binds fragment_home, whose root is a SwipeRefreshLayout: inflate builds the tree unattached and
 * attaches it only on request, and the private constructor resolves each named child once. The
 * root serves twice, as the value of getRoot and as swipeToRefresh, so the host and the refresh
 * code hold the same object. The fields follow the home screen: slider, category strip, four
 * titled product lists each with a wrapper view, two banners, and the search, cart badge, shop and
 * categories controls.
 */
package com.zalteto.goldenShops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.smarteist.autoimageslider.SliderView;
import com.zalteto.goldenShops.R;

public final class FragmentHomeBinding {

    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeToRefresh;
    public final SliderView imageSlider;
    public final RecyclerView categoriesRecycle;
    public final View seenProductSection;
    public final TextView tvSeenProducts;
    public final RecyclerView seenProductsRecycle;
    public final View mainOfferSection;
    public final TextView tvOffers;
    public final RecyclerView categoryOfferRecycle;
    public final View mainSection1;
    public final TextView tvMainSection1;
    public final RecyclerView mainSection1Recycle;
    public final View mainSection2;
    public final TextView tvMainSection2;
    public final RecyclerView mainSection2Recycle;
    public final ImageView banner1;
    public final ImageView banner2;
    public final EditText edSearch;
    public final View clChart;
    public final TextView tvCount;
    public final TextView imgShop;
    public final TextView imgCategories;

    private FragmentHomeBinding(SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        // The root itself is the refresh layout, so it needs no lookup.
        swipeToRefresh = rootView;
        imageSlider = rootView.findViewById(R.id.image_slider);
        categoriesRecycle = rootView.findViewById(R.id.categories_recycle);
        // Each section keeps its wrapper beside its title and list, so a whole section can be
        // hidden at once when its list is empty.
        seenProductSection = rootView.findViewById(R.id.seen_product_section);
        tvSeenProducts = rootView.findViewById(R.id.tv_seen_products);
        seenProductsRecycle = rootView.findViewById(R.id.seen_products_recycle);
        mainOfferSection = rootView.findViewById(R.id.main_offer_section);
        tvOffers = rootView.findViewById(R.id.tv_offers);
        categoryOfferRecycle = rootView.findViewById(R.id.category_offer_recycle);
        mainSection1 = rootView.findViewById(R.id.main_section1);
        tvMainSection1 = rootView.findViewById(R.id.tv_main_section1);
        mainSection1Recycle = rootView.findViewById(R.id.main_section1_recycle);
        mainSection2 = rootView.findViewById(R.id.main_section2);
        tvMainSection2 = rootView.findViewById(R.id.tv_main_section2);
        mainSection2Recycle = rootView.findViewById(R.id.main_section2_recycle);
        banner1 = rootView.findViewById(R.id.banner1);
        banner2 = rootView.findViewById(R.id.banner2);
        edSearch = rootView.findViewById(R.id.ed_search);
        clChart = rootView.findViewById(R.id.cl_chart);
        tvCount = rootView.findViewById(R.id.tv_count);
        imgShop = rootView.findViewById(R.id.img_shop);
        imgCategories = rootView.findViewById(R.id.img_categories);
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, to get its layout params; addView attaches
        // only when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException if the layout's root is ever not a
        // SwipeRefreshLayout.
        return new FragmentHomeBinding((SwipeRefreshLayout) root);
    }
}
