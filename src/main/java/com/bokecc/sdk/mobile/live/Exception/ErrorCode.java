package com.bokecc.sdk.mobile.live.Exception;

/**
 * Why an SDK call failed.
 */
public enum ErrorCode {
    /**
     * DWLive uses the first three: login, play URL and history.
     */
    LOGIN_FAILED,
    GET_PLAY_URL_FAILED,
    GET_HISTORY_FAILED,
    GET_CHAT_FAILED,
    GET_QUESTIONNAIRE_FAILED
}
