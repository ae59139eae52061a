/*
 * Extends BaseResponse with a ProductInfoModel payload held in field data.
 */
package com.brareto.qassim.Models;

public class ProductInfoResponse extends BaseResponse {

    private ProductInfoModel data;

    public ProductInfoModel getData() {
        return data;
    }
}
