/*
 * Lets the video view drive a PPT view through two layout notices and a measure-finished notice,
 * plus paired setters and getters for two sets of left and top offsets.
 */
package com.easefun.polyvsdk.live.chat;

/**
 * PolyvLiveVideoView 驱动 pptView 的内部接口：布局变化、测量完毕及小窗口位置
 */
public interface IPolyvLiveInnerPPTView {
    void videoViewPPTLiveLayoutChange();

    void videoViewPPTLiveLayoutResume();

    void setLayoutChange_left(int layoutChange_left);

    void setLayoutChange_top(int layoutChange_top);

    void setPortrait_left(int portrait_left);

    void setPortrait_top(int portrait_top);

    int getLayoutChange_left();

    int getLayoutChange_top();

    int getPortrait_left();

    int getPortrait_top();

    void videoViewMeasureFinish();
}
