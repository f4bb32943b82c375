/*
 * Callbacks DWLive and its room socket handlers use to tell the live screen what happens in the
 * room. The history calls come once, from the history request made by startPlay. The others follow
 * room socket events and the practice and questionnaire requests. onException carries failures of
 * the play URL and history requests.
 */
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;

import java.util.List;

/**
 * What happens in the live room, told to the live screen on the main thread.
 */
public interface DWLiveListener {

    void onHistoryBroadcastMsg(List<BroadCastMsg> msgs);

    void onHistoryChatMessage(List<ChatMessage> msgs);

    /**
     * answers may be null, because the history request checks only the questions list before
     * calling this.
     */
    void onHistoryQuestionAnswer(List<Question> questions, List<Answer> answers);

    /**
     * The error code tells which step failed: GET_PLAY_URL_FAILED when the play request fails or
     * the reply has no stream, and GET_HISTORY_FAILED when the history request fails.
     */
    void onException(DWLiveException e);

    void onBroadcastMsg(String content);

    void onBroadcastMsg(BroadCastMsg msg);

    void onBroadcastMsgAction(BroadCastAction action);

    void onOnlineTeachers(List<TeacherInfo> teachers);

    /**
     * From the history, called with the current page's document id, file name, the history's width
     * and height, the page index and the total page count, after the document view has been given
     * that page.
     */
    void onPageChange(String docId, String fileName, int width, int height, int pageIndex, int totalPage);

    void onSwitchSource(String source);

    void onBanStream(String reason);

    void onUnbanStream();

    void onInformation(String msg);

    void onNotification(String msg);

    void onUserCountMessage(int count);

    void HDUserRemindWithAction(UserRedminAction action);

    void HDBanChatBroadcastWithData(BanChatBroadcast broadcast);

    void onRoomSettingInfo(SettingInfo info);

    /**
     * videoMain is true when the video, rather than the document, should be the main view.
     */
    void onSwitchVideoDoc(boolean videoMain);

    void onKickOut(int type);

    void onPracticePublish(PracticeInfo info);

    void onPracticeSubmitResult(PracticeSubmitResultInfo info);

    void onPracticStatis(PracticeStatisInfo info);

    void onPracticRanking(PracticeRankInfo info);

    void onPracticeStop(String practiceId);

    void onPracticeClose(String practiceId);

    void onQuestionnairePublish(QuestionnaireInfo info);

    void onQuestionnaireStatis(QuestionnaireStatisInfo info);

    void onQuestionnaireStop(String questionnaireId);

    void onExeternalQuestionnairePublish(String title, String url);
}
