/*
 * Extends BaseResponse with a ProductModel payload held in field data.
 */
package com.brareto.qassim.Models;

public class ProductResponse extends BaseResponse {

    private ProductModel data;

    public ProductModel getData() {
        return data;
    }
}
