/*
 * Holds a response with a message, a success flag and an entity. The entity has two lists,
 * libraryFavoritesList and orderDetailsLibraryList, that share one item type, plus a page object
 * with a total page count. The item type repeats the fields of EntityLibrary with different Java
 * types and adds deadlineTime, timeStatus and a check flag. As with the other holders, every
 * accessor stores or returns its field directly with no checks or defaults. Absent parts read as
 * null, 0 or false, so callers must null-check the entity and each list before use.
 */
package com.talrivel.entity;

import java.util.List;

public class MaterialEntity {

    private String message;
    private boolean success;
    /**
     * Null until setEntity runs; getEntity never builds an empty bean.
     */
    private EntityBean entity;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * A separate class from CollectionEntity's page class, even though both have the same
         * single field, so one cannot be assigned to the other.
         */
        private PageBean page;
        /**
         * Both lists hold OrderDetailsLibraryListBean items. Either list, both or neither may be
         * set, and each getter returns whichever reference was stored, possibly null.
         */
        private List<OrderDetailsLibraryListBean> libraryFavoritesList;

        private List<OrderDetailsLibraryListBean> orderDetailsLibraryList;

        public List<OrderDetailsLibraryListBean> getLibraryFavoritesList() {
            return libraryFavoritesList;
        }

        public void setLibraryFavoritesList(List<OrderDetailsLibraryListBean> libraryFavoritesList) {
            this.libraryFavoritesList = libraryFavoritesList;
        }

        public List<OrderDetailsLibraryListBean> getOrderDetailsLibraryList() {
            return orderDetailsLibraryList;
        }

        public PageBean getPage() {
            return page;
        }

        public void setOrderDetailsLibraryList(List<OrderDetailsLibraryListBean> orderDetailsLibraryList) {
            this.orderDetailsLibraryList = orderDetailsLibraryList;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class PageBean {

            /**
             * Reads 0 when never set.
             */
            private int totalPageSize;

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public int getTotalPageSize() {
                return totalPageSize;
            }
        }

        public static class OrderDetailsLibraryListBean {

            /**
             * The field types differ from EntityLibrary: browseNum is a String, buyAmount and
             * subjectId are long, loseTime is int and the prices are double. Copying between the
             * two classes needs explicit parsing or casts; for example, a browseNum of "12" must
             * be parsed to become the long 12 there.
             */
            private String addTime;
            private String browseNum;
            private long buyAmount;
            /**
             * Held as double from field to getter, so unlike EntityLibrary there is no widening
             * from float on read.
             */
            private double currentPrice;
            private String deadlineTime;
            private String detail;
            private int downIntegral;
            private int fileType;
            private int id;
            private String imgUrl;
            private String intro;
            private String loseAbsTime;
            /**
             * An int here, where EntityLibrary uses a long, so a value above 2147483647 cannot be
             * held without narrowing.
             */
            private int loseTime;
            private int loseType;
            private String name;
            private String pdfUrl;
            private String pngUrlStrs;
            private String pngUrlStrsTB;
            private long shareCpId;
            private int sort;
            private double sourcePrice;
            private int status;
            private long subjectId;
            private String subjectName;
            /**
             * timeStatus and deadlineTime have no counterpart in EntityLibrary, and no logic here
             * ties them to loseTime or loseAbsTime.
             */
            private int timeStatus;
            private int type;
            /**
             * The field is named isCheck with accessors isCheck and setCheck, so field-name
             * binding uses isCheck and bean-property binding uses check; nothing else in the bean
             * reads it.
             */
            private boolean isCheck;

            public String getDeadlineTime() {
                return deadlineTime;
            }

            public void setDeadlineTime(String deadlineTime) {
                this.deadlineTime = deadlineTime;
            }

            public int getTimeStatus() {
                return timeStatus;
            }

            public void setTimeStatus(int timeStatus) {
                this.timeStatus = timeStatus;
            }

            public String getLoseAbsTime() {
                return loseAbsTime;
            }

            public void setLoseAbsTime(String loseAbsTime) {
                this.loseAbsTime = loseAbsTime;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            /**
             * The setters and getters below are grouped apart but still pair one-to-one with the
             * fields, and each one is a direct store or read.
             */
            public void setName(String name) {
                this.name = name;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setPdfUrl(String pdfUrl) {
                this.pdfUrl = pdfUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLoseTime(int loseTime) {
                this.loseTime = loseTime;
            }

            public void setBrowseNum(String browseNum) {
                this.browseNum = browseNum;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setPngUrlStrs(String pngUrlStrs) {
                this.pngUrlStrs = pngUrlStrs;
            }

            public void setPngUrlStrsTB(String pngUrlStrsTB) {
                this.pngUrlStrsTB = pngUrlStrsTB;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setSourcePrice(double sourcePrice) {
                this.sourcePrice = sourcePrice;
            }

            public void setCurrentPrice(double currentPrice) {
                this.currentPrice = currentPrice;
            }

            public void setBuyAmount(long buyAmount) {
                this.buyAmount = buyAmount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setShareCpId(long shareCpId) {
                this.shareCpId = shareCpId;
            }

            public void setSubjectId(long subjectId) {
                this.subjectId = subjectId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setLoseType(int loseType) {
                this.loseType = loseType;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
            }

            public void setDownIntegral(int downIntegral) {
                this.downIntegral = downIntegral;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public String getIntro() {
                return intro;
            }

            public String getPdfUrl() {
                return pdfUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getLoseTime() {
                return loseTime;
            }

            public String getBrowseNum() {
                return browseNum;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getPngUrlStrs() {
                return pngUrlStrs;
            }

            public String getPngUrlStrsTB() {
                return pngUrlStrsTB;
            }

            public String getDetail() {
                return detail;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public long getBuyAmount() {
                return buyAmount;
            }

            public int getId() {
                return id;
            }

            public long getShareCpId() {
                return shareCpId;
            }

            public long getSubjectId() {
                return subjectId;
            }

            public int getType() {
                return type;
            }

            public int getLoseType() {
                return loseType;
            }

            public int getSort() {
                return sort;
            }

            public int getFileType() {
                return fileType;
            }

            public int getDownIntegral() {
                return downIntegral;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
