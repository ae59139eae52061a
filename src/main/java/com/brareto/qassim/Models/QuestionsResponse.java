/*
 * Extends BaseResponse with a QuestionsDataModel payload held in field data.
 */
package com.brareto.qassim.Models;

public class QuestionsResponse extends BaseResponse {

    private QuestionsDataModel data;

    public QuestionsDataModel getData() {
        return data;
    }
}
