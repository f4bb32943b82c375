/*
 * One reply type serves every community request shown. The posting and joining screens read only
 * success and message, while the search reads the group, course and article lists. Gson fills just
 * the keys a reply carries and leaves the other entity fields null, so a reader must stay with the
 * fields its own request returns.
 */
package com.talrivel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies of the community (Gson): groups with their members and topics, search results and
 * the news articles.
 */
public class CommunityEntity {

    private boolean success;
    /**
     * Shown to the user as is, whether success is true or not.
     */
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

        /**
         * Null when a reply lacks the key, like every field here.
         */
        private List<GroupBean> groupList;
        private GroupBean group;
        private List<UserBean> memberList;
        private List<TopicBean> topicList;
        /**
         * Reuses EntityCourse, so found courses carry the sellType that CommunitySearch uses to
         * route taps.
         */
        private List<EntityCourse> courseList;
        private List<ArticleBean> articleList;
        private PageEntity page;

        public List<GroupBean> getGroupList() {
            return groupList;
        }

        public GroupBean getGroup() {
            return group;
        }

        public List<UserBean> getMemberList() {
            return memberList;
        }

        public List<TopicBean> getTopicList() {
            return topicList;
        }

        public List<EntityCourse> getCourseList() {
            return courseList;
        }

        public List<ArticleBean> getArticleList() {
            return articleList;
        }

        public PageEntity getPage() {
            return page;
        }
    }

    public static class GroupBean {

        private int id;
        private String name;
        private String introduction;
        private String imageUrl;
        private int memberNum;
        private int topicNum;
        /**
         * A primitive, so a group without the key reads as not joined.
         */
        private boolean joined;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public int getTopicNum() {
            return topicNum;
        }

        public boolean isJoined() {
            return joined;
        }
    }

    public static class UserBean {

        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /** A topic with its author and comments; a comment has the same author fields. */
    public static class TopicBean {

        private int id;
        private String userName;
        private String avatar;
        private String title;
        private String content;
        /**
         * Typed ArrayList, which Intent.putStringArrayListExtra takes as is; BigImageActivity
         * reads its pictures back with getStringArrayListExtra under "images".
         */
        private ArrayList<String> images;
        /**
         * Text here, unlike the numeric createTime in CommentEntity.
         */
        private String createTime;
        /**
         * Comments reuse this class, so a comment's title, images and own comments stay null
         * unless the reply sends them.
         */
        private List<TopicBean> comments;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<TopicBean> getComments() {
            return comments;
        }
    }

    public static class ArticleBean {

        private String title;
        private String imageUrl;
        /**
         * Reads 0 when the key is missing.
         */
        private int viewNum;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getViewNum() {
            return viewNum;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
