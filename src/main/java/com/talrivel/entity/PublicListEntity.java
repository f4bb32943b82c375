package com.talrivel.entity;

import java.util.List;

/**
 * A reply whose entity is a list, such as the subjects (Gson).
 */
public class PublicListEntity {

    private boolean success;
    private String message;
    /**
     * The entity must be a JSON array here. An object makes Gson throw JsonSyntaxException, so
     * replies with an object payload use PublicEntity instead.
     */
    private List<EntityPublic> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityPublic> getEntity() {
        return entity;
    }
}
