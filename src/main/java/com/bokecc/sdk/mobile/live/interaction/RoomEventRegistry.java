/*
 * Wires named server events on a room socket to the app's callbacks, one register method per event
 * name. Each handler reads the first event argument, usually as JSON text, turns it into a model
 * object or primitive, and hands it on. DWLiveListener callbacks are posted through the shared
 * main-thread handler. The document callbacks on RoomPlayCallback (animation, draw, page change)
 * are called directly on whatever thread the socket uses. The ban and unban handlers also update
 * the ban flag on the RoomInfo held by the DWLive singleton. requestRoomTeachers and
 * requestRoomUserCount emit the same event names that registerOnlineTeachersListener and
 * registerUserCountListener listen on.
 */
package com.bokecc.sdk.mobile.live.interaction;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.core.socket.RoomSocket;
import com.bokecc.sdk.mobile.live.core.socket.callback.KickOutCallback;
import com.bokecc.sdk.mobile.live.core.socket.callback.RoomSettingCallback;
import com.bokecc.sdk.mobile.live.core.socket.callback.SocketEventCallback;
import com.bokecc.sdk.mobile.live.doc.RoomPlayCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;
import com.bokecc.common.socket.emitter.Emitter;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底层通信logHandler注册
 */
public final class RoomEventRegistry {

    /**
     * log tag
     */
    private static final String LOG_TAG = "SocketRoomHandler";
    /**
     * Written to RoomInfo as the banned flag by the ban_stream handler, and used as the
     * third-party provider code when the room_setting provider matches the literal checked there.
     */
    private static final int VALUE_ONE = 1;

    /**
     * Clears the RoomInfo ban flag in the unban_stream handler, and is the provider code for any
     * provider other than the one matched in room_setting.
     */
    private static final int VALUE_ZERO = 0;

    /**
     * Bound to the main looper, so every listener callback posted through it runs on the UI
     * thread, whichever thread delivers the socket event. A single instance is shared by all
     * handlers registered through this registry.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registers nothing when any argument is null or the template has no document. Each event's
     * "value" object is passed as JSON text to the play callback with the LIVE scene.
     */
    public void registerAnimationChangeListener(RoomSocket roomSocket, TemplateInfo templateInfo, final RoomPlayCallback playCallback) {
        if (roomSocket == null || templateInfo == null || playCallback == null) {
            return;
        }
        if (!templateInfo.hasDoc()) {
            return;
        }
        roomSocket.on("animation_change", new SocketEventCallback() {
            @Override
            public void call(Object... paramsObj) {
                // A null payload is dropped before any parsing.
                if (paramsObj[0] == null) {
                    return;
                }
                String msgString = paramsObj[0].toString();
                JSONObject content;
                try {
                    JSONObject msgJSONObject = new JSONObject(msgString);
                    // A payload without a "value" key, or whose "value" is not an object, throws
                    // here; the event is logged and dropped.
                    content = msgJSONObject.getJSONObject("value");
                } catch (JSONException e) {
                    ELog.e(LOG_TAG, String.format("onPageAnimationListener:%s", e.toString()));
                    return;
                }
                // Called on the socket's thread, not posted to the main handler, unlike the
                // listener callbacks in this class.
                playCallback.onAnimationChange(DWPlayScene.LIVE, content.toString());
            }
        });

    }

