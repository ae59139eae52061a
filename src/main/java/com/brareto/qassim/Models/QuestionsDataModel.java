/*
 * A PaginationModel and a list of QuestionsModel entries; unlike the other paged list models, it
 * has no owner field.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class QuestionsDataModel {

    private PaginationModel pagination;
    private List<QuestionsModel> questions;

    public PaginationModel getPagination() {
        return pagination;
    }

    public List<QuestionsModel> getQuestions() {
        return questions;
    }
}
