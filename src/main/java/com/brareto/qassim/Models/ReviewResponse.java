/*
 * Extends BaseResponse with a ReviewModel payload held in field data.
 */
package com.brareto.qassim.Models;

public class ReviewResponse extends BaseResponse {

    private ReviewModel data;

    public ReviewModel getData() {
        return data;
    }
}
