package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The room's template: its type and whether it shows a document, chat and Q&amp;A ("1" for yes).
 */
public class TemplateInfo {

    private String type;
    private String pdfView;
    private String chatView;
    private String qaView;

    public TemplateInfo() {
    }

    public TemplateInfo(JSONObject json) {
        // Every key is optional, and a missing one reads empty.
        type = json.optString("type");
        pdfView = json.optString("pdfView");
        chatView = json.optString("chatView");
        qaView = json.optString("qaView");
    }

    /** One key of the template, as an offline replay's stream reader gives it. */
    public void parse(String key, String value) {
        // Unknown keys are ignored, and a key given twice keeps the later value.
        if ("type".equals(key)) {
            type = value;
        } else if ("pdfView".equals(key)) {
            pdfView = value;
        } else if ("chatView".equals(key)) {
            chatView = value;
        } else if ("qaView".equals(key)) {
            qaView = value;
        }
    }

    public String getType() {
        return type;
    }

    public String getPdfView() {
        return pdfView;
    }

    public String getChatView() {
        return chatView;
    }

    public String getQaView() {
        return qaView;
    }

    public boolean hasDoc() {
        // Only the exact string "1" counts; "true", " 1" or a missing value mean no document.
        return "1".equals(pdfView);
    }
}
