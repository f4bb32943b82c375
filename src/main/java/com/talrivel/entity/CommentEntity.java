/*
 * The comments arrive in two stages: Gson first fills this reply, then the assessList text must be
 * parsed again into AssessListBean items. Each top-level comment holds its replies in
 * childrenAssess. A reply has no list of its own, so only one level of nesting is modeled.
 */
package com.talrivel.entity;

import java.util.List;

/**
 * The reply of a comment list (Gson). assessList is a JSON string of AssessListBean items.
 */
public class CommentEntity {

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
         * Typed String, so this reply parses only when the list comes as a JSON string; a JSON
         * array here would fail to parse.
         */
        private String assessList;
        private PageEntity page;

        public String getAssessList() {
            return assessList;
        }

        public PageEntity getPage() {
            return page;
        }
    }

    public static class AssessListBean {

        private int id;
        private String name;
        private String avatar;
        private String content;
        /**
         * A number here, while CommunityEntity's topics carry createTime as text.
         */
        private long createTime;
        private List<ChildrenAssessBean> childrenAssess;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public List<ChildrenAssessBean> getChildrenAssess() {
            return childrenAssess;
        }

        public static class ChildrenAssessBean {

            private int id;
            private String name;
            /**
             * Only replies have parentUserName; top-level comments lack it.
             */
            private String parentUserName;
            private String content;
            private long createTime;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParentUserName() {
                return parentUserName;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
