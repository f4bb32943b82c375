/*
 * Gson fills the fields by name, and the class offers getters only. It is Serializable so a course
 * can go in an Intent or Bundle extra, which also requires every TeacherEntity in teacherList to
 * serialize.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A course as the lists and the detail replies give it (Gson).
 */
public class EntityCourse implements Serializable {

    private int id;
    private String name;
    private String mobileLogo;
    /**
     * CommunitySearch matches this string: LIVE, PACKAGE, LIVE_SYSTEM and OFFLINE pick their own
     * detail screens, and any other value picks the default one.
     */
    private String sellType;
    /**
     * Spelled losetype here but lostType in EntityLive, so the two classes read different JSON
     * keys.
     */
    private int losetype;
    private String loseAbsTime;
    private int loseTime;
    private String liveBeginTime;
    private String classStartTime;
    private String classEndTime;
    /**
     * Prices are floats here but strings in EntityLive; a missing price reads 0.
     */
    private float currentprice;
    private float sourceprice;
    private int pageBuycount;
    private int pageBuyNum;
    private int resNum;
    private int remainDays;
    private int lessionnum;
    private boolean updateTimeLabel;
    /**
     * Null when the reply has no teacherList.
     */
    private List<TeacherEntity> teacherList;
    private String context;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobileLogo() {
        return mobileLogo;
    }

    public String getSellType() {
        return sellType;
    }

    public int getLosetype() {
        return losetype;
    }

    public String getLoseAbsTime() {
        return loseAbsTime;
    }

    public int getLoseTime() {
        return loseTime;
    }

    public String getLiveBeginTime() {
        return liveBeginTime;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public String getClassEndTime() {
        return classEndTime;
    }

    public float getCurrentprice() {
        return currentprice;
    }

    public float getSourceprice() {
        return sourceprice;
    }

    public int getPageBuycount() {
        return pageBuycount;
    }

    public int getPageBuyNum() {
        return pageBuyNum;
    }

    public int getResNum() {
        return resNum;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public int getLessionnum() {
        return lessionnum;
    }

    public boolean getUpdateTimeLabel() {
        return updateTimeLabel;
    }

    public List<TeacherEntity> getTeacherList() {
        return teacherList;
    }

    public String getContext() {
        return context;
    }
}
