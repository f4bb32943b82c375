/*
 * Holds a response made of a message, a success flag and an entity, where the entity carries a
 * list of favourite course records and a page object with a total page count. Every class here is
 * a plain holder: each setter stores and each getter returns the same field, with no checks,
 * copies or defaults. A part that is never set stays null for objects, strings and lists, 0 for
 * numbers and false for flags. Readers must go from entity to getFavouriteCoursesList or getPage
 * and check each step for null.
 */
package com.talrivel.entity;

import java.util.List;

public class CollectionEntity {

    private String message;
    private boolean success;
    /**
     * Null until setEntity is called or the field is written some other way; getEntity never
     * creates an empty bean.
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
         * The setter stores the given list reference and the getter returns it as is, so changes
         * made through the returned list show up in this bean.
         */
        private List<FavouriteCoursesListBean> favouriteCoursesList;
        private PageBean page;

        public List<FavouriteCoursesListBean> getFavouriteCoursesList() {
            return favouriteCoursesList;
        }

        public void setFavouriteCoursesList(List<FavouriteCoursesListBean> favouriteCoursesList) {
            this.favouriteCoursesList = favouriteCoursesList;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {

            /**
             * The page object's only field; it reads 0 when never set.
             */
            private int totalPageSize;

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public int getTotalPageSize() {
                return totalPageSize;
            }
        }

        public static class FavouriteCoursesListBean {

            private int courseId;
            private String sellType;
            private String mobileLogo;
            /**
             * Kept next to loseAbsTime and loseTime as separate strings; nothing here converts
             * between them or checks them.
             */
            private String loseTime;
            private String loseAbsTime;
            private String addTime;
            private String name;
            private String title;
            /**
             * The field is named isCheck but its accessors are isCheck and setCheck, so binding by
             * field name uses isCheck while bean-property binding uses check.
             */
            private boolean isCheck;
            private long favouriteId;
            /**
             * Spelled with a lowercase t, unlike loseType in the other entities of this package,
             * so anything matching by the exact field name loseType will not reach this field.
             */
            private int losetype;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLoseAbsTime() {
                return loseAbsTime;
            }

            public void setLoseAbsTime(String loseAbsTime) {
                this.loseAbsTime = loseAbsTime;
            }

            public String getMobileLogo() {
                return mobileLogo;
            }

            public void setMobileLogo(String mobileLogo) {
                this.mobileLogo = mobileLogo;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public String getLoseTime() {
                return loseTime;
            }

            public void setLoseTime(String loseTime) {
                this.loseTime = loseTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public long getFavouriteId() {
                return favouriteId;
            }

            public void setFavouriteId(long favouriteId) {
                this.favouriteId = favouriteId;
            }

            public int getLosetype() {
                return losetype;
            }

            public void setLosetype(int losetype) {
                this.losetype = losetype;
            }
        }
    }
}
