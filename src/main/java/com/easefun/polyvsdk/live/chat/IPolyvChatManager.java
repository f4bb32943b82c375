package com.easefun.polyvsdk.live.chat;

/**
 * 聊天管理器的抽象
 */
public interface IPolyvChatManager {
    /**
     * 初始化所需参数并登录——自动生成pid
     *
     * @param channelId 频道号
     * @param userId    用户id（对应密钥）
     * @param token     token（对应用户id）
     */
    void login(String channelId, String userId, String token);

    /**
     * 初始化所需参数并登录——传入pid
     *
     * @param channelId 频道号
     * @param userId    用户id（对应密钥）
     * @param token     token（对应用户id）
     * @param pid       pid
     */
    void login(final String channelId, final String userId, final String token, final String pid);

    /**
     * ppt初始化所需参数并登录——自动生成pid
     *
     * @param channelId 频道号
     * @param userId    用户id（对应密钥）
     * @param token     token（对应用户id）
     */
    void pptLogin(final String channelId, final String userId, final String token);

    /**
     * ppt初始化所需参数并登录——传入pid
     *
     * @param channelId 频道号
     * @param userId    用户id（对应密钥）
     * @param token     token（对应用户id）
     * @param pid       pid
     */
    void pptLogin(final String channelId, final String userId, final String token, final String pid);

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 发送聊天消息
     *
     * @param msg 发送的消息{@link PolyvChatMessage }
     * @return true表示添加到发送队列中，false表示发送列表fulled
     */
    boolean sendChatMsg(PolyvChatMessage msg);

    /**
     * 设置聊天管理器监听器
     *
     * @param listener {@link PolyvChatManager.ChatManagerListener}
     */
    void setOnChatManagerListener(PolyvChatManager.ChatManagerListener listener);
}
