/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, and every method returns an
 * RxJava Observable, so a request is sent only when a caller subscribes. The string constants are
 * base URLs spread over several ports on base and over two outside hosts. No method refers to a
 * constant, so the Retrofit instance that implements this interface must be built with the base a
 * method belongs to. Each method's relative path, which has no leading slash, is then appended to
 * that base's path. Most JSON endpoints fix their Content-Type through @Headers, while methods
 * taking @HeaderMap get their headers from the caller.
 */
package com.cylevio.iep.api;

import com.cylevio.iep.bean.AliPayBean;
import com.cylevio.iep.bean.EquipmentBean;
import com.cylevio.iep.bean.ExchangeData;
import com.cylevio.iep.bean.ExchangeShopListBean;
import com.cylevio.iep.bean.ExchangeShopSubmitBean;
import com.cylevio.iep.bean.FaceTokenBean;
import com.cylevio.iep.bean.FltfBean;
import com.cylevio.iep.bean.HomeBanner;
import com.cylevio.iep.bean.HomeNewsList;
import com.cylevio.iep.bean.ImageRecognitionBean;
import com.cylevio.iep.bean.JdRecognitionBean;
import com.cylevio.iep.bean.JdRecognitionDetailsBean;
import com.cylevio.iep.bean.Jfdh1;
import com.cylevio.iep.bean.JfdhSubmitBean;
import com.cylevio.iep.bean.LearnVideoBean;
import com.cylevio.iep.bean.LoginData;
import com.cylevio.iep.bean.LuckyBagData;
import com.cylevio.iep.bean.OrderCompleteBean;
import com.cylevio.iep.bean.OrderIncompleteBean;
import com.cylevio.iep.bean.PasswordBean;
import com.cylevio.iep.bean.PeopleManageBean;
import com.cylevio.iep.bean.PersonAddBean;
import com.cylevio.iep.bean.PersonCreatedBean;
import com.cylevio.iep.bean.PersonFaceBean;
import com.cylevio.iep.bean.PersonSaveFaceBean;
import com.cylevio.iep.bean.PfpmBean;
import com.cylevio.iep.bean.RegisterData;
import com.cylevio.iep.bean.RegisterGetMessage;
import com.cylevio.iep.bean.ShakeData;
import com.cylevio.iep.bean.SignRecordBean1;
import com.cylevio.iep.bean.SignRecordBean2;
import com.cylevio.iep.bean.ThrowTypeBean;
import com.cylevio.iep.bean.UserData;
import com.cylevio.iep.bean.UserSign;
import com.cylevio.iep.bean.WXPayBean;
import com.cylevio.iep.bean.ZyhsRecordBean;
import com.cylevio.iep.bean.ZytfBean;
import com.cylevio.iep.bean.isBindBean;
import com.cylevio.iep.bean.qwjlRecordBean;
import com.cylevio.iep.bean.userTrueNameBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Fields declared in an interface are implicitly public static final, and because every one here
 * is built only from literals and base, each is a compile-time constant that callers read as
 * ApiServer.name.
 */
public interface ApiServer {
    //地址
    String base = "hbapp.example";

    /*  基础地址拼接  */
    String JfdhSubmit = "https://" + base + ":9094/project/api/1.0/shopsorders/";//提交兑换申请
    //服务器地址注册相关接口
    String register = "https://" + base + ":9098/api/1.0/user/";//注册
    /**
     * Holds exactly the same value as register, saveFace and userInfo, so choosing among these
     * four changes only how the calling code reads, not where a request goes.
     */
    String forgetPassword = "https://" + base + ":9098/api/1.0/user/";//忘记密码
    String registerMessageCode = "https://" + base + ":9098/api/1.0/verify/code/";//获取短信验证码

    /**
     * Identical to zytf, so getZyhsList's "list" and getZytf's "appThrow" both resolve under
     * hardwaregarbagethrowrecordinfo/ on port 9096 when the instance is built on either constant.
     */
    String zyhsRecord = "https://" + base + ":9096/api/1.0/hardwaregarbagethrowrecordinfo/";//资源回收投递记录
    String equipmentInfo = "https://" + base + ":9096/api/1.0/terminal/";//设备投放信息

    String isBind = "https://" + base + ":9098/api/1.0/residentappeal/";//判断小区账号是否绑定

