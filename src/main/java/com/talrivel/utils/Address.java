/*
 * Holds the request addresses as static strings that screens pass to OkHttpUtils.post().url. HOST
 * comes from System.getProperty, so none of these are compile-time constants. They are not copied
 * into the calling classes and are fixed when Address is first used.
 */
package com.talrivel.utils;

/**
 * The app's server addresses, all built from one base URL: the system property "talrivel.base"
 * (default http://127.0.0.1:8800/). Each request's path is "app/" and its constant's name in lower
 * case; images are paths relative to IMAGE_NET.
 */
public class Address {

    /**
     * Read once, at class initialisation; setting the property later changes neither this value
     * nor any built from it. The base must end with "/", since each address appends "app/..." with
     * no separator.
     */
    public static final String HOST = System.getProperty("talrivel.base", "http://127.0.0.1:8800/");

    /**
     * An alias of HOST rather than a property of its own, so moving the base moves images and
     * requests together.
     */
    public static final String IMAGE_NET = HOST;

    /**
     * The entries are sorted by constant name; in each, the path is the name in lower case, for
     * example ADD_COURSE_COLLECT gives app/add_course_collect.
     */
    public static final String ADD_COURSE_COLLECT = HOST + "app/add_course_collect";
    public static final String ADD_COURSE_COMMENT = HOST + "app/add_course_comment";
    public static final String BANNER = HOST + "app/banner";
    public static final String BINDING_ACCOUNT = HOST + "app/binding_account";
    public static final String CANCEL_COLLECT = HOST + "app/cancel_collect";
    public static final String CLEAR_COLLECTION = HOST + "app/clear_collection";
    public static final String COMMUNITY_ADD_COMMENT = HOST + "app/community_add_comment";
    public static final String COMMUNITY_ADD_TOPIC = HOST + "app/community_add_topic";
    public static final String COMMUNITY_GROUP = HOST + "app/community_group";
    public static final String COMMUNITY_JOIN = HOST + "app/community_join";
    public static final String COMMUNITY_SEARCH = HOST + "app/community_search";
    public static final String COMMUNITY_TOPICS = HOST + "app/community_topics";
    public static final String COURSE_COMMENT_LIST = HOST + "app/course_comment_list";
    public static final String COURSE_DETAILS = HOST + "app/course_details";
    public static final String CREATE_ORDER = HOST + "app/create_order";
    public static final String DELETE_COURSE_COLLECT = HOST + "app/delete_course_collect";
    public static final String EXAM_ASSESS = HOST + "app/exam_assess";
    public static final String EXAM_COLLECT = HOST + "app/exam_collect";
    public static final String EXAM_CORRECT_ERROR = HOST + "app/exam_correct_error";
    public static final String EXAM_ERROR_QUESTIONS = HOST + "app/exam_error_questions";
    public static final String EXAM_HOME = HOST + "app/exam_home";
    public static final String EXAM_PAPER = HOST + "app/exam_paper";
    public static final String EXAM_POINT_LIST = HOST + "app/exam_point_list";
    public static final String EXAM_QUESTION_PARSER = HOST + "app/exam_question_parser";
    public static final String EXAM_RECORD_LIST = HOST + "app/exam_record_list";
    public static final String EXAM_REPORT = HOST + "app/exam_report";
    public static final String EXAM_SAVE_NOTE = HOST + "app/exam_save_note";
    public static final String EXAM_START_PRACTICE = HOST + "app/exam_start_practice";
    public static final String EXAM_SUBMIT = HOST + "app/exam_submit";
    public static final String EXAM_WRONG_LIST = HOST + "app/exam_wrong_list";
    public static final String GET_USER_COUPON = HOST + "app/get_user_coupon";
    /**
     * TicketsHistoryActivity posts here with the user id under "applyId", and reads getInvoiceList
     * from the reply.
     */
    public static final String INVOICE = HOST + "app/invoice";
    public static final String INVOICEODER = HOST + "app/invoiceoder";
    public static final String INVOICINGREGISTER = HOST + "app/invoicingregister";
    public static final String LIVELIST = HOST + "app/livelist";
    public static final String LIVE_INFO = HOST + "app/live_info";
    public static final String LOGIN = HOST + "app/login";
    public static final String MAINCOURSE = HOST + "app/maincourse";
    public static final String MAININDICATORSCOURSE = HOST + "app/mainindicatorscourse";
    public static final String MAININDICATORSHOME = HOST + "app/mainindicatorshome";
    public static final String MAJOR_LIST = HOST + "app/major_list";
    public static final String MY_ACCOUNT = HOST + "app/my_account";
    public static final String MY_COLLECTION = HOST + "app/my_collection";
    public static final String MY_COURSE = HOST + "app/my_course";
    public static final String MY_LIVE_LIST = HOST + "app/my_live_list";
    public static final String MY_MATERIAL = HOST + "app/my_material";
    public static final String MY_MESSAGE = HOST + "app/my_message";
    public static final String MY_ORDER = HOST + "app/my_order";
    public static final String NEWS_LIST = HOST + "app/news_list";
    public static final String ORDER_COUPON = HOST + "app/order_coupon";
    public static final String ORDER_PAY = HOST + "app/order_pay";
    public static final String PLAY_TIME_RECORD = HOST + "app/play_time_record";
    public static final String PROFILELIST = HOST + "app/profilelist";
    public static final String PROFILE_DETAILS = HOST + "app/profile_details";
    public static final String REGISTER = HOST + "app/register";
    public static final String SEND_CODE = HOST + "app/send_code";
    /**
     * StudyStatisticsActivity posts here with "userId" and reads the counts and times from the
     * reply's entity.
     */
    public static final String STUDY_STATISTICS = HOST + "app/study_statistics";
    public static final String SYSTEM_ACM = HOST + "app/system_acm";
    public static final String UPDATE_MYMESSAGE = HOST + "app/update_mymessage";
    public static final String UPDATE_PASSWORD = HOST + "app/update_password";
    public static final String UPLOAD_HEAD = HOST + "app/upload_head";
    /**
     * RemoveBindingActivity posts here with "userId" and reads the QQ, Sina and WeChat binding
     * flags.
     */
    public static final String USER_BUNDLE = HOST + "app/user_bundle";
    public static final String VERIFICATION_PLAY = HOST + "app/verification_play";
    public static final String WEBSITE_VERIFY_LIST = HOST + "app/website_verify_list";
}
