/*
 * Read-only entry of a question with its answer, an id and a created_at text. All four are
 * strings, the id and the time included.
 */
package com.brareto.qassim.Models;

public class ComplainsMainModel {

    private String id;
    private String question;
    private String answer;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCreated_at() {
        return created_at;
    }
}
