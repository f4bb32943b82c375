/*
 * Holds the fields of many different replies in one Gson-filled bean, so any one reply sets only a
 * few of them and the rest stay null, 0 or false. Nested lists use the same class again: packages,
 * details, chapters with child knowledge points, accounts, announcements and orders are all
 * EntityPublic. Almost every member is read-only. Only the subject id and name, name and idname
 * have setters, which let a screen build an entry by hand, as CourseFragment does for its "全部"
 * subject.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The payload of most replies: a page of a list, a course's details, a subject or tag, a user's address (Gson).
 */
public class EntityPublic implements Serializable {

    /**
     * Paging of a list reply; null when the JSON has no page key, so check it before reading
     * totalPageSize.
     */
    private PageEntity page;
    private List<EntityCourse> courseList;
    private List<EntityLibrary> libraryList;
    private List<CouponEntity> couponList;
    /**
     * Nested beans of the same class; Gson fills each one recursively, so a package entry can
     * carry its own course or list fields.
     */
    private List<EntityPublic> coursePackageList;
    private List<EntityPublic> detailList;
    private EntityCourse course;
    /**
     * Chapters of a course; each entry's childKpoints holds the points under it, making a tree
     * built from this one class.
     */
    private List<EntityPublic> courseKpoints;
    private List<EntityPublic> childKpoints;
    /**
     * Stays 0 when the reply names no default point, because Gson leaves a missing int at its
     * default.
     */
    private int defaultKpointId;
    private int id;
    private int type;
    private String sellType;
    /**
     * Gson matches JSON keys to field names, so the keys here are "isBuyNow" and "isFav"; the
     * getters share those names.
     */
    private boolean isBuyNow;
    private boolean isFav;
    private boolean isok;
    private String verifyTranspond;
    private String verifyCourseDiscuss;
    private String videoUrl;
    private boolean experience;
    private String fileType;
    private String dataType;
    private EntityLibrary library;
    private int subjectId;
    private String subjectName;
    private String name;
    private String idname;
    /**
     * The user's extra profile is another EntityPublic, so its address and region fields are read
     * through getUserExpandDto() and not from the outer bean.
     */
    private EntityPublic userExpandDto;
    private String address;
    private int provId;
    private String provName;
    private int cityId;
    private String cityName;
    /**
     * Region ids and names come in pairs (province, city, and couId with couName); an id of 0 also
     * results when the key is absent.
     */
    private int couId;
    private String couName;
    private invoicelist invoiceLast;
    private String showName;
    private String mobile;
    private String email;
    private int gender;
    private String enterprise;
    private String position;
    private String picImg;
    /**
     * Amounts are doubles, so a value such as 0.1 is stored only approximately and sums can drift
     * in the last digits.
     */
    private double balance;
    private List<EntityPublic> accountList;
    private double money;
    private String createTime;
    private String content;
    private List<EntityPublic> announcementList;
    /**
     * Activity counters; each stays 0 when its key is missing from the reply.
     */
    private int loginNum;
    private int examNum;
    private int videoNum;
    private int noteNum;
    private int commentNum;
    private String lastLoginTime;
    private String registerTime;
    /**
     * Link flags for three sign-in services; each is also false when its key is missing.
     */
    private boolean qqBinding;
    private boolean weixinBinding;
    private boolean sinaBinding;
    private List<EntityPublic> orderList;
    private String orderNo;
    private String states;
    private double sumMoney;
    private List<invoicelist> invoiceList;

    public PageEntity getPage() {
        return page;
    }

    public List<EntityCourse> getCourseList() {
        return courseList;
    }

    public List<EntityLibrary> getLibraryList() {
        return libraryList;
    }

    public List<CouponEntity> getCouponList() {
        return couponList;
    }

    public List<EntityPublic> getCoursePackageList() {
        return coursePackageList;
    }

    public List<EntityPublic> getDetailList() {
        return detailList;
    }

    public EntityCourse getCourse() {
        return course;
    }

    public List<EntityPublic> getCourseKpoints() {
        return courseKpoints;
    }

    public List<EntityPublic> getChildKpoints() {
        return childKpoints;
    }

    public int getDefaultKpointId() {
        return defaultKpointId;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getSellType() {
        return sellType;
    }

    public boolean isBuyNow() {
        return isBuyNow;
    }

    public boolean isFav() {
        return isFav;
    }

    public boolean isok() {
        return isok;
    }

    public String getVerifyTranspond() {
        return verifyTranspond;
    }

    public String getVerifyCourseDiscuss() {
        return verifyCourseDiscuss;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean getExperience() {
        return experience;
    }

    public String getFileType() {
        return fileType;
    }

    public String getDataType() {
        return dataType;
    }

    public EntityLibrary getLibrary() {
        return library;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getName() {
        return name;
    }

    public String getIdname() {
        return idname;
    }

    public EntityPublic getUserExpandDto() {
        return userExpandDto;
    }

    public String getAddress() {
        return address;
    }

    public int getProvId() {
        return provId;
    }

    public String getProvName() {
        return provName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCouId() {
        return couId;
    }

    public String getCouName() {
        return couName;
    }

    public invoicelist getInvoiceLast() {
        return invoiceLast;
    }

    public String getShowName() {
        return showName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public String getPosition() {
        return position;
    }

    public String getPicImg() {
        return picImg;
    }

    public double getBalance() {
        return balance;
    }

    public List<EntityPublic> getAccountList() {
        return accountList;
    }

    public double getMoney() {
        return money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public List<EntityPublic> getAnnouncementList() {
        return announcementList;
    }

    public int getLoginNum() {
        return loginNum;
    }

    public int getExamNum() {
        return examNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public int getNoteNum() {
        return noteNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public boolean isQqBinding() {
        return qqBinding;
    }

    public boolean isWeixinBinding() {
        return weixinBinding;
    }

    public boolean isSinaBinding() {
        return sinaBinding;
    }

    public List<EntityPublic> getOrderList() {
        return orderList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStates() {
        return states;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public List<invoicelist> getInvoiceList() {
        return invoiceList;
    }

    /**
     * CourseFragment uses this setter and setSubjectName to make its "全部" entry with subject id 0.
     */
    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdname(String idname) {
        this.idname = idname;
    }
}
