/*
 * Home screen data as Gson fills it, with field names matching the JSON keys. Any list missing
 * from the JSON stays null, and the getters hand out the stored lists directly.
 * MainCategoriesFragment reads mainCategoryList from the copy saved in preferences.
 */
package com.zalteto.goldenShops.Module;

import java.util.List;

public class HomeModel {
    private List<Category> mainCategoryList;
    private List<Slider> sliderList;
    private List<MainSection> productHomeList;
    private List<MainSection> mainSection1Object;
    private List<MainSection> mainSection2Object;
    private List<SummerOffer> offers_section;
    private List<Banner> main_banner;
    private List<Banner> endPage_banner;

    public List<Category> getMainCategoryList() {
        return mainCategoryList;
    }

    public List<Slider> getSliderList() {
        return sliderList;
    }

    public List<MainSection> getProductHomeList() {
        return productHomeList;
    }

    public List<MainSection> getMainSection1Object() {
        return mainSection1Object;
    }

    public List<MainSection> getMainSection2Object() {
        return mainSection2Object;
    }

    public List<SummerOffer> getOffers_section() {
        return offers_section;
    }

    public List<Banner> getMain_banner() {
        return main_banner;
    }

    public List<Banner> getEndPage_banner() {
        return endPage_banner;
    }
}
