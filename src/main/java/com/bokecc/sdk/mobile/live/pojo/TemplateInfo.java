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

    public TemplateInfo(JSONObject json) {
        type = json.optString("type");
        pdfView = json.optString("pdfView");
        chatView = json.optString("chatView");
        qaView = json.optString("qaView");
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
        return "1".equals(pdfView);
    }
}