    String shopList = "https://" + base + ":9099/api/1.0/present/newconvert/getGoodsList/";//获取兑换商店列表
    String rewardsShop = "https://" + base + ":9096/api/1.0/terminal/code/";//获取兑换商店列表
    /**
     * Unlike most constants, this one uses neither base nor a port, so requests built on it go to
     * a separate news host.
     */
    String homeNews = "https://api.jisuapi.com/news/";//新闻资讯，主页

    String zytf = "https://" + base + ":9096/api/1.0/hardwaregarbagethrowrecordinfo/";//资源投放
    /**
     * Shares its host with personCreated; personAddFace and addPerson add a person/ or personset/
     * segment, so getPersonAdded resolved against personAddFace yields person/<token>/person.
     */
    String faceToken = "https://person.aiot.uni-ubi.com/";//获取摄像头token
    String saveFace = "https://" + base + ":9098/api/1.0/user/";//录入本地人脸信息


//  签到日历接口
    String signDate = "https://" + base + ":9098/api/1.0/";//获取签到日期

    String Jfdh1 = "https://" + base + ":9099/api/1.0/goods/";// 积分抽奖

    String fltf = "https://" + base + ":9099/api/1.0/recyclableclassinfo/";//分类投放

    String rankList = "https://" + base + ":9099/api/1.0/classificationranking/";//排行榜


    String learnVideo = "https://" + base + ":9094/project/api/1.0/study/";//学习视频


    //签到游戏接口
    String signPoints = "https://" + base + ":9098/api/1.0/usersigninfo/";//个人中心_签到游戏，去签到


     //晃一晃
    String Shake = "https://" + base + ":9099/api/1.0/";
    /*  完整路径请求  */
    String homeBanner = "https://" + base + ":9099/api/1.0/basicinfo/";//获取主页广告栏



    /**
     * The trailing slash matters: Retrofit replaces the last path segment when a base does not end
     * in "/", so dropping it would discard concerns from every request built on this base.
     */
    String qwjlRecord = "https://" + base + ":9094/project/api/1.0/project/barcode/detail/concerns/";//物业员——领取人详情

    String exchangeUrl = "https://" + base + ":9099/api/1.0/project/concerns/user/";//物业员——领取的活动列表
    String getImageRecognition = "https://" + base + ":9099/api/1.0/project/imageRecognition/";//物业员关注领取人图片识别
    String getJdRecognition = "https://" + base + ":9099/api/1.0/project/imageRecognition/discernJD/";//图片识别结果
    String luckyBagDetailsUrl = "https://" + base + ":9094/point/api/1.0/customeraccountdetail/";//领取人——积分详情列表
    String peopleManage = "https://" + base + ":9094/project/api/1.0/peoplemanage/";//领取人管理列表
    /**
     * aliPay and wxPay are the same string, so getAliPay and getWXPay differ only by their
     * relative paths zfbpay and pay.
     */
    String aliPay = "https://" + base + ":9099/api/1.0/weChat/";//调取支付宝支付
    String wxPay = "https://" + base + ":9099/api/1.0/weChat/";//调取微信支付
    /**
     * Uses port 9094 with a project/ prefix, while fltf uses 9099 without one; getFltf and
     * getThrowType both post to "useType", so the chosen base decides which server answers.
     */
    String throwType = "https://" + base + ":9094/project/api/1.0/recyclableclassinfo/";


    String getOrderIncompleteList = "https://" + base + ":9099/api/1.0/shopsorders/";//兑换管理_未完成兑换列表
    /**
     * With this base, getOrderCompleteList's "completed" gives shopsorders/account/completed,
     * whereas getOrderIncompleteList's "account" on the getOrderIncompleteList base gives
     * shopsorders/account.
     */
    String getOrderCompleteList = "https://" + base + ":9099/api/1.0/shopsorders/account/";//兑换管理_已完成兑换列表


    String userSign = "https://" + base + ":9098/api/1.0/usersigninfo/";
    String userInfo = "https://" + base + ":9098/api/1.0/user/";//用户信息相关的接口地址
    /**
     * Login lives on port 9094, while the other user endpoints (register, userInfo, verify code)
     * sit on 9098.
     */
    String login = "https://" + base + ":9094/api/1.0/auth/";//登录地址


    String personCreated = "https://person.aiot.uni-ubi.com/";//1创建人员数据
    String personAddFace = "https://person.aiot.uni-ubi.com/person/";//2人员添加人脸数据
    String addPerson = "https://person.aiot.uni-ubi.com/personset/";//人像集中添加人员

    String addResident = "https://" + base + ":9098/api/1.0/platformresidentquarters/";

