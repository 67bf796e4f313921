/*
 * Holds a server reply whose data is a list of comments. Each comment is a DataEntity with user,
 * station, commit time, content and star count. The entry fields keep their upper-case names with
 * underscores, and each accessor is named after its field as spelled.
 */
package com.evnodex.changdi.bean;

import java.util.List;

public class CommentBean {

    private int status;
    private String msg;
    /**
     * Starts as null, so a reply that never fills it yields null from getData rather than an empty
     * list.
     */
    private List<DataEntity> data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String USER_ID;
        private String COMMIT_TIME;
        private String STATION_ID;
        private String COMMENT_CONTENT;
        private String STATION_NAME;
        /**
         * ID is the only numeric field of an entry. The star count and the other ids and times are
         * strings, so rating arithmetic must parse STAR_COUNT first.
         */
        private int ID;
        private String STAR_COUNT;
        /**
         * The commenter's name as the station detail shows it, so the list need not show USER_ID.
         */
        private String USER_NAME;

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setCOMMIT_TIME(String COMMIT_TIME) {
            this.COMMIT_TIME = COMMIT_TIME;
        }

        public void setSTATION_ID(String STATION_ID) {
            this.STATION_ID = STATION_ID;
        }

        public void setCOMMENT_CONTENT(String COMMENT_CONTENT) {
            this.COMMENT_CONTENT = COMMENT_CONTENT;
        }

        public void setSTATION_NAME(String STATION_NAME) {
            this.STATION_NAME = STATION_NAME;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setSTAR_COUNT(String STAR_COUNT) {
            this.STAR_COUNT = STAR_COUNT;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getCOMMIT_TIME() {
            return COMMIT_TIME;
        }

        public String getSTATION_ID() {
            return STATION_ID;
        }

        public String getCOMMENT_CONTENT() {
            return COMMENT_CONTENT;
        }

        public String getSTATION_NAME() {
            return STATION_NAME;
        }

        public int getID() {
            return ID;
        }

        public String getSTAR_COUNT() {
            return STAR_COUNT;
        }

        /**
         * Unlike the other fields, USER_NAME has no setter here, so it can only be filled by
         * writing the field itself.
         */
        public String getUSER_NAME() {
            return USER_NAME;
        }
    }
}
