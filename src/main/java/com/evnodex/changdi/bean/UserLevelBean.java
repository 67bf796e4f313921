/*
 * Holds status, msg and two lists exposed through getters only: one of Level rows, each with a
 * levName string, and one of Money rows, each with a money string.
 */
package com.evnodex.changdi.bean;

import java.util.List;

public class UserLevelBean {

    private List<Level> levList;
    private List<Money> mList;
    private String msg;
    private int status;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Level> getLevList() {
        return levList;
    }

    public List<Money> getmList() {
        return mList;
    }

    public static class Level {
        private String levName;
        public String getLevName() {
            return levName;
        }
    }

    public static class Money {
        private String money;

        public String getMoney() {
            return money;
        }
    }

}
