package com.talrivel.entity;

/**
 * The usual reply: success, message and the payload in entity (Gson).
 */
public class PublicEntity {

    private boolean success;
    private String message;
    /**
     * This is null when the reply has no entity key, so check it before reading from it.
     */
    private EntityPublic entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityPublic getEntity() {
        return entity;
    }

    /**
     * This is the only setter, so code can replace the payload after parsing, while success and
     * message stay as parsed.
     */
    public void setEntity(EntityPublic entity) {
        this.entity = entity;
    }
}
