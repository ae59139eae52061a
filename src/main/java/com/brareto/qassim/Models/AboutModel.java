/*
 * Holds two read-only texts, terms and about; nothing in this class sets them.
 */
package com.brareto.qassim.Models;

public class AboutModel {

    private String terms;
    private String about;

    public String getTerms() {
        return terms;
    }

    public String getAbout() {
        return about;
    }
}
