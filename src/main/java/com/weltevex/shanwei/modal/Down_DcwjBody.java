/*
 * Carries a list of Votes entries, each with a title, a start time, an end time and a
 * votetopic_id, all as Strings. The times are not parsed, so deciding whether an entry is open
 * means comparing the text or parsing it elsewhere.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_DcwjBody extends BaseModel {

    /**
     * Null until set. setVotes stores the caller's list reference, so later edits to that list
     * show through getVotes.
     */
    private List<Votes> votes;

    public void setVotes(List<Votes> votes) {
        this.votes = votes;
    }

    public List<Votes> getVotes() {
        return votes;
    }

    public static class Votes extends BaseModel {
        private String title;

        private String end_time;

        private String votetopic_id;

        private String start_time;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setVotetopic_id(String votetopic_id) {
            this.votetopic_id = votetopic_id;
        }

        public String getVotetopic_id() {
            return votetopic_id;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStart_time() {
            return start_time;
        }

    }
}
