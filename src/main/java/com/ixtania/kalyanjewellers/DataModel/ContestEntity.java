/*
 * Holds one contest's display text, a count and a boolean flag as a mutable bean. Each field has a
 * plain getter and setter, and nothing is checked or derived.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class ContestEntity {

    private String contest_text;
    private int contest_count;
    private boolean flag;

    public String getContest_text() {
        return contest_text;
    }

    public void setContest_text(String contest_text) {
        this.contest_text = contest_text;
    }

    public int getContest_count() {
        return contest_count;
    }

    public void setContest_count(int contest_count) {
        this.contest_count = contest_count;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
