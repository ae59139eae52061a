/*
 * One question with its answer, both plain strings with getters only.
 */
package com.brareto.qassim.Models;

public class QuestionsModel {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
