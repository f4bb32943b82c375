/*
 * Groups event classes; EditEvent carries one type string that is fixed at construction and read
 * through getType.
 */
package com.talrivel.entity;

public class MessageEvents {
    /**
     * desc:编辑Event
     */
    public static class EditEvent {
        private String type;

        public EditEvent(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
