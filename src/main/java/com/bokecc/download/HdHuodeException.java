/*
 * Checked exception that carries an HdErrorCode, a detail string and a message joined from several
 * parts; getIntErrorCode gives -1 when no code is set.
 */
package com.bokecc.download;

public class HdHuodeException extends Exception{

    private HdErrorCode code;
    private String detail;
    private String message;

    public HdErrorCode getErrorCode(){
        return code;
    }

    public int getIntErrorCode(){
        if(code != null){
            return code.Value();
        }else{
            return -1;
        }
    }

    @Override
    public String getMessage(){
        return message;
    }

    public String getDetailMessage(){
        return detail;
    }
    /**
     * Appends each part followed by a space, so "http connection fail!" becomes "http connection
     * fail! "; with no parts the message stays null.
     */
    public HdHuodeException(HdErrorCode code,String detail,String... messages){
        this.code = code;
        if(detail != null)
            this.detail = detail;
        if(messages != null && messages.length > 0){
            StringBuffer sb = new StringBuffer();
            for(String str : messages){
                sb.append(str);
                sb.append(" ");
            }
            this.message = sb.toString();
        }
    }
}
