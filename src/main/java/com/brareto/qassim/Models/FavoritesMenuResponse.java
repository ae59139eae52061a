/*
 * Carries a MainCategoriesModel list as data, the same shape as CategoriesResponse, beside value
 * and msg.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class FavoritesMenuResponse extends BaseResponse {

    private List<MainCategoriesModel> data;

    public List<MainCategoriesModel> getData() {
        return data;
    }
}
