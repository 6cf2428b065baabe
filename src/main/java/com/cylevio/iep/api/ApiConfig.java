/*
 * Defines the server address, the backend endpoint URLs and the shared HttpPost helper that the
 * API classes use to send a request and judge its reply. Each endpoint string is assembled once,
 * when the class is initialized, from URL, a service prefix chosen by HOST, and a path. HttpPost
 * hands the request to QHttpClient, reads status, code and message from the JSON reply, and routes
 * it to the caller's HttpCallBack: OK goes to onSuccess, ERROR to onFailure, and code 99999 also
 * calls the session logout first. Subclasses wrap HttpCallBack into the typed ApiRequestListener
 * they expose.
 */
package com.cylevio.iep.api;

import android.content.Context;

import com.cylevio.iep.global.Session;
import com.cylevio.iep.utils.QHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class ApiConfig {
    /**
     * Base address for the endpoint fields below, which copy it at class initialization, so
     * assigning URL later changes no endpoint already built. It must stay declared above them,
     * because static fields initialize in source order and an endpoint built before URL is set
     * would start with "null".
     */
    protected static String URL = "https://api.example:9094/";

    // 垃圾分类游戏接口
    public static String GARBAGE_GAME_URL = "http://fed.portal.example/";
    /**
     * These page addresses are complete on their own and are not built from URL or HOST.
     */
    public static String INTRODUCE_URL = "http://qd.portal.example/introduce.html";
    public static String CLSSSIFIGARBAGE_URL = "http://app.portal.example";
    /**
     * The string ends in an empty time query parameter, so text appended to it becomes that
     * parameter's value, for example LOGO_URL + 42 ends in scan_button.png?time=42.
     */
    public static String LOGO_URL = "https://app.portal.example/img/scan_button.png?time=";
    public static String DROP_GARBAGE_URL = "http://app.portal.example/toufangshuoming/index.htm";
    public static String DROP_LAJI_URL = "http://app.portal.example/lajitoufang/index.htm";
    public static String EVERYDAYBAG_URL = "http://fed.portal.example/meiriyidai/notic.html";

    /**
     * Maps a service key to the segment placed between URL and an endpoint path. Keys user, point,
     * project, hardware and system give the key plus /api/1.0 (user gives user/api/1.0); key 9094
     * gives api/1.0 with no service name; any other key gives an empty string. A switch on a null
     * String throws NullPointerException.
     */
    private static String HOST(String host) {
        switch (host) {
            case "user":
                return "user/" + "api/1.0";
            case "point":
                return "point/" + "api/1.0";
            case "project":
                return "project/" + "api/1.0";
            case "hardware":
                return "hardware/" + "api/1.0";
            case "system":
                return "system/" + "api/1.0";
            case "9094":
                return "api/1.0";
            default:
                return "";
        }
    }

    /**
     * Compared by name against the reply's status field, so only the exact, case-sensitive texts
     * OK and ERROR match.
     */
    public enum Status {
        OK, ERROR;
    }

    /**
     * 服务端异步请求
     *
     * @param context  上下文
     * @param url      请求url
     * @param method   请求方式
     * @param params   请求参数
     * @param callBack 回调
     */
    protected static void HttpPost(final Context context, final String url,
                                   final int method, final String params,
                                   final HttpCallBack callBack) {
        // The method argument is passed through unchanged; the callers in AddressApi and Api pass
        // QHttpClient.METHOD_POST.
        QHttpClient.PostConnection3(context, url, method, params,
                new QHttpClient.ConnectionHandler() {

                    @Override
                    public void onSuccess(JSONObject jso) throws JSONException {
                        // Every reply must carry status, code and message keys: getString throws
                        // JSONException for a missing one, and the exception leaves this handler
                        // before either callback is called, even when the status would have been
                        // OK.
                        String status = jso.getString("status");
                        String code = jso.getString("code");
                        String message = jso.getString("message");
                        // A status other than OK or ERROR matches neither branch, so neither
                        // callback method is called for that reply.
                        if (Status.OK.toString().equals(status)) {
                            callBack.onSuccess(jso);
                        } else if (Status.ERROR.toString().equals(status)) {
                            // For code 99999 Session.Logout runs before the failure is reported,
                            // so it has finished by the time the caller's onFailure runs; any
                            // other ERROR code only passes the message on.
                            if ("99999".equals(code)) {
                                Session.get(context).Logout();
                                callBack.onFailure(message);
                            } else {
                                callBack.onFailure(message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // Failures reported by QHttpClient itself are forwarded as they are, with
                        // no status check and no logout.
                        callBack.onFailure(errorMessage);
                    }
                });
    }

    /**
     * 表单参数值编码（UTF-8），用户输入的 &、=、+ 等字符原样送到服务端
     */
    protected static String encode(String value) {
        // URLEncoder's form rules keep letters, digits and . - * _, turn a space into + and
        // percent-escape other characters as UTF-8 bytes, so "a b&c=d" becomes a+b%26c%3Dd.
        // String.valueOf turns a null value into the text null, which is then sent.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * 服务端返回数据处理结果，并返回给各调用类
     */
    public interface ApiRequestListener<T> {
        /**
         * message carries reply text or a value chosen by the API method, and t the typed result;
         * t may be null, as AddressList passes null for an empty list.
         */
        void onSuccess(String message, T t);

        void onFailure(String errorStr);
    }

    /**
     * 服务端异步回调业务接口处理方式
     */
    public interface HttpCallBack {
        /**
         * May throw JSONException while reading the reply; the throw passes up into QHttpClient's
         * ConnectionHandler.onSuccess, which declares the same exception.
         */
        void onSuccess(JSONObject jso) throws JSONException;

        void onFailure(String errorStr);
    }

    public static String patterningVerify = URL + HOST("user") + "/verify/code/pic";//图形验证码
    public static String sendPhoneCode = URL + HOST("user") + "/verify/code/send";//手机验证码获取
    public static String userRegister = URL + HOST("user") + "/user/register";//用户注册
    public static String userLogin = URL + HOST("9094") + "/auth/login";//用户登陆
    public static String userLogout = URL + HOST("9094") + "/auth/logout";//退出登陆
    public static String changePassWord = URL + HOST("user") + "/user/changepassword";//修改登陆密码
    public static String forgetPassWord = URL + HOST("user") + "/user/retrieveassword";//忘记密码
    public static String changeUserMsg = URL + HOST("user") + "/user/modifyaccount";//修改用户信息
    public static String signIn = URL + HOST("user") + "/usersigninfo/userSign";  //签到
    public static String signRecord = URL + HOST("user") + "/usersigninfo/list";  //签到记录
    public static String getUserBindingStatus = URL + HOST("user") + "/residentappeal/isBind";  //用户绑定状态
    public static String userBinding = URL + HOST("user") + "/platformresidentquarters/updateResidentQuarters"; //用户绑定住户
    public static String userBindingList = URL + HOST("user") + "/resident/residentInfo"; //用户绑定住户列表
    public static String userBindingAppeal = URL + HOST("user") + "/residentappeal/add"; //用户绑定申述
    public static String userCancelAppeal = URL + HOST("user") + "/residentappeal/delete"; //取消申述
    public static String getBindingMember = URL + HOST("user") + "/platformresidentquarters/getList"; //获取所有绑定成员或房主
    public static String userApplyMember = URL + HOST("user") + "/platformresidentquarters/addResidentQuartersByMember"; //新增成员申请记录
    public static String memberQuitHouse = URL + HOST("user") + "/platformresidentquarters/deleteByCondition"; //成员解除绑定
    public static String deleteMember = URL + HOST("user") + "/platformresidentquarters/delete"; //房主删除成员
    public static String addMember = URL + HOST("user") + "/platformresidentquarters/addResidentQuartersByMaster"; //房主添加成员
    public static String relieveBinding = URL + HOST("user") + "/residentcancel/add"; //解除绑定请求
    public static String checkingRelieveBinding = URL + HOST("user") + "/residentcancel/getList"; //查看解除绑定申请列表
    public static String cancelRelieveBinding = URL + HOST("user") + "/residentcancel/delete"; //取消解除绑定申请
    public static String consentMember = URL + HOST("user") + "/platformresidentquarters/householderExamine"; //房主同意成员进组
    public static String getClassAreaList = URL + HOST("user") + "/system/area/code"; //小区列表
    public static String getHouseholdList = URL + HOST("user") + "/resident/allResidents"; //小区下住户列表
    public static String getUserInfo = URL + HOST("user") + "/user/userInfo"; //用户信息
    /**
     * Endpoints on the point key become URL + point/api/1.0 + path.
     */
    public static String getMemberLevelExplain = URL + HOST("point") + "/memberlevelinfo/list"; //获取会员等级成长说明
    public static String getGrowUpExplain = URL + HOST("point") + "/memberlevelinfo/queryScoreContent"; //获取成长明细
    public static String getAllRecord = URL + HOST("point") + "/customeraccountdetail/getAccountDetail"; //获取会员积分消费记录
    /**
     * Endpoints on the project key become URL + project/api/1.0 + path.
     */
    public static String getSendGiftList = URL + HOST("project") + "/presentrecord/queryRecord"; //获取积分打赏礼物列表
    public static String shareGiveIntegral = URL + HOST("user") + "/user/toShare"; //分享有礼
    public static String getBagelist = URL + HOST("project") + "/project/concerns/user/list"; //查询用户绑定袋子列表
    public static String getBageDetaillist = URL + HOST("project") + "/project/barcode/detail/concerns"; //查询袋子详情列表
    public static String getSysMsglist = URL + HOST("user") + "/sysnoticeinfo"; //系统消息列表查询
    public static String getPrivatelyMsglist = URL + HOST("user") + "/customercriticisminfo/mail"; //私信消息列表查询
    public static String replyPrivatelyMsg = URL + HOST("user") + "/customercriticisminfo/reply"; //回复私信
    public static String getUserAddAddress = URL + HOST("user") + "/useraddress/add";  //增加用户收货地址
    public static String getUserAddressList = URL + HOST("user") + "/useraddress/list";  //获取用户收货地址列表
    public static String compileUserAddress = URL + HOST("user") + "/useraddress/update";  //编辑用户收货地址
    /**
     * AddressApi.AddressDelete appends a slash and the address id to this path instead of sending
     * the id in the body.
     */
    public static String deleteUserAddress = URL + HOST("user") + "/useraddress/del";  //删除用户收货地址
    public static String defaultUserAddress = URL + HOST("user") + "/useraddress/updateSort";  //设置默认收货地址
    public static String submitRecycle = URL + HOST("project") + "/recyclegarbage/insertOrderInfo"; //增加废品回收订单
    public static String getRecycleList = URL + HOST("project") + "/ordercommon/list";  //获取回收订单列表
    public static String getRecycleOrderDetail = URL + HOST("project") + "/ordercommon";  //回收订单详情
    public static String userAffirmRecycleOrder = URL + HOST("project") + "/recyclegarbage/completeOrder";  //确认收货
    public static String cancelRecycleOrder = URL + HOST("project") + "/recyclegarbage/userCancelOrder";  //取消回收订单
    public static String deleteRecycleOrder = URL + HOST("project") + "/recyclegarbage/deleteorder";  //删除回收订单
    public static String getRecycleGoods = URL + HOST("project") + "/recyclegarbage/userGetGarbageInfo";  //查询当前用户最新垃圾返还情况
    public static String getGoods = URL + HOST("project") + "/presentconvert/list";  //积分/爱心换取礼物/贴膜
    public static String getWelfareAnswerTimes = URL + HOST("project") + "/customerwelfareinfo/howmany";  //查询公益答题次数
    public static String getWelfareAnswerQuestions = URL + HOST("project") + "/garbageinfo/pictureverifyres";  //公益答题题目
    public static String sendWelfare = URL + HOST("project") + "/customerwelfareinfo/reward";  //公益送积分
    public static String getClassifyQuestion = URL + HOST("project") + "/question/random"; //垃圾分类答题
    public static String giveUserIntegral = URL + HOST("project") + "/answerrecordinfo/increase"; //用户答对送积分
    public static String getRecycleGameMsg = URL + HOST("project") + "/gamepointcontest/getInformation"; //获取回收游戏信息
    public static String getRecycleGameRankingList = URL + HOST("project") + "/gamescorerank"; //获取回收游戏排行榜
    public static String getExpedienceUserServe = URL + HOST("project") + "/peoplemanage/convenience"; //获取便民服务信息 type=1是便民服务
    public static String getCommunityServe = URL + HOST("project") + "/commserviceinfo/hotline"; //获取社区内容 1-社区服务（热线）
    public static String getCommunityOrCity = URL + HOST("project") + "/commserviceinfo/city"; //获取社区或城市内容
    public static String selfEvaluationSubmit = URL + HOST("project") + "/projectgarbagescoringrecord/selfScore"; //提交自主评定
    public static String getRecycleRankingList = URL + HOST("project") + "/classificationranking/rankList";  //回收/答题排行榜
    public static String getRecycleScoreList = URL + HOST("project") + "/projectgarbagescoringrecord/garbageScoreRecord";  //分类得分记录
    public static String getShakeTimes = URL + HOST("project") + "/phoneshakencount";  //摇一摇剩余次数
    public static String shakeOneShake = URL + HOST("project") + "/phoneshake";  //摇一摇随机得积分
    public static String getAdList = URL + HOST("project") + "/basicinfo/plate";  //获取广告
    /**
     * The only endpoint on the system key: URL + system/api/1.0 + path.
     */
    public static String getAppVersionsMsg = URL + HOST("system") + "/appversioninfo/versionValidation"; //获取最新版本信息
    public static String getRubbishRoRecycleList = URL + HOST("project") + "/recyclableclassinfo/useType";//获取废品类型列表
    /**
     * Endpoints on the hardware key become URL + hardware/api/1.0 + path.
     */
    public static String getTowDCode = URL + HOST("hardware") + "/hardwaregarbagethrowrecordinfo/appThrow";// 获取二维码
    public static String getThrowInList = URL + HOST("hardware") + "/hardwaregarbagethrowrecordinfo/list";// 获取返投记录
    public static String getTerminalList = URL + HOST("hardware") + "/terminal/list";//    首页获取设备信息
    public static String getThrowMsgList = URL + HOST("hardware") + "/hardwaregarbagethrowrecordinfo/commCode";//    查询返投信息
    public static String getClassifyKnowledgeList = URL + HOST("project") + "/sharearticleclass";//    获取分类知识列表
    public static String scanTerminalCode = URL + HOST("hardware") + "/terminal/code/scan";//    扫描设备二维码
    public static String payBage = URL + HOST("hardware") + "/terminal/code/pay";//    袋上设备供电接口
    public static String getCommodityList = URL + HOST("project") + "/goods/type";//获取商品类型列表
    public static String getCommodityPagingList = URL + HOST("project") + "/goods"; //获取商品列表
    public static String getUserExchangeMessage = URL + HOST("project") + "/shopsorders/scrollBar"; //获取用户兑换信息
    public static String goExchangeCommodity = URL + HOST("project") + "/shopsorders/generate"; //提交兑换
    public static String getRandomEveryDayTask = URL + HOST("project") + "/events/dailyActivities";//获取随机事件（每日一袋）
    public static String teacherSendEveryDayTask = URL + HOST("project") + "/events/teacherTask"; //教师布置每日一袋
    public static String getTeacherForeshowAndFinishTaskList = URL + HOST("project") + "/events/teacherList";//老师端获取每日一袋
    public static String teacherExchangeForeshowTask = URL + HOST("project") + "/events/update"; //老师修改事件
    public static String teacherAddForeshowTask = URL + HOST("project") + "/events/addevent";//老师添加事件
    public static String teacherLookTaskDetails = URL + HOST("project") + "/participateevents/detailedList"; //老师查看每日一袋详情
    public static String getStudentForeshowAndFinishTaskList = URL + HOST("project") + "/events/getActivityList";//学生获取入门版事件列表
    public static String getStudentEveryDayTaskList = URL + HOST("project") + "/dailytasks/studentTask";//学生获取每日一袋列表
    public static String studentApplyTask = URL + HOST("project") + "/participateevents/joinEvents";//学生参与任务|取消任务
    public static String studentSignIn = URL + HOST("project") + "/participateevents/executeEvents";//学生参与签到
    public static String getVadioTask = URL + HOST("project") + "/study/firstList"; //获取首页视频学习表
    public static String getAllVadioTask = URL + HOST("project") + "/study/newPageList"; //获取所有视频
    public static String getAllVadioType = URL + HOST("project") + "/study/typeList"; //获取所有视频类型
    public static String sendVadioWatchFinish = URL + HOST("project") + "/studyrecord/firstLookVideo"; //视频观看完成并加积分
    public static String getMachineGoodsList = URL + HOST("project") + "/lfhGoods/get"; //获取可兑换商品列表
    public static String machineGoodsExchange = URL + HOST("project") + "/lfhGoods/chooseGoods";//积分兑换机器商品
    public static String goodsFinishOrderList = URL + HOST("project") + "/lfhgoodsrecord/getLists";//获取兑换完成记录
    public static String exchangeDetailsList = URL + HOST("project") + "/shopsorders/account";//获取兑换明细
    public static String scanGetTerminalState = URL + HOST("hardware") + "/terminal/inputtime/getTerminalStatus";//二维码获取设备运行状态
    public static String getCanExchangeGoodsList = URL + HOST("project") + "/terminalcommodity/queryCommodity";//获取可兑换商品列表
    public static String submitAndOutGoods = URL + HOST("hardware") + "/terminalgroove/commodityExchange";//兑换商品提交和出货
    public static String addNewWorkOrder = URL + HOST("project") + "/workorder/add"; //新增工单
    public static String userWorkOrderComment = URL + HOST("project") + "/workorder/feedback/user"; //工单点评
    public static String getUserWorkOrderList = URL + HOST("project") + "/workorder/queryListWorkOrder";//获取用户工单列表
    public static String getUserWorkOrderDetails = URL + HOST("project") + "/workorder"; //获取工单详情
    public static String getUserDetailMsg = URL + HOST("point") + "/pointtransaction/getResidentAccount";//积分点数，成长值等级信息
    public static String shopDeleteCoin = URL + HOST("point") + "/pointtransaction/pointDeductApp";//商家删币接口
    public static String getDeleteCoinRecord = URL + HOST("user") + "/businessdeductrecord/getDeductRecordApp";//商家删币记录
    public static String getCityList = URL + HOST("user") + "/system/area/schoolTree"; //获取城市区县列表
    public static String getSchoolAndUnitList = URL + HOST("user") + "/system/area/listCode";//获取学校/单位列表
    public static String submitIdentityAttestation = URL + HOST("project") + "/educationauthentication/add";//提交老师/家长身份认证
    public static String cancelIdentityAttestation = URL + HOST("project") + "/educationauthentication/updateInformation";//取消老师/家长身份认证或身份认证
    public static String getIdentityAttestationState = URL + HOST("project") + "/educationauthentication/queryOwn";//查询老师/家长身份认证
    public static String getIdentityAttestationList = URL + HOST("project") + "/educationauthentication/getlist";//查询认证列表和状态
    public static String checkIdentityAttestation = URL + HOST("project") + "/educationauthentication/authenticationBehindApp";//身份审查
    /**
     * A new endpoint added here must use a key that HOST knows, or its service segment is empty.
     */
    public static String getSchoolOrUnitMemberList = URL + HOST("user") + "/resident/queryPersonnels";//获取单位/学校人员列表

}
