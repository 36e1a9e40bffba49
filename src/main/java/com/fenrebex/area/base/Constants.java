/*
 * Holds the app's shared settings: a success status code, the app and ad identifiers, and the
 * server addresses. Each request endpoint is built by appending a relative path to the private
 * base prefix, so changing that one prefix moves all of them. The agreement and privacy page
 * addresses are full strings and do not use the prefix. All fields are static final constants
 * built from literals, so Java inlines them into the classes that use them, and those classes must
 * be recompiled after a value here changes.
 */
package com.fenrebex.area.base;

/**
 * 通用
 */
public class Constants {

    /**
     * The prefix ends in a slash because each endpoint path has no leading slash. For example,
     * LOGIN is this prefix followed by "area/login". Removing the trailing slash would join the
     * last prefix segment and the first path segment into one.
     */
    private static final String URL = "https://api.calc-service.example/selfCalculator/app/";

    /**
     * 成功
     */
    public static final int SUCCESS = 200;

    /**
     * 微信Appid
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 开屏广告AppId
     */
    public static final String OPEN_AD_APP_ID = "YOUR_OPEN_AD_APP_ID";

    /**
     * 开屏广告Code
     */
    public static final String SCREEN_CODE_ID = "YOUR_SCREEN_CODE_ID";

    /**
     *banner1横向广告码位
     */
    public static final String BANNER_CODE_ID_1 = "YOUR_BANNER_CODE_ID_1";

    /**
     * banner2横向广告码位
     */
    public static final String BANNER_CODE_ID_2 = "YOUR_BANNER_CODE_ID_2";

    /**
     * banner3横向广告码位
     */
    public static final String BANNER_CODE_ID_3 = "YOUR_BANNER_CODE_ID_3";

    /**
     * 注册
     */
    public static final String REGISTER = URL + "area/register";
    /**
     * 登录
     */
    public static final String LOGIN = URL + "area/login";
    /**
     * 获取注册验证码
     */
    public static final String REGISTER_CODE = URL + "area/registerCode";
    /**
     * 忘记密码，修改密码
     */
    public static final String FORGET_PASSWORD = URL + "area/forgetPassword";

    /**
     * 获取忘记密码验证码
     */
    public static final String FORGET_PASSWORD_CODE = URL + "area/forgetCode";
    /**
     * 反馈建议
     */
    public static final String FEEDBACK = URL + "feedback";
    /**
     * 反馈建议
     */
    public static final String FEEDBACK_WITHOUT_TOKEN = URL + "feedbackWithoutToken";

    /**
     * 获取版本信息
     */
    public static final String VERSION = URL + "area/version/getLastVersion";
    /**
     * 获取通知
     */
    public static final String NOTICE = URL + "area/notice/getNotice";

    /**
     * 注销账号
     */
    public static final String LOG_OFF = URL + "area/logOff";

    /**
     * 用户协议
     */
    public static final String USER_AGREEMENT = "https://file.calc-service.example/selfCalculator/areaYhxy.html";
    /**
     * vip协议
     */
    public static final String VIP_AGREEMENT = "https://file.calc-service.example/selfCalculator/areaHyxy.html";

    /**
     * 隐私政策
     */
    public static final String PRIVACY_POLICY = "https://file.calc-service.example/selfCalculator/areaYszc.html";
    /**
     * 隐私政策
     */
    public static final String PRIVACY_POLICY_FENREBEX = "https://file.calc-service.example/selfCalculator/areaYszcFenrebex.html";

    /**
     * 是否开启广告
     */
    public static final String IS_AD_OPEN = URL + "isAreaAdOpen";

    /**
     * 获取商品列表
     */
    public static final String GET_GOODS_LIST = URL + "goods/getGoodsList";
    /**
     * 充值VIP
     */
    public static final String OPEN_VIP = URL + "goods/openVip";
    /**
     * 获取客服信息
     */
    public static final String GET_CUSTOMER_SERVICE_INFO = URL + "getCustomerServiceInfo";

    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO = URL + "area/getUserInfo";

}
