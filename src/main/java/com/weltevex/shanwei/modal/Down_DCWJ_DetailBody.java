/*
 * One detail record with four header strings and a list of Votes. Each vote carries an id, a
 * title, a count and an ischeck flag.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_DCWJ_DetailBody extends BaseModel {

    /**
     * The field is spelled titlee, so its accessors are getTitlee and setTitlee; renaming the
     * field changes the bean property name too.
     */
    private String titlee;
    private String tips;
    private String end_time;
    /**
     * total_count and vote_count are strings, so sums or comparisons need a parse first. Compared
     * as text, "12" sorts before "3".
     */
    private String total_count;
    private List<Votes> votes;

    public String getTitlee() {
        return titlee;
    }

    public void setTitlee(String titlee) {
        this.titlee = titlee;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<Votes> getVotes() {
        return votes;
    }

    public void setVotes(List<Votes> votes) {
        this.votes = votes;
    }

    public static class Votes extends BaseModel {

        private String voteitem_id;
        private String title;
        private String vote_count;
        /**
         * ischeck defaults to false and changes only through setIscheck.
         */
        private boolean ischeck;

        public String getVoteitem_id() {
            return voteitem_id;
        }

        public void setVoteitem_id(String voteitem_id) {
            this.voteitem_id = voteitem_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVote_count() {
            return vote_count;
        }

        public void setVote_count(String vote_count) {
            this.vote_count = vote_count;
        }

        /**
         * Unlike isChecked in the other models, this boolean getter uses the get prefix.
         */
        public boolean getIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
