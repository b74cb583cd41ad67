/*
 * Carries the HomeModel nested inside the look-up answer, with a plain getter and setter.
 */
package com.zalteto.goldenShops.Module;

public class HomePageLookUp {
    private HomeModel homeModel;

    public HomeModel getHomeModel() {
        return homeModel;
    }

    public void setHomeModel(HomeModel homeModel) {
        this.homeModel = homeModel;
    }
}
