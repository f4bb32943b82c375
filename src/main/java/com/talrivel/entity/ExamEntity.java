/*
 * Models the exam module's replies as a success flag, a message and one EntityBean, of which each
 * reply fills only part. Subjects, chapters and knowledge points share PointBean and nest through
 * childList. A practice is a RecordBean holding its QuestionBeans. A QuestionBean carries the
 * question's own answer, the user's answer and whether it was right. Gson fills everything, so
 * absent keys leave null, 0 or false; only a question's collected flag can change after parsing.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The replies of the exam module (Gson): subjects and knowledge points, practice records with their
 * questions, a question's analysis and the ability assessment.
 */
public class ExamEntity {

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

    /**
     * Shared by every exam payload, so a screen reads just the fields its request returns and the
     * others stay null, 0 or false.
     */
    public static class EntityBean {

        private List<PointBean> subjectList;
        /**
         * A record held apart from record; null when the key is absent.
         */
        private RecordBean lastRecord;
        private List<PointBean> pointList;
        private RecordBean record;
        private List<RecordBean> recordList;
        private PageEntity page;
        private QuestionBean question;
        private List<QuestionBean> questionList;
        /**
         * total is a separate key from totalNum; read the one the request returns.
         */
        private int total;
        private boolean collected;
        private int totalNum;
        private int rightNum;
        private int wrongNum;
        /**
         * averageScore and ranking are ints, so a fractional number such as 85.5 in the JSON makes
         * Gson throw instead of rounding.
         */
        private int averageScore;
        private int ranking;

        public List<PointBean> getSubjectList() {
            return subjectList;
        }

        public RecordBean getLastRecord() {
            return lastRecord;
        }

        public List<PointBean> getPointList() {
            return pointList;
        }

        public RecordBean getRecord() {
            return record;
        }

        public List<RecordBean> getRecordList() {
            return recordList;
        }

        public PageEntity getPage() {
            return page;
        }

        public QuestionBean getQuestion() {
            return question;
        }

        public List<QuestionBean> getQuestionList() {
            return questionList;
        }

        public int getTotal() {
            return total;
        }

        public boolean isCollected() {
            return collected;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getRightNum() {
            return rightNum;
        }

        public int getWrongNum() {
            return wrongNum;
        }

        public int getAverageScore() {
            return averageScore;
        }

        public int getRanking() {
            return ranking;
        }
    }

    /** A subject, a chapter or a knowledge point, with its question count. */
    public static class PointBean implements Serializable {

        private int id;
        private String name;
        private int questionNum;
        /**
         * Children of the same type, so a subject holds chapters and a chapter holds points; null,
         * not an empty list, when the key is absent.
         */
        private List<PointBean> childList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public List<PointBean> getChildList() {
            return childList;
        }
    }

    /** A practice: status 0 while it is being answered, 1 once handed in. */
    public static class RecordBean {

        private int id;
        private String name;
        private int status;
        private String createTime;
        private String submitTime;
        private int costTime;
        private int rightNum;
        /**
         * rightNum and totalNum give the result, e.g. 7 and 10 read as 7 of 10 right; check
         * totalNum for 0 before dividing.
         */
        private int totalNum;
        private List<QuestionBean> questionList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public int getCostTime() {
            return costTime;
        }

        public int getRightNum() {
            return rightNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public List<QuestionBean> getQuestionList() {
            return questionList;
        }
    }

    /**
     * A question: type 1 single choice, 2 multiple choice, 3 true or false, 4 fill in the blanks
     * (blanks joined by "|"), 5 essay. A choice answer is the option letters, "AC".
     */
    public static class QuestionBean {

        private int id;
        private int type;
        private String name;
        private List<String> options;
        /**
         * For type 4, split on "|" to get each blank, e.g. "a|b" gives two blanks; String.split
         * takes a regex, so the bar must be escaped as "\\|".
         */
        private String answer;
        private String analysis;
        private String audioUrl;
        private String videoUrl;
        /**
         * The user's answer, in the same form as answer, e.g. "AC" for a multiple choice.
         */
        private String userAnswer;
        /**
         * The verdict comes from the reply; nothing here recomputes it from answer and userAnswer.
         */
        private boolean right;
        private boolean collected;
        private String note;
        private String pointName;
        private int wrongNum;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public List<String> getOptions() {
            return options;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public boolean isRight() {
            return right;
        }

        public boolean isCollected() {
            return collected;
        }

        /**
         * The only setter in the exam beans, so a screen can flip the collected star after a
         * collect request without parsing a new reply.
         */
        public void setCollected(boolean collected) {
            this.collected = collected;
        }

        public String getNote() {
            return note;
        }

        public String getPointName() {
            return pointName;
        }

        public int getWrongNum() {
            return wrongNum;
        }
    }
}
