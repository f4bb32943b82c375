/*
 * Models the "my live courses" reply as a success flag, a message and an EntityBean holding a page
 * of LiveBean lessons and its paging. MyLiveEntityCallback fills it with Gson, so absent keys
 * leave null, 0 or false.
 */
package com.talrivel.entity;

import java.util.List;

/**
 * The reply of "my live courses" (Gson): a page of the user's live lessons.
 */
public class MyLiveEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<LiveBean> liveList;
        /**
         * totalPageSize gives the number of pages that can be loaded; null if the reply has no
         * page key.
         */
        private PageEntity page;

        public List<LiveBean> getLiveList() {
            return liveList;
        }

        public PageEntity getPage() {
            return page;
        }
    }

    /** One lesson of a live course, with its course, teachers and start time. */
    public static class LiveBean {

        private int courseId;
        private String courseName;
        private String logo;
        private String teacherName;
        /**
         * Start time as the server formats it; it stays a string, so sorting or comparing needs
         * parsing first.
         */
        private String beginTime;
        private String chapter;
        private String name;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getChapter() {
            return chapter;
        }

        public String getName() {
            return name;
        }
    }
}
