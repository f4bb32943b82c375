/*
 * One class is used for the course and for every item in its teacherList and towList, so Gson
 * fills nested items with this same type. Each instance leaves the fields its JSON lacks null or
 * zero. Being Serializable, a course with its nested lists can travel as one extra.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A live course, one of its lessons or one of its teachers (Gson).
 */
public class EntityLive implements Serializable {

    private int id;
    private String name;
    private String logo;
    /**
     * Prices are strings here, unlike EntityCourse's floats, so they need parsing before any
     * arithmetic.
     */
    private String currentPrice;
    private String sourceprice;
    private String context;
    private List<EntityLive> teacherList;
    private List<EntityLive> towList;
    /**
     * A field of its own read from JSON, not computed from towList.
     */
    private int towListSize;
    private int endCount;
    /**
     * Status fields such as this, isLookBack and isOver are ints read as given; this class gives
     * their values no meaning.
     */
    private int livePlayStatu;
    private int isLookBack;
    private String url;
    private String liveCode;
    private String liveToken;
    private String ccappID;
    private int isOver;
    private String courseBeginTime;
    private String courseEndTime;
    /**
     * Spelled lostType, so with default Gson naming the JSON key must match that spelling exactly.
     */
    private int lostType;
    private String loseAbsTime;
    private int loseTime;
    private int resNum;
    private int buyCount;
    private boolean isFav;
    /**
     * The field isOk gets the getter isIsOk, and isFav the getter isFav; the JSON keys follow the
     * field names, not the getters.
     */
    private boolean isOk;
    private String education;
    private String picPath;
    private String career;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getSourceprice() {
        return sourceprice;
    }

    public String getContext() {
        return context;
    }

    public List<EntityLive> getTeacherList() {
        return teacherList;
    }

    public List<EntityLive> getTowList() {
        return towList;
    }

    public int getTowListSize() {
        return towListSize;
    }

    public int getEndCount() {
        return endCount;
    }

    public int getLivePlayStatu() {
        return livePlayStatu;
    }

    public int getIsLookBack() {
        return isLookBack;
    }

    public String getUrl() {
        return url;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public String getLiveToken() {
        return liveToken;
    }

    public String getCcappID() {
        return ccappID;
    }

    public int getIsOver() {
        return isOver;
    }

    public String getCourseBeginTime() {
        return courseBeginTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public int getLostType() {
        return lostType;
    }

    public String getLoseAbsTime() {
        return loseAbsTime;
    }

    public int getLoseTime() {
        return loseTime;
    }

    public int getResNum() {
        return resNum;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public boolean isFav() {
        return isFav;
    }

    public boolean isIsOk() {
        return isOk;
    }

    public String getEducation() {
        return education;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getCareer() {
        return career;
    }
}
