package com.galtavia.luokewang.network;

/**
 * Only static fields, used without an instance, as in UrlAddress.HOST + UrlAddress.MYCOLLECT in
 * the collect screen and UrlAddress.HOST + UrlAddress.PAY in the pay screen.
 */
public class UrlAddress {

    //地址
    public static String HOST="https://app.courses.example/API";
    /**
     * Same address as HOST without the "/API" suffix, so a path joined to it skips that segment.
     */
    public static String PICHOST="https://app.courses.example";

    //注册
    public static String REGISTER="/Pass/do_reg";

    //获取验证码
    public static String AUTHCODE="/Pass/get_telcode";

    //登陆
    public static String LOGIN="/Pass/do_login";

    //第三方登陆
    public static String THREELOGIN="/Pass/third_login";

    //课程首页
    public static String COURSESHOST="/Course/courseindex";

    //用户数据接口
    public static String USERDATA="/User/userinfo";

    //首页slider接口
    public static String BANNER="/ad/get_adlist";

    //课程列表
    public static String COURSESLIST="/Course/courselist";

    //首页课程推荐接口
    public static String COURESESRECOMMEND="/Index/course_list";

    //订阅教师列表
    public static String TEACHERLIST="/Index/teacher_list";

    //老师详情接口
    public static String TEACHERDETAILS="/Dingyue/teacherxq";

    //课程详情接口
    public static String COURSESDETAILS="/Course/coursexq";

    //课程详情 章节
    public static String COURSESSECTION="/Course/coursezj";

    //课程详情 教材
    public static String COURSESTEACHERBOOK="/Course/coursejc";

    //课程详情 评论
    public static String COURSESCOMMENT="/Course/coursepl";

    //发表评论接口
    public static String ISSUECOMMENT="/Course/add_pinglun";

    //订阅---列表
    public static String SUBSCRIPTIONDATA="/Dingyue/teacherlist";

    //更改头像
    public static String HEAD="/user/update_userhead";

    //用户信息接口
    public static String UPDATEUSER="/User/update_userinfo";

    //房间列表接口
    public static String ROOMLIST="/Zhibo/zhibo_list";

    //直播详情接口
    public static String ROOMDETAILS="/MTCloudAPI/user_access";

    //课程分类接口
    public static String COURSESCATEGORY="/Course/courseshai";

    //首页---直播推荐接口
    public static String HOMELIVERECOMMEND="/Index/zhibo_list";

    //我订阅的老师
    public static String SUBSCRIPTIONTEACHER="/Dingyue/dingyue_type";

    //我的订阅老师接口
    public static String MYSUBSCRIPTIONTEACHER="/User/my_dingyue";

    //我的收藏接口
    public static String MYCOLLECT="/User/my_shoucang";

    //收藏
    public static String COLLECT="/Course/shoucang";

    //取消收藏
    public static String CANCELCOLLECT="/Course/shoucangqx";

    //我的消息接口
    public static String MYINFO="/User/my_xiaoxi";

    //签到接口
    public static String SIGNIN="/User/user_qiandao";

    //支付接口
    public static String PAY="/order/weixin_pay";

    //书籍接口
    public static String HOMERECOMMENDBOOK="/Index/book_list";

    //搜索接口
    public static String SEARCH="/Index/search_list";

    //积分接口
    public static String INTEGRAL="/Mobile/Jifen/index";

    //反馈接口
    public static String FEEDBACK="/User/add_fankui";

    //扫码获取课程信息
    public static String SCAN="/Course/coursecode";

    //我的课程
    public static String MYCOURSES="/User/my_kecheng";

    //找回密码
    public static String FINDPWD="/Pass/do_backpwd";

    //验证码登陆
    public static String SMSLOGIN="/Pass/code_login";

}
