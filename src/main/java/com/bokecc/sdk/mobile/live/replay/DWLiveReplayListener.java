package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayMarkSearchResult;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.List;
import java.util.TreeSet;

/**
 * What a replay tells its screen, on the main thread.
 */
public interface DWLiveReplayListener {

    /**
     * The page the document view turned to, with its size and its number among docTotalPage pages.
     */
    void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage);

    void onPageInfoList(List<ReplayPageInfo> pageInfos);

    void onBroadCastMessage(List<ReplayBroadCastMsg> msgs);

    /**
     * Sent only when the record has chat messages.
     */
    void onChatMessage(TreeSet<ReplayChatMsg> msgs);

    /**
     * Sent even when empty, ordered by ReplayQAMsg's comparison.
     */
    void onQuestionAnswer(TreeSet<ReplayQAMsg> qas);

    void onMarkList(List<ReplayMarkSearchResult.Mark> marks);

    /** A quiz of the live, when the replay reaches the time it was published. */
    void onPracticePublish(PracticeInfo info);

    /**
     * Failed chat gives GET_CHAT_FAILED and failed play gives GET_PLAY_URL_FAILED; failed mark or
     * quiz requests never reach here.
     */
    void onException(DWLiveException e);
}