    /**
     * The handler is registered even when listener is null. The payload is still parsed and parse
     * errors are logged, but nothing is posted.
     */
    public void registerBroadcastActionListener(final DWLiveListener listener, RoomSocket roomSocket){
        if (roomSocket == null) {
            return;
        }
        roomSocket.on("broadcast_action", new SocketEventCallback() {
            @Override
            public void call(Object... paramsObj) {
                // Null or empty payloads are ignored before JSON parsing.
                if (paramsObj[0] == null || paramsObj[0].toString().isEmpty()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(paramsObj[0].toString());
                    // BroadCastAction is built from the whole payload object, not from a nested
                    // "value".
                    final BroadCastAction broadCastAction = new BroadCastAction(jsonObject);
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onBroadcastMsgAction(broadCastAction);
                            }
                        });
                    }
                } catch (JSONException e) {
                    ELog.e(LOG_TAG, "registBroadcastMsgActionListener:" + e.toString());
                }
            }
        });
    }

    /**
     * 注册广播消息监听器
     *
     * @param listener    广播监听器
     * @param roomSocket 房间socket连接
     */
    public void registerBroadcastMsgListener(final DWLiveListener listener, RoomSocket roomSocket) {
        // A null socket registers nothing. A null listener still registers the handler, but the
        // handler returns after parsing.
        if (roomSocket == null) {
            return;
        }
        roomSocket.on("broadcast_msg", new SocketEventCallback() {
            @Override
            public void call(Object... paramsObj) {
                if (paramsObj[0] == null ||
                        paramsObj[0].toString().isEmpty()) {
                    return;
                }
                // These are set one after another inside the try. When a step throws, the values
                // already parsed survive, and later ones stay null.
                String data;
                JSONObject content = null;
                String contentText = null;
                BroadCastMsg msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(paramsObj[0].toString());
                    // "value" holds JSON as a string, so it is parsed a second time. For example,
                    // {"value":"{\"content\":\"hi\"}"} yields contentText "hi" and a BroadCastMsg
                    // built from the inner object.
                    data = jsonObject.getString("value");
                    content = new JSONObject(data);
                    contentText = content.getString("content");
                    msg = new BroadCastMsg(content);
                } catch (JSONException e) {
                    ELog.e(LOG_TAG, String.format("onBroadcastMsgListener:%s", e.toString()));
                }

                // The gate checks only the inner object. If "content" is missing, the inner object
                // is non-null but contentText and msg are null, and both are still delivered.
                if (listener == null || content == null) {
                    return;
                }
                final String finalContent = contentText;
                final BroadCastMsg finalMsg = msg;
                // Both overloads run in one posted task, plain text first and then the parsed
                // message, so a listener sees them back to back.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBroadcastMsg(finalContent);
                        listener.onBroadcastMsg(finalMsg);
                    }
                });
            }
        });
    }

    /**
     * 注册教师online监听器
     *
     * @param listener    用户监听器
     * @param roomSocket 房间socket连接
     */
    public void registerOnlineTeachersListener(final DWLiveListener listener, RoomSocket roomSocket) {
        // Both the listener and the socket must be non-null for the handler to be registered.
        if (listener == null || roomSocket == null) {
            return;
        }
        roomSocket.on("room_teachers", new SocketEventCallback() {
            @Override
            public void call(Object... paramsObj) {
                // Any exception, such as bad JSON or a teacher entry without "id" or "name", is
                // logged with the platform Log. In that case the listener gets nothing, even for
                // entries already parsed.
                try {
                    final LinkedList<TeacherInfo> teacherInfo = new LinkedList<TeacherInfo>();
                    String msgString = paramsObj[0].toString();
                    JSONObject msgJSONObject = new JSONObject(msgString);

                    // When "teachers" is absent the empty list is still posted, so the listener is
                    // called with zero teachers.
                    if (msgJSONObject.has("teachers")) {
                        JSONArray teacherArray = msgJSONObject.getJSONArray("teachers");
                        // Entries keep the server's array order in the linked list.
                        for (int i = 0; i < teacherArray.length(); i++) {
                            TeacherInfo teacher = new TeacherInfo();
                            JSONObject jsonObject = teacherArray.getJSONObject(i);
                            teacher.setId(jsonObject.getString("id"));
                            teacher.setName(jsonObject.getString("name"));
                            teacher.setRole("role");
                            teacherInfo.add(teacher);
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onOnlineTeachers(teacherInfo);
                        }
                    });
                } catch (Exception e) {
                    Log.e(LOG_TAG, "registerRoomTeacherCountListener:" + e.getMessage());
                }
            }
        });
    }

    /**
     * 注册文档绘制监听器
     *
     * @param templateInfo 模板信息
     * @param playCallback 播放器回调接口
     */
    public void registerDrawListener(RoomSocket roomSocket, TemplateInfo templateInfo, final RoomPlayCallback playCallback) {
        // Registers only when the socket, template and callback are present and the template has a
        // document.
        if (roomSocket == null || templateInfo == null || playCallback == null) {
            return;
        }
        if (!templateInfo.hasDoc()) {
            return;
        }
        roomSocket.on("draw", new SocketEventCallback() {
            @Override
            public void call(Object... paramsObj) {
                // String.valueOf turns a null payload into the text "null" instead of throwing, so
                // the draw callback always receives a string.
                String msgString = String.valueOf(paramsObj[0]);
                // Runs on the socket thread. The raw payload text is cached and drawn by the
                // callback, with no parsing here.
                playCallback.onCacheAndDraw(DWPlayScene.LIVE, msgString);
            }
        });
    }

    /**
     * 注册文档换页监听器
     *
     * @param listener     room监听器
     * @param templateInfo 模板信息
     * @param playCallback 播放器回调接口
     * @param isAudioRoom  是否是语音房间
     */
    public void registerPageChangeListener(RoomSocket roomSocket, final DWLiveListener listener, TemplateInfo templateInfo,
                                           final RoomPlayCallback playCallback, final boolean isAudioRoom) {
        // The listener is optional here; it is checked inside the posted task, so page changes
        // still reach the play callback when it is null.
        if (roomSocket == null || templateInfo == null || playCallback == null) {
            return;
        }
        if (!templateInfo.hasDoc()) {
            return;
        }
        roomSocket.on("page_change", new SocketEventCallback() {
            @Override
            public void call(Object... paramsObj) {
                int width = 0;
                int height = 0;
                try {
                    String jsonObjectFromNet = paramsObj[0].toString();
                    JSONObject jsonObject = new JSONObject(jsonObjectFromNet);
                    // PageInfo reads doc id, file name, page index and total from "value", using
                    // isAudioRoom. The same "value" object is read again below for the dimensions.
                    final PageInfo pageInfo = new PageInfo(jsonObject.getJSONObject("value"), isAudioRoom);
                    JSONObject page = jsonObject.getJSONObject("value");
                    // Missing dimensions stay 0. For example, {"value":{"width":1280}} reports
                    // 1280 x 0 to the listener.
                    if (page.has("width")) {
                        width = page.getInt("width");
                    }
                    if (page.has("height")) {
                        height = page.getInt("height");
                    }
                    // The full payload, not only "value", goes to the play callback on the socket
                    // thread, before the listener task is queued.
                    playCallback.onChangePage(DWPlayScene.LIVE, jsonObject.toString());
                    final int pageWidth = width;
                    final int pageHeight = height;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPageChange(pageInfo.getDocId(), pageInfo.getFileName(), pageWidth, pageHeight, pageInfo.getPageIndex(), pageInfo.getTotalPage());
                            }
                        }
                    });
                } catch (Exception e) {
                    // Catches any exception, including a non-numeric width or a missing "value";
                    // neither callback runs for that event.
                    ELog.e(LOG_TAG, "registPageChangeListener" + e.getMessage());
                }
            }
        });
    }
    /**
     * 注册换源监听器
     *
     * @param listener  room监听器
     * @param roomSocket 房间socket连接
     */
    public void registerSwitchSourceListener(final DWLiveListener listener, RoomSocket roomSocket) {
        // Needs both listener and socket; otherwise no handler is registered.
        if (listener == null || roomSocket == null) {
            return;
        }
        roomSocket.on("switch_source", new SocketEventCallback() {
            @Override
            public void call(final Object... paramsObj) {
                // The payload array is captured and cast to String only when the task runs on the
                // main thread, not when the event arrives.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSwitchSource((String) paramsObj[0]);
                    }
                });
            }
        });
    }

    /**
     * Needs both listener and socket; otherwise no handler is registered.
     */
    public void registerBanStreamListener(final DWLiveListener listener, RoomSocket roomSocket) {
        if (listener == null || roomSocket == null) {
            return;
        }
        roomSocket.on("ban_stream", new SocketEventCallback() {
            @Override
            public void call(Object... paramsObj) {
                try {
                    DWLive dwLive = DWLive.getInstance();
                    // The shared room info is marked banned before the payload is parsed. The flag
                    // therefore stays set even when reading "reason" fails and the listener is
                    // never told.
                    RoomInfo roomInfo = dwLive.getRoomInfo();
                    if(null != roomInfo) {
                        roomInfo.setIsBan(VALUE_ONE);
                    }
                    JSONObject jsonObject = new JSONObject(paramsObj[0].toString());
                    // A payload without "reason" throws here; the error is logged and onBanStream
                    // is skipped.
                    final String banMsg = jsonObject.getString("reason");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBanStream(banMsg);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(LOG_TAG, String.format("onBanStreamListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * Needs both listener and socket. The payload is not read at all.
     */
    public void registerUnbanStreamListener(final DWLiveListener listener, RoomSocket roomSocket) {
        if (listener == null || roomSocket == null) {
            return;
        }
        roomSocket.on("unban_stream", new SocketEventCallback() {
            @Override
            public void call(Object... paramsObj) {
                DWLive dwLive = DWLive.getInstance();
                // Resets the shared ban flag to zero before notifying, so the room info already
                // shows unbanned when onUnbanStream runs.
                RoomInfo roomInfo = dwLive.getRoomInfo();
                if(null != roomInfo) {
                    roomInfo.setIsBan(VALUE_ZERO);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUnbanStream();
                    }
                });
            }
        });
    }

    /**
     * Needs both listener and socket.
     */
    public void registerInformationListener(final DWLiveListener listener, RoomSocket roomSocket) {
        if (listener == null || roomSocket == null) {
            return;
        }
        roomSocket.on("information", new SocketEventCallback() {
            @Override
            public void call(final Object... paramsObj) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses toString on the payload, while the notification handler casts it to
                        // String. A non-string payload is therefore passed here as text.
                        listener.onInformation(paramsObj[0].toString());
                    }
                });
            }
        });
    }

    /**
     * Needs both listener and socket.
     */
    public void registerNotificationListener(final DWLiveListener listener, RoomSocket roomSocket) {
        if (listener == null || roomSocket == null) {
            return;
        }
        roomSocket.on("notification", new SocketEventCallback() {
            @Override
            public void call(final Object... paramsObj) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onNotification((String) paramsObj[0]);
                    }
                });
            }
        });
    }


    /**
     * Needs both listener and socket.
     */
    public void registerUserCountListener(final DWLiveListener listener, RoomSocket roomSocket) {
        if (listener == null || roomSocket == null) {
            return;
        }
        roomSocket.on("room_user_count", new SocketEventCallback() {
            @Override
            public void call(Object... paramsObj) {
                // Stays 0 when parsing fails. For example, a payload "abc" is logged and the
                // listener still receives a count of 0.
                int userCount = 0;
                try {
                    // Accepts an Integer payload or digit text, since both go through toString
                    // first.
                    userCount = Integer.parseInt(paramsObj[0].toString());
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage());
                }
                final int finalUserCount = userCount;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUserCountMessage(finalUserCount);
                    }
                });
            }
        });
    }


    /**
     * 注册用户进入提醒监听器
     *
     * @param listener    用户监听器
     * @param roomSocket 房间socket连接
     */
    public void registerInRemindListener(final DWLiveListener listener,RoomSocket roomSocket) {
        // The socket is used without a null check. The listener is checked only after the payload
        // is parsed.
        roomSocket.on("in_remind", new Emitter.Listener() {
            @Override
            public void call(Object... paramsObj) {
                final UserRedminAction userRemindAciton;
                String msgString = paramsObj[0].toString();
                try {
                    JSONObject msgJSONObject = new JSONObject(msgString);
                    // A null result from the factory means nothing is posted.
                    userRemindAciton = UserRedminAction.getUserRemindAction(msgJSONObject);
                    if (listener == null || userRemindAciton == null) {
                        return;
                    }
                    // In and out reminders share one listener method, so the type set here is what
                    // tells them apart.
                    userRemindAciton.setType(UserRedminAction.ActionType.HDUSER_IN_REMIND);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.HDUserRemindWithAction(userRemindAciton);
                        }
                    });
                } catch (Exception e) {
                    ELog.e(LOG_TAG, String.format("onUserInRemindListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * 注册用户退出提醒监听器
     *
     * @param listener    用户监听器
     * @param roomSocket 房间socket连接
     */
    public void registerOutRemindListener(final DWLiveListener listener, RoomSocket roomSocket) {
        // Mirrors the in-remind handler, with the socket used unchecked and the listener checked
        // after parsing.
        roomSocket.on("out_remind", new Emitter.Listener() {
            @Override
            public void call(Object... paramsObj) {
                final UserRedminAction userRemindAction;
                String msgString = paramsObj[0].toString();
                try {
                    JSONObject msgJSONObject = new JSONObject(msgString);
                    userRemindAction = UserRedminAction.getUserRemindAction(msgJSONObject);
                    if (listener == null || userRemindAction == null) {
                        return;
                    }
                    // Marks the action as an exit, so HDUserRemindWithAction can tell it from the
                    // in_remind event.
                    userRemindAction.setType(UserRedminAction.ActionType.HDUSER_OUT_REMIND);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.HDUserRemindWithAction(userRemindAction);
                        }
                    });
                } catch (Exception e) {
                    ELog.e(LOG_TAG, String.format("onKickOutListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * Emits with no arguments. The reply, if any, arrives under the same event name handled by
     * registerOnlineTeachersListener.
     */
    public void requestRoomTeachers(RoomSocket roomSocket) {
        roomSocket.emit("room_teachers", new Object[0]);
    }

    /**
     * Emits with no arguments on the event name handled by registerUserCountListener.
     */
    public void requestRoomUserCount(RoomSocket roomSocket) {
        roomSocket.emit("room_user_count", new Object[0]);
    }

    /**
     * The socket is used without a null check. The listener is checked only after parsing.
     */
    public void registerBanChatBroadcastListener(final DWLiveListener listener, RoomSocket roomSocket) {
        roomSocket.on("ban_chat_broadcast", new Emitter.Listener() {
            @Override
            public void call(Object... paramsObj) {
                BanChatBroadcast banChatBroadcast = null;
                try {
                    String msgString = paramsObj[0].toString();
                    JSONObject msgJSONObject = new JSONObject(msgString);
                    // The object is created after the JSON parses. If a later getString throws,
                    // the partly filled object is still delivered; if the JSON itself is bad, it
                    // stays null and nothing is posted.
                    banChatBroadcast = new BanChatBroadcast();
                    // Each field is copied only when its key is present; absent keys leave
                    // BanChatBroadcast's own defaults.
                    if (msgJSONObject.has("userId")) {
                        banChatBroadcast.setUserId(msgJSONObject.getString("userId"));
                    }
                    if (msgJSONObject.has("userName")) {
                        banChatBroadcast.setUserName(msgJSONObject.getString("userName"));
                    }
                    if (msgJSONObject.has("userRole")) {
                        banChatBroadcast.setUserRole(msgJSONObject.getString("userRole"));
                    }
                    if (msgJSONObject.has("userAvatar")) {
                        banChatBroadcast.setUserAvatar(msgJSONObject.getString("userAvatar"));
                    }
                    if (msgJSONObject.has("groupId")) {
                        banChatBroadcast.setGroupId(msgJSONObject.getString("groupId"));
                    }
                } catch (Exception e) {
                    ELog.e(LOG_TAG, String.format("onKickOutListener:%s", e.toString()));
                }
                if (listener == null || banChatBroadcast == null) {
                    return;
                }
                final BanChatBroadcast finalBanChatBroadcast = banChatBroadcast;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.HDBanChatBroadcastWithData(finalBanChatBroadcast);
                    }
                });
            }
        });
    }

    /**
     * All three of the room-setting callback, listener and socket must be non-null for the handler
     * to be registered.
     */
    public void registerRoomSettingListener(final RoomSettingCallback roomSettingCallback, final DWLiveListener listener, RoomSocket roomSocket) {
        if (roomSettingCallback == null || listener == null || roomSocket == null) {
            return;
        }
        roomSocket.on("room_setting", new SocketEventCallback() {
            @Override
            public void call(Object... paramsObj) {
                if (paramsObj[0] == null) {
                    return;
                }
                final SettingInfo settingInfo;
                boolean isBan = false;
                String banMsg = "";
                boolean isLiveVideoMainScreen = false;
                boolean allowSpeakInteraction = false;
                int thirdParty = 0;
                // These keys are optional; each setting is copied only when its key exists.
                try {
                    String jsonString = paramsObj[0].toString();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    settingInfo = new SettingInfo();
                    if (jsonObject.has("source_type")) {
                        settingInfo.setSource_type(jsonObject.getString("source_type"));
                    }
                    if (jsonObject.has("allow_chat")) {
                        settingInfo.setAllow_chat(jsonObject.getBoolean("allow_chat"));
                    }
                    if (jsonObject.has("allow_question")) {
                        settingInfo.setAllow_question(jsonObject.getBoolean("allow_question"));
                    }
                    if (jsonObject.has("room_base_user_count")) {
                        settingInfo.setRoom_base_user_count(jsonObject.getString("room_base_user_count"));
                    }
                    // "ban_reason" is read only when "is_ban" is true. A banned payload without a
                    // reason throws, and the whole event is dropped.
                    if (jsonObject.has("is_ban")) {
                        isBan = jsonObject.getBoolean("is_ban");
                        if (isBan) {
                            // 被封禁获取被封禁原因
                            banMsg = jsonObject.getString("ban_reason");
                        }
                    }
                    // Without "allow_speak_interaction" the handler returns with no callbacks at
                    // all, even though the settings and ban state above were parsed.
                    if (!jsonObject.has("allow_speak_interaction")) {
                        return;
                    }
                    if (jsonObject.has("layout_video_main")) {
                        // Compared as text, ignoring case, so both "TRUE" and a JSON true, read as
                        // "true", mean video is the main screen.
                        isLiveVideoMainScreen = "true".equalsIgnoreCase(jsonObject.getString("layout_video_main"));
                    } else {
                        // Without the layout key, the template type decides: "4" or "5" put the
                        // document first (false), and any other type puts video first. If no
                        // template info exists, the value stays false.
                        DWLive dwLive = DWLive.getInstance();
                        if (dwLive.getTemplateInfo() != null) {
                            switch (dwLive.getTemplateInfo().getType()) {
                                case "4":
                                case "5":
                                    isLiveVideoMainScreen = false;
                                    break;
                                default:
                                    isLiveVideoMainScreen = true;
                                    break;
                            }
                        }
                    }

                    // Required here; a non-boolean value throws and drops the event.
                    allowSpeakInteraction = jsonObject.getBoolean("allow_speak_interaction");
                    // Third-party settings are consulted only when built-in speak interaction is
                    // off. For example, false with {"provider":<the matched
                    // literal>,"status":"true"} yields allowSpeakInteraction true and thirdParty
                    // 1; any other provider gives 0.
                    if (!allowSpeakInteraction && jsonObject.has("allow_speak_third_party")) {
                        JSONObject thirdPartyJson = jsonObject.getJSONObject("allow_speak_third_party");
                        thirdParty = "agora".equals(thirdPartyJson.getString("provider")) ? VALUE_ONE : VALUE_ZERO;
                        allowSpeakInteraction = "true".equals(thirdPartyJson.getString("status"));
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught; after logging, nothing is posted for this
                    // event.
                    Log.e(LOG_TAG, String.format("onRoomSetting:%s", e.toString()));
                    return;
                }
                final boolean finalIsLiveVideoMainScreen = isLiveVideoMainScreen;
                final boolean finalAllowSpeakInteraction = allowSpeakInteraction;
                final int finalThirdParty = thirdParty;
                final boolean finalIsBan = isBan;
                final String finalBanMsg = banMsg;
                // Runs on the main thread in this order: settings, video/doc layout,
                // speak-interaction settings, then the ban notice when banned.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRoomSettingInfo(settingInfo);
                        listener.onSwitchVideoDoc(finalIsLiveVideoMainScreen);
                        // 互动连麦设置
                        roomSettingCallback.onSpeakInteractionSetting(finalAllowSpeakInteraction, finalThirdParty);
                        // 封禁在此回调中
                        if (finalIsBan) {
                            listener.onBanStream(finalBanMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * All three of the kick-out callback, listener and socket must be non-null for the handler to
     * be registered.
     */
    public void registerKickOutListener(final KickOutCallback kickOutCallback, final DWLiveListener listener, RoomSocket roomSocket) {
        if (kickOutCallback == null || listener == null || roomSocket == null) {
            return;
        }
        roomSocket.on("kick_out", new SocketEventCallback() {
            @Override
            public void call(Object... paramsObj) {
                try {
                    String string = paramsObj[0].toString();
                    JSONObject jsonObject = new JSONObject(string);
                    // Read as a string here and turned into an int only when the task runs on the
                    // main thread, after onKickOut on the internal callback.
                    final String kickOutType = jsonObject.getString("kick_out_type");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            kickOutCallback.onKickOut();
                            listener.onKickOut(Integer.parseInt(kickOutType));
                        }
                    });
                } catch (Exception e) {
                    // Covers payload and JSON errors raised while the event is read, such as a
                    // missing "kick_out_type"; in that case neither callback is posted.
                    ELog.e(LOG_TAG, String.format("onKickOutListener:%s", e.toString()));
                }
            }
        });
    }
}
