/*
 * Holds one teacher from a course reply, filled by Gson; id, name, education, picture path and
 * career stay 0 or null when their keys are absent.
 */
package com.talrivel.entity;

import java.io.Serializable;

/**
 * A teacher as the course replies give it (Gson).
 */
public class TeacherEntity implements Serializable {

    private int id;
    private String name;
    private String education;
    private String picPath;
    private String career;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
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
