/*
 * Adds a list of MainCategoriesModel entries, data, to the value and msg fields of BaseResponse.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class CategoriesResponse extends BaseResponse {

    private List<MainCategoriesModel> data;

    public List<MainCategoriesModel> getData() {
        return data;
    }
}