    @Headers("Content-Type:application/json")
    @POST("userSign")
    Observable<UserSign> getUserSign(@Body RequestBody requestBody);//个人中心_签到游戏，去签到

    /**
     * The Map is serialized by the converter factory the Retrofit instance was built with; under
     * Gson, a String-to-String map becomes one flat JSON object whose values are all strings.
     */
    @Headers("Content-Type:application/json")
    @POST("useType")
    Observable<FltfBean> getFltf(@Body Map<String, String> params);//分类投放


    @Headers("Content-Type:application/json")
    @POST("type")
    Observable<Jfdh1> getJfdh1(@Body RequestBody requestBody);//积分抽奖


    @Headers("Content-Type:application/json")
    @POST("modifyaccount")
    Observable<UserData> saveUserData(@Body RequestBody requestBody);//完成用户信息


    /**
     * Because the reply is wrapped in Response, a non-2xx reply still arrives through onNext with
     * its status code and headers, instead of failing the stream with HttpException. In that case
     * body() is null and the payload is in errorBody().
     */
    @Headers("Content-Type:application/json")
    @POST("userInfo")
    Observable<Response<UserData>> getUserData(@Body RequestBody requestBody);//获取用户信息


    @Headers("Content-Type:application/json")
    @POST("pay")
    Observable<WXPayBean> getWXPay(@Body Map<String, String> params);//调取微信支付


    @Headers("Content-Type:application/json")
    @POST("zfbpay")
    Observable<AliPayBean> getAliPay(@Body Map<String, String> params);//调取支付宝支付

    /**
     * A Map<String, Object> lets numbers and strings share one body; under Gson an Integer 1 is
     * written as the number 1, not "1".
     */
    @Headers("Content-Type:application/json")
    @POST("completed")
    Observable<OrderCompleteBean> getOrderCompleteList(@Body Map<String, Object> params);//兑换管理_已完成兑换列表


    @Headers("Content-Type:application/json")
    @POST("account")
    Observable<OrderIncompleteBean> getOrderIncompleteList(@Body Map<String, Object> params);//兑换管理_未完成兑换列表


    @Headers("Content-Type:application/json")
    @POST("discern")
    Observable<ImageRecognitionBean> getImageRecognition(@Body Map<String, String> params);//物业员关注领取人图片识别


    @Headers("Content-Type:application/json")
    @POST("convenience")
    Observable<PeopleManageBean> getPeopleManage(@Body Map<String, String> params);//领取人管理列表

    /**
     * Shares the relative path "list" with getZyhsList, getSignPoints and getEquipmentInfo, so
     * only the base URL of the implementing instance tells these four requests apart.
     */
    @Headers("Content-Type:application/json")
    @POST("list")
    Observable<ExchangeData> getExchange(@Body RequestBody requestBody);//获取物业员关注的领取人物品回收记录--物业员——领取人兑换的物品列表

    @Headers("Content-Type:application/json")
    @POST("rankList")
    Observable<PfpmBean> getRankList(@Body RequestBody requestBody);//分类排行


    @Headers("Content-Type:application/json")
    @POST("list")
    Observable<ZyhsRecordBean> getZyhsList(@Body RequestBody requestBody);//资源回收记录



    /*新闻资讯接口*/
    @GET("get?channel=头条&start=0&num=40&appkey=YOUR_APP_KEY")
    Observable<HomeNewsList> getHomeList();//首页新闻


    @GET("search")
    Observable<HomeNewsList> getHomeList(@QueryMap Map<String, String> params);//新闻分类查询


    //获取图片识别信息
    @Headers("Content-Type:application/json")
    @POST("discernJD")
    Observable<JdRecognitionBean> getJdRecognition(@Body Map<String, String> params);//请求识别接口

    @Headers("Content-Type:application/json")
    @POST("{id}")
    Observable<JdRecognitionDetailsBean> getJdRecognitionDetails(@Path("id") String itemId);//获取识别结果




    @Headers("Content-Type:application/json")
    @POST("retrieveassword")
    Observable<PasswordBean> forgetPassword(@Body Map<String, String> body);//忘记密码--提交修改密码申请


    @Headers("Content-Type:application/json")
    @POST("send")
    Observable<RegisterGetMessage> getRegisterMessageCode(@Body Map<String, String> body);//获取注册信息验证码


    /**
     * Same shape as getJdRecognitionDetails: an empty POST body, with the encoded id alone as the
     * path.
     */
    @Headers("Content-Type:application/json")
    @POST("{id}")
    Observable<isBindBean> getIsBind(@Path("id") String itemId);//判断用户是否绑定小区地址


