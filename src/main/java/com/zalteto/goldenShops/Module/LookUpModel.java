/*
 * Outer data of the look-up answer, holding the HomePageLookUp that Gson fills.
 */
package com.zalteto.goldenShops.Module;

public class LookUpModel {
    private HomePageLookUp homePageLookUp;

    public HomePageLookUp getHomePageLookUp() {
        return homePageLookUp;
    }
}
