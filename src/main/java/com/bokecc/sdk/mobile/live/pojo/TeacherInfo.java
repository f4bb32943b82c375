/*
 * Holds one online teacher's or assistant's id, name and role, set field by field; only the name
 * can be read back.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A teacher (or assistant) online in the room.
 */
public class TeacherInfo {

    private String id;
    private String name;
    private String role;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