    @Headers("Content-Type:application/json")
    @POST("updateResidentQuarters")
    Observable<userTrueNameBean> addResident(@Body RequestBody requestBody);//完成小区地址绑定


    @Headers("Content-Type:application/json")
    @POST("changepassword")
    Observable<PasswordBean> changePassword(@Body RequestBody requestBody);//修改密码

    @Headers("Content-Type:application/json")
    @POST("plate")
    Observable<HomeBanner> getHomeBanner(@Body Map<String, String> params);//获取主页广告栏


    @Headers("Content-Type:application/json")
    @POST("register")
    Observable<RegisterData> getRegister(@Body Map<String, String> params);//个人信息提交

    @POST("{terminalNo}")
    Observable<ExchangeShopListBean> getShopList(@Path("terminalNo") String itemId);//获取兑换商店列表

    @Headers("Content-Type:application/json")
    @POST("payChanger")
    Observable<ExchangeShopSubmitBean> getRewardsShop(@Body Map<String, Object> params);//根据定点id获取兑换商店列表


    @Headers("Content-Type:application/json")
    @POST("phoneshake")
    Observable<ShakeData> getShake(@Body RequestBody requestBody);//晃一晃


    //提交兑换申请
    @POST("generate")
    Observable<JfdhSubmitBean> getJfdhSubmit(@HeaderMap Map<String, String> headers, @Body Map<String, String> param);


    @Headers("Content-Type:application/json")
    @POST("login")
    Observable<LoginData> getLogin(@Body Map<String, String> body);//登录

    /*签到日历接口*/
    @Headers("Content-Type:application/json")
    @POST("usersigninfo")
    Observable<SignRecordBean1> getSignDate(@Body Map<String, String> body);//获取签到日期

    //签到游戏接口
    @Headers("Content-Type:application/json")
    @POST("list")
    Observable<SignRecordBean2> getSignPoints(@Body RequestBody requestBody);//个人中心_签到游戏，去签到


    @Headers("Content-Type:application/json")
    @POST("list")
    Observable<EquipmentBean> getEquipmentInfo(@Body Map<String, String> body);//获取设备信息



    @POST("newPageList")
    Observable<LearnVideoBean> getLearnVideo(@HeaderMap Map<String, String> headers,@Body Map<String, String> param);//所有学习视频


    //人脸识别接口--调用
    @Headers("Content-Type:application/json")
    @POST("faceRecognition")
    Observable<PersonSaveFaceBean> getFaceSaved(@Body Map<String, String> param);//保存


    /**
     * A GET carries no body, so the Content-Type here is sent only as a plain header, and every
     * input travels as a query parameter built from params.
     */
    @GET("auth")
    @Headers("Content-Type:application/json")
    Observable<FaceTokenBean> getFaceToken(@QueryMap Map<String, String> params);//获取摄像头token

    //人脸识别接口--添加人员
    @POST("person")
    Observable<PersonCreatedBean> getPersonCreated(@HeaderMap Map<String, String> headers);//创建空数据

    @PUT("{itemID}/person")
    Observable<PersonAddBean> getPersonAdded(@HeaderMap Map<String, String> headers, @Path("itemID") String token, @Body Map<String, String> param);//创建人员

    /**
     * Uses the same path pattern as getPersonAdded but ends in face and uses POST, with the same
     * caller-supplied headers.
     */
    @POST("{itemID}/face")
    Observable<PersonFaceBean> getFaceAdded(@HeaderMap Map<String, String> headers, @Path("itemID") String token, @Body Map<String, String> param);//添加人脸


    @POST("getAccountDetail")
    Observable<LuckyBagData> getLuckyBagDetails(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);


    /**
     * Sends an empty POST body; itemId is the entire encoded path, and every header comes from the
     * headers map.
     */
    @POST("{itemId}")
    Observable<qwjlRecordBean> getqwjlRecord(@HeaderMap Map<String, String> headers, @Path("itemId") String itemId);//查看物品详情

    @POST("appThrow")
    Observable<ZytfBean> getZytf(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    /**
     * Posts to the same relative path "useType" as getFltf, but adds caller headers and has no
     * fixed JSON Content-Type.
     */
    @POST("useType")
    Observable<ThrowTypeBean> getThrowType(@HeaderMap Map<String, String> headers, @Body Map<String, String> params);
}
