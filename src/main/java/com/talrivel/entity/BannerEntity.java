/*
 * Gson fills the reply in three levels: the success flag, an entity object, and its
 * indexCenterBanner list, which a reader reaches through getEntity first.
 */
package com.talrivel.entity;

import java.util.List;

/**
 * The reply of the home banner (Gson): each item names an image and the course it opens.
 */
public class BannerEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Null when the entity has no indexCenterBanner key.
         */
        private List<IndexCenterBannerBean> indexCenterBanner;

        public List<IndexCenterBannerBean> getIndexCenterBanner() {
            return indexCenterBanner;
        }

        public static class IndexCenterBannerBean {

            private String imagesUrl;
            private String courseType;
            /**
             * A missing courseId reads as 0, the int default.
             */
            private int courseId;

            public String getImagesUrl() {
                return imagesUrl;
            }

            public String getCourseType() {
                return courseType;
            }

            public int getCourseId() {
                return courseId;
            }
        }
    }
}
