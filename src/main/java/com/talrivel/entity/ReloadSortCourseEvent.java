package com.talrivel.entity;

/**
 * EventBus event from the course tab's subject row: the subject whose courses CourseSortFragment
 * loads again.
 */
public class ReloadSortCourseEvent {

    /**
     * There is no setter, so after it is posted a subscriber cannot change the subject it carries.
     */
    private int subjectId;

    public ReloadSortCourseEvent(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectId() {
        return subjectId;
    }
}
