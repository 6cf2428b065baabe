/*
 * Wraps the school, task, video, exchange and identity-review endpoints behind one lazily created
 * shared instance. Each public method builds a parameter string from its arguments (an empty
 * string for calls that take none) and posts it to one endpoint field such as getCommodityList. It
 * then turns the JSON reply into a bean, a list, a string or a number for an ApiRequestListener.
 * When a reply has no usable payload, several calls report onSuccess with message "0" and null
 * data, while others call onFailure with the reply's message. Exceptions thrown while parsing
 * inside a success callback are logged through Utils.V, and the listener then gets no callback at
 * all.
 */
package com.cylevio.iep.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylevio.iep.bean.CheckIldentityAttestationInfo;
import com.cylevio.iep.bean.CityAndClassUniversalInfo;
import com.cylevio.iep.bean.CommodityInfo;
import com.cylevio.iep.bean.CommodityPagingInfo;
import com.cylevio.iep.bean.EveryDayTaskInfo;
import com.cylevio.iep.bean.FinishGoodsOrderListInfo;
import com.cylevio.iep.bean.IdentityInfo;
import com.cylevio.iep.bean.LineDownTaskInfo;
import com.cylevio.iep.bean.SchoolAndUnitInfo;
import com.cylevio.iep.bean.SchoolOrUnitMemberInfo;
import com.cylevio.iep.bean.StudentEveryDayTaskInfo;
import com.cylevio.iep.bean.TaskJoinDetailsInfo;
import com.cylevio.iep.bean.VadioTaskInfo;
import com.cylevio.iep.bean.VadioTaskPagingInfo;
import com.cylevio.iep.utils.QHttpClient;
import com.cylevio.iep.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the school, task, video and identity endpoints. Every request goes through HttpPost with
 * METHOD_POST and a hand-built query string. Each callback maps the server's "data" field to a
 * bean or list and hands it to the listener together with the server's "message".
 */
public class SchoolApi extends ApiConfig {

    /**
     * Holds the one shared instance. It is null until the first call to get() fills it, and it is
     * never replaced after that.
     */
    private static SchoolApi mInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share one SchoolApi.
     */
    public static SchoolApi get() {
        if (mInstance == null) {
            mInstance = new SchoolApi();
        }
        return mInstance;
    }

    /**
     * 随机一个商品列表
     * @param context
     * @param listener
     */
    public void GetCommodityList(Context context, final ApiRequestListener<CommodityInfo> listener) {
        // Posts an empty parameter string. When "data" is a JSON object, it is mapped to a
        // CommodityInfo with Gson. A missing or non-object "data" gives onSuccess("0", null), and
        // callers can treat that as the "nothing returned" signal.
        HttpPost(context, getCommodityList, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    if (object.has("data") && object.optJSONObject("data") != null) {
                        Gson gson = new Gson();
                        JSONObject json = object.optJSONObject("data");
                        CommodityInfo data = gson.fromJson(json.toString(), CommodityInfo.class);
                        // getString throws when "message" is absent. The catch below swallows that
                        // exception after logging it, so the listener hears nothing. The calls
                        // further down that use optString instead pass an empty message.
                        listener.onSuccess(object.getString("message"), data);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    // Only logs the exception. After a parse error here, neither onSuccess nor
                    // onFailure reaches the listener, so a caller waiting on this callback stays
                    // waiting.
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                // Failures reported by HttpPost pass straight through to the listener, keeping
                // their message unchanged.
                listener.onFailure(message);
            }
        });
    }

    /**
     * 换取站点获取商品分页列表
     * @param context
     * @param type 接口类型
     * @param pageNum 页码
     * @param pageSize 页长
     * @param listener
     */
    public void GetCommodityPagingList(Context context, int type, int pageNum, int pageSize, final ApiRequestListener<CommodityPagingInfo> listener) {
        // The numbers are appended as decimal text. For example, type 2, page 1 and size 20 give
        // "type=2&pageNum=1&pageSize=20".
        String param = "type=" + type + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
        HttpPost(context, getCommodityPagingList, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    if (object.has("data") && object.optJSONObject("data") != null) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = object.optJSONObject("data");
                        // Maps the whole "data" object at once into CommodityPagingInfo, including
                        // whatever paging fields sit beside the items.
                        CommodityPagingInfo data = gson.fromJson(jsonObject.toString(), CommodityPagingInfo.class);
                        listener.onSuccess(object.getString("message"), data);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 查询用户兑换信息
     * @param context
     * @param listener
     */
    public void GetUserExchangeMessage(Context context, final ApiRequestListener<List<String>> listener) {
        HttpPost(context, getUserExchangeMessage, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // An absent, non-array or empty "data" takes the else branch. The listener
                    // therefore never receives an empty list here, only null with message "0".
                    if (object.has("data") && object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                        JSONArray jsonArray = object.optJSONArray("data");
                        List<String> data = new ArrayList<>();
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            // Turns each element into text with toString. A plain string stays as
                            // it is, and a number or nested object becomes its JSON text. For
                            // example, ["a",5] gives the list "a", "5".
                            data.add(jsonArray.get(i).toString());
                        }
                        listener.onSuccess(object.getString("message"), data);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 兑换商品
     * @param context
     * @param id     兑换商品id
     * @param channel 获取途径
     * @param listener
     */
    public void GoExchangeCommodity(Context context, String id, String channel, final ApiRequestListener<String> listener) {
        // Appends id and channel as given, without encode. The channel value goes under the key
        // "channal".
        String param = "id=" + id + "&channal=" + channel;
        HttpPost(context, goExchangeCommodity, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // Ignores any payload in the reply. The listener gets the message (empty text
                    // when absent, since optString defaults to "") and an empty string as data.
                    listener.onSuccess(object.optString("message"), "");
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 查询用户兑换详情
     * @param context
     * @param listener
     */
    public void ExchangeDetailsList(Context context, final ApiRequestListener<List<List<FinishGoodsOrderListInfo.ListBean>>> listener) {
        HttpPost(context, exchangeDetailsList, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // When "data" is not an object, the listener gets onFailure with the reply's
                    // message.
                    if (object.optJSONObject("data") != null) {
                        JSONObject jsonObject = object.optJSONObject("data");
                        // The outer list always gets exactly two entries in a fixed order: index 0
                        // holds the machine list and index 1 the post list. Either one may be
                        // empty, so callers can read both indexes without a size check.
                        List<List<FinishGoodsOrderListInfo.ListBean>> data = new ArrayList<>();
                        Gson gson = new Gson();
                        List<FinishGoodsOrderListInfo.ListBean> machine = new ArrayList<>();
                        List<FinishGoodsOrderListInfo.ListBean> post = new ArrayList<>();
                        // A missing, non-array or empty "machineList" leaves machine empty. The
                        // else branch still adds it, which keeps the post list at index 1.
                        if (jsonObject.has("machineList") && jsonObject.optJSONArray("machineList") != null && jsonObject.optJSONArray("machineList").length() > 0) {
                            JSONArray jsonArray = jsonObject.optJSONArray("machineList");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                // Each element is serialized back to text with toString and parsed
                                // by Gson into a ListBean. Both sub-lists share the one Gson
                                // created above. If any element fails to map, the whole reply is
                                // logged and dropped.
                                FinishGoodsOrderListInfo.ListBean bean = gson.fromJson(jsonArray.opt(i).toString(), FinishGoodsOrderListInfo.ListBean.class);
                                machine.add(bean);
                            }
                            data.add(machine);
                        } else {
                            data.add(machine);
                        }
                        // Handled the same way as the machine list. For example, a machineList of
                        // three items and no postList gives [[three beans], []].
                        if (jsonObject.has("postList") && jsonObject.optJSONArray("postList") != null && jsonObject.optJSONArray("postList").length() > 0) {
                            JSONArray jsonArray = jsonObject.optJSONArray("postList");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                FinishGoodsOrderListInfo.ListBean bean = gson.fromJson(jsonArray.opt(i).toString(), FinishGoodsOrderListInfo.ListBean.class);
                                post.add(bean);
                            }
                            data.add(post);
                        } else {
                            data.add(post);
                        }
                        if (data.size() > 0) {
                            listener.onSuccess(object.optString("message"), data);
                        } else {
                            listener.onSuccess("0",null);
                        }
                    } else {
                        // The HTTP call succeeded, but the listener gets a failure carrying the
                        // server's message text.
                        listener.onFailure(object.optString("message"));
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }


    /**
     * 查询老师每日任务列表
     * @param context
     * @param listener
     */
    public void GetRandomEveryDayTaskList(Context context, final ApiRequestListener<List<EveryDayTaskInfo>> listener) {
        HttpPost(context, getRandomEveryDayTask, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // optJSONArray returns null when "data" is missing or is not an array, so this
                    // one test also covers a missing key. Null and empty both end in
                    // onSuccess("0", null).
                    if (object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                        List<EveryDayTaskInfo> data = new ArrayList<>();
                        Gson gson = new Gson();
                        JSONArray jsonArray = object.optJSONArray("data");
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            // Maps each array element on its own. An element that Gson cannot map
                            // throws, and the exception is caught below, so the listener gets no
                            // callback.
                            EveryDayTaskInfo bean = gson.fromJson(jsonArray.opt(i).toString(), EveryDayTaskInfo.class);
                            data.add(bean);
                        }
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    /**
     * 老师推送布置每日任务
     * @param context
     * @param taskCode 任务code
     * @param listener
     */
    public void TeacherSendEveryDayTask(Context context, String taskCode, final ApiRequestListener<String> listener) {
        // Appends the task code as given, without encode.
        String param = "taskCode=" + taskCode;
        HttpPost(context, teacherSendEveryDayTask, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // Passes on only the message; the data argument is always null for this call.
                    listener.onSuccess(object.optString("message"), null);
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 老师查询预告/结束任务列表
     * @param context
     * @param state 预告或结束任务
     * @param listener
     */
    public void GetTeacherForeshowAndFinishTask(Context context, int state, final ApiRequestListener<List<LineDownTaskInfo>> listener) {
        // Sends the state argument under the key "stamp". For example, state 1 gives "stamp=1".
        String param = "stamp=" + state;
        HttpPost(context, getTeacherForeshowAndFinishTaskList, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    if (object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                        List<LineDownTaskInfo> data = new ArrayList<>();
                        JSONArray jsonArray = object.optJSONArray("data");
                        Gson gson = new Gson();
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            // get(i) throws for an index out of range, unlike opt(i). The loop
                            // bound taken from length() keeps i inside the array.
                            LineDownTaskInfo bean = gson.fromJson(jsonArray.get(i).toString(), LineDownTaskInfo.class);
                            data.add(bean);
                        }
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }


    /**
     * 老师发布预告类型任务
     * @param context
     * @param beginDate 任务开始日期
     * @param endDate 任务结束日期
     * @param eventDescribe 任务简介
     * @param eventLocation 任务地点
     * @param eventLocationName 任务地点简述
     * @param level 任务模式
     * @param name 任务名称
     * @param listener
     */
    public void teacherAddForeshowTask(Context context, String beginDate, String endDate, String eventDescribe, String eventLocation, String eventLocationName, int level, String name, final ApiRequestListener<String> listener) {
        // The four free-text fields (description, location, location name and name) go through
        // encode. The two dates and the level are appended as given. "&manager=1" is always added
        // as a fixed last parameter.
        String param = "beginDate=" + beginDate + "&endDate=" + endDate + "&eventDescribe=" + encode(eventDescribe) + "&eventLocation=" + encode(eventLocation) + "&eventLocationName=" + encode(eventLocationName) + "&level=" + level + "&name=" + encode(name) + "&manager=1" ;
        HttpPost(context, teacherAddForeshowTask, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    listener.onSuccess(object.optString("message"), null);
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 老师发布预告发布总结和图片
     * @param context
     * @param eventDescribe 总结简介
     * @param images 任务图片
     * @param id 任务id
     * @param listener
     */
    public void teacherExchangeForeshowTask(Context context, String eventDescribe, String images, String id, final ApiRequestListener<String> listener) {
        // id is always sent. The description and images are appended only when non-empty, since
        // TextUtils.isEmpty is true for both null and "". For example, id "7", an empty
        // description and images "a.jpg" give "id=7&images=a.jpg".
        String param = "id=" + id;
        if (!TextUtils.isEmpty(eventDescribe)) {
            param += "&eventDescribe=" + encode(eventDescribe);
        }
        if (!TextUtils.isEmpty(images)) {
            // Appends images as given, while eventDescribe above goes through encode.
            param += "&images=" + images;
        }
        HttpPost(context, teacherExchangeForeshowTask, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    listener.onSuccess(object.optString("message"), null);
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 老师查看任务参加详情
     * @param context
     * @param eid 任务id
     * @param pageNum 页码
     * @param pageSize 页长
     * @param listener
     */
    public void TeacherLookTaskDetails(Context context, String eid, int pageNum, int pageSize, final ApiRequestListener<TaskJoinDetailsInfo> listener) {
        // eid comes last in the string and is appended without encode.
        String param = "pageNum=" + pageNum + "&pageSize=" + pageSize + "&eid=" + eid;
        HttpPost(context, teacherLookTaskDetails, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    if (object.optJSONObject("data") != null) {
                        JSONObject jsonObject = object.optJSONObject("data");
                        // optJSONArray yields null when "list" is absent, so the second half of
                        // this test can only pass when has("list") already did. The check passes
                        // exactly when the key "list" exists, whatever its value.
                        if (jsonObject.has("list") || jsonObject.optJSONArray("list") != null && jsonObject.optJSONArray("list").length() > 0) {
                            Gson gson = new Gson();
                            // Maps the whole "data" object into TaskJoinDetailsInfo, not just the
                            // list inside it.
                            TaskJoinDetailsInfo info = gson.fromJson(jsonObject.toString(), TaskJoinDetailsInfo.class);
                            listener.onSuccess(object.optString("message"), info);
                        } else {
                            // Reports the no-list case with an empty message rather than "0",
                            // still with null data, so callers checking for "0" will not match it.
                            listener.onSuccess("", null);
                        }
                    } else {
                        // A reply without a "data" object goes to onFailure with the server's
                        // message, even though the request itself succeeded.
                        listener.onFailure(object.optString("message"));
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 查询学生预告/结束任务列表
     * @param context
     * @param sign 预告或结束任务
     * @param listener
     */
    public void GetStudentForeshowAndFinishTask(Context context, int sign, final ApiRequestListener<List<LineDownTaskInfo>> listener) {
        // Sends the flag under the key "sign". For example, sign 0 gives "sign=0".
        String param = "sign=" + sign;
        HttpPost(context, getStudentForeshowAndFinishTaskList, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    if (object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                        List<LineDownTaskInfo> data = new ArrayList<>();
                        JSONArray jsonArray = object.optJSONArray("data");
                        Gson gson = new Gson();
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            // Decodes each element into a LineDownTaskInfo, the same way as the
                            // teacher list above. An empty or missing array yields onSuccess("0",
                            // null).
                            LineDownTaskInfo bean = gson.fromJson(jsonArray.get(i).toString(), LineDownTaskInfo.class);
                            data.add(bean);
                        }
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 学生端获取每日任务
     * @param context
     * @param listener
     */
    public void GetStudentEveryDayTask(Context context, final ApiRequestListener<List<StudentEveryDayTaskInfo>> listener) {
        HttpPost(context, getStudentEveryDayTaskList, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // A missing, non-array or empty "data" gives onSuccess("0", null). Otherwise
                    // each element becomes a StudentEveryDayTaskInfo in array order.
                    if (object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                        List<StudentEveryDayTaskInfo> data = new ArrayList<>();
                        JSONArray jsonArray = object.optJSONArray("data");
                        Gson gson = new Gson();
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            StudentEveryDayTaskInfo bean = gson.fromJson(jsonArray.get(i).toString(), StudentEveryDayTaskInfo.class);
                            data.add(bean);
                        }
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 学生报名任务参与或取消
     * @param context
     * @param id 任务id
     * @param isJoin 参与或取消
     * @param listener
     */
    public void StudentApplyTask(Context context, String id, int isJoin, final ApiRequestListener<String> listener) {
        // Appends the join flag as an integer. For example, id "9" with isJoin 1 gives
        // "id=9&isJoin=1".
        String param = "id=" + id + "&isJoin=" + isJoin;
        HttpPost(context, studentApplyTask, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // Forwards only the message; the listener always gets null data from this
                    // call.
                    listener.onSuccess(object.optString("message"), null);
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 学生签到
     * @param context
     * @param id 签到任务id
     * @param listener
     */
    public void StudentSignIn(Context context, String id, final ApiRequestListener<String> listener) {
        String param = "id=" + id;
        HttpPost(context, studentSignIn, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // Passes "data" along as text. optString gives "" when it is absent, and a
                    // number or object arrives in its text form.
                    listener.onSuccess(object.optString("message"), object.optString("data"));
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 站点获取视频任务随机列表
     * @param context
     * @param listener
     */
    public void GetVadioTask(Context context, final ApiRequestListener<List<VadioTaskInfo>> listener) {
        HttpPost(context, getVadioTask, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // Requires at least one element. Each element maps to a VadioTaskInfo; an
                    // empty array gives onSuccess("0", null).
                    if (object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                        List<VadioTaskInfo> data = new ArrayList<>();
                        JSONArray jsonArray = object.optJSONArray("data");
                        Gson gson = new Gson();
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            VadioTaskInfo bean = gson.fromJson(jsonArray.get(i).toString(), VadioTaskInfo.class);
                            data.add(bean);
                        }
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 站点查询视频任务分页列表
     * @param context
     * @param pageNum 页码
     * @param pageSize 页长
     * @param type 查询类型，为空时不传
     * @param listener
     */
    public void GetAllVadioTask(Context context, int pageNum, int pageSize, String type, final ApiRequestListener<VadioTaskPagingInfo> listener) {
        // Adds type only when it is non-empty. For example, page 1, size 10 and a null type give
        // "pageNum=1&pageSize=10", while type "3" adds "&type=3".
        String param = "pageNum=" + pageNum + "&pageSize=" + pageSize;
        if (!TextUtils.isEmpty(type)) {
            param += "&type=" + type;
        }
        HttpPost(context, getAllVadioTask, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // When "data" is not an object, onFailure gets the reply's message.
                    if (object.optJSONObject("data") != null) {
                        JSONObject jsonObject = object.optJSONObject("data");
                        Gson gson = new Gson();
                        // Needs a non-empty "list". An empty page therefore arrives as
                        // onSuccess("0", null), so a paging caller sees null, not an empty bean,
                        // once it runs past the last page.
                        if (jsonObject.has("list") && jsonObject.optJSONArray("list") != null && jsonObject.optJSONArray("list").length() > 0) {
                            VadioTaskPagingInfo data = gson.fromJson(jsonObject.toString(), VadioTaskPagingInfo.class);
                            listener.onSuccess(object.optString("message"), data);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onFailure(object.optString("message"));
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 站点查询视频任务类型列表
     * @param context
     * @param listener
     */
    public void GetAllVadioType(Context context, final ApiRequestListener<List<VadioTaskInfo>> listener) {
        HttpPost(context, getAllVadioType, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    if (object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                        JSONArray jsonArray = object.optJSONArray("data");
                        List<VadioTaskInfo> data = new ArrayList<>();
                        Gson gson = new Gson();
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            // Decodes type entries into the same VadioTaskInfo bean that the task
                            // lists use, using opt(i) for each element.
                            VadioTaskInfo bean = gson.fromJson(jsonArray.opt(i).toString(), VadioTaskInfo.class);
                            data.add(bean);
                        }
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 站点发送视频任务完成
     * @param context
     * @param code 上传视频文件code
     * @param name 视频任务名字
     * @param isFinish 任务是否完成
     * @param listener
     */
    public void SendVadioWatchFinish(Context context, String code, String name, int isFinish, final ApiRequestListener<Integer> listener) {
        // Appends code and name as given, without encode. For example, code "c1", name "v" and
        // isFinish 1 give "code=c1&name=v&isFinish=1".
        String param = "code=" + code + "&name=" + name + "&isFinish=" + isFinish;
        HttpPost(context, sendVadioWatchFinish, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // optInt returns 0 when "data" is missing or not numeric, so the listener
                    // cannot tell a real 0 from an absent value.
                    listener.onSuccess(object.optString("message"), object.optInt("data"));
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 学生老师获取城市列表
     * @param context
     * @param code 自己学校code
     * @param listener
     */
    public void GetCityList(Context context, String code, final ApiRequestListener<List<CityAndClassUniversalInfo>> listener) {
        // Sends the caller's own school code under the key "code".
        String param = "code=" + code;
        HttpPost(context, getCityList, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    if (object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                        List<CityAndClassUniversalInfo> data = new ArrayList<>();
                        JSONArray jsonArray = object.optJSONArray("data");
                        int size = jsonArray.length();
                        Gson gson = new Gson();
                        for (int i = 0; i < size ; i++) {
                            // Each element becomes a CityAndClassUniversalInfo in array order. A
                            // missing or empty array gives onSuccess("0", null) instead.
                            CityAndClassUniversalInfo bean = gson.fromJson(jsonArray.opt(i).toString(), CityAndClassUniversalInfo.class);
                            data.add(bean);
                        }
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 学生老师分页获取学校和机构列表
     * @param context
     * @param cityCode 市code
     * @param areaType 区域级别
     * @param pageNum 页码
     * @param pageSize 页长
     * @param listener
     */
    public void GetSchoolAndUnitList(Context context, String cityCode, int areaType, int pageNum, int pageSize, final ApiRequestListener<SchoolAndUnitInfo> listener) {
        // Sends cityCode under the key "code". For example, "110100", level 2, page 1 and size 15
        // give "code=110100&areaType=2&pageNum=1&pageSize=15".
        String param = "code=" + cityCode + "&areaType=" + areaType + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
        HttpPost(context, getSchoolAndUnitList, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // All three checks use optJSONObject and optJSONArray. A missing "data", a
                    // missing "list" or an empty list therefore each fall to the else branch
                    // instead of throwing.
                    if (object.optJSONObject("data") != null && object.optJSONObject("data").optJSONArray("list") != null && object.optJSONObject("data").optJSONArray("list").length() > 0){
                        JSONObject jsonObject = object.optJSONObject("data");
                        Gson gson = new Gson();
                        SchoolAndUnitInfo data = gson.fromJson(jsonObject.toString(), SchoolAndUnitInfo.class);
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }


    /**
     * 学生老师身份提交认证
     * @param context
     * @param realName 姓名
     * @param schoolName 学校或者机构名称
     * @param gradeName 年级名称
     * @param className 班级名称
     * @param identity 身份
     * @param schoolCode 学校或者机构编号
     * @param listener
     */
    public void SubmitIdentityAttestation(Context context, String realName, String schoolName, String gradeName, String className, int identity, String schoolCode, final ApiRequestListener<IdentityInfo> listener) {
        // The parameter keys differ from the argument names. realName goes under "userName"
        // through encode, identity goes under "userType", and schoolCode under "fullCode".
        // schoolName is appended as given.
        String param = "userName=" + encode(realName) + "&schoolName=" + schoolName + "&userType=" + identity + "&fullCode=" + schoolCode;
        // Grade and class are optional. Each is added, through encode, only when non-empty, so a
        // teacher submission without them sends only the four base keys.
        if (!TextUtils.isEmpty(gradeName)) {
            param += "&gradeName=" + encode(gradeName);
        }
        if (!TextUtils.isEmpty(className)) {
            param += "&className=" + encode(className);
        }
        HttpPost(context, submitIdentityAttestation, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    JSONObject jsonObject = object.optJSONObject("data");
                    // A success without a "data" object is reported through onFailure.
                    if (jsonObject != null) {
                        Gson gson = new Gson();
                        // Maps the "data" object to an IdentityInfo, which the listener receives
                        // together with the server's message.
                        IdentityInfo data = gson.fromJson(jsonObject.toString(), IdentityInfo.class);
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onFailure(object.optString("message"));
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 学生老师身份认证撤销认证
     * @param context
     * @param reviewId 认证/申诉 id
     * @param appealStatus 申诉状态
     * @param listener
     */
    public void CancelIdentityAttestation(Context context, String reviewId, int appealStatus, final ApiRequestListener<String> listener) {
        // Sends reviewId under the key "id", followed by the appeal status. For example, "5" with
        // status 2 gives "id=5&appealStatus=2".
        String param = "id=" + reviewId + "&appealStatus=" + appealStatus;
        HttpPost(context, cancelIdentityAttestation, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // Ignores the payload and always passes an empty string as data, together with
                    // the message.
                    listener.onSuccess(object.optString("message"), "");
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 查询学生老师身份认证状态
     * @param context
     * @param listener
     */
    public void GetIdentityAttestationState(Context context, final ApiRequestListener<IdentityInfo> listener) {
        HttpPost(context, getIdentityAttestationState, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // Follows the same rule as SubmitIdentityAttestation: a "data" object becomes
                    // an IdentityInfo, and its absence is reported through onFailure with the
                    // message.
                    JSONObject jsonObject = object.optJSONObject("data");
                    if (jsonObject != null) {
                        Gson gson = new Gson();
                        IdentityInfo data = gson.fromJson(jsonObject.toString(), IdentityInfo.class);
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onFailure(object.optString("message"));
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 查询待审核的认证列表
     * @param context
     * @param pageNum 页码
     * @param pageSize 页长
     * @param listener
     */
    public void GetIdentityAttestationList(Context context, int pageNum, int pageSize, final ApiRequestListener<CheckIldentityAttestationInfo> listener) {
        String param = "pageNum=" + pageNum + "&pageSize=" + pageSize;
        HttpPost(context, getIdentityAttestationList, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    JSONObject jsonObject = object.optJSONObject("data");
                    // Accepts an empty "list" array, unlike GetAllVadioTask, which needs at least
                    // one element. An empty page here reaches the listener as a bean, not as null.
                    if (jsonObject != null && jsonObject.has("list") && jsonObject.optJSONArray("list")!= null) {
                        Gson gson = new Gson();
                        CheckIldentityAttestationInfo data = gson.fromJson(jsonObject.toString(), CheckIldentityAttestationInfo.class);
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 管理界面老师认证/驳回
     * @param context
     * @param appealStatus 申诉状态
     * @param fullCode 学校/机构code
     * @param fullName 学校/机构汉字名称
     * @param id 管理列表数据id
     * @param userId 用户id
     * @param userPhone 用户手机号
     * @param userName 用户名
     * @param userType 用户种类
     * @param listener
     */
    public void CheckIdentityAttestation(Context context, int appealStatus, String fullCode, String fullName, long id, long userId, String userPhone, String userName, int userType, final ApiRequestListener<String> listener) {
        // Appends all nine fields as given, without encode; id and userId are longs printed as
        // decimal. For example, appealStatus 1 and id 12 give "appealStatus=1&fullCode=…&id=12…".
        String param = "appealStatus=" + appealStatus + "&fullCode=" + fullCode + "&fullName=" + fullName + "&id=" + id + "&userId=" + userId + "&userPhone=" + userPhone + "&userName=" + userName + "&userType=" + userType;
        HttpPost(context, checkIdentityAttestation, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // Forwards only the message, with an empty string as data; the outcome of the
                    // review is carried in that message.
                    listener.onSuccess(object.optString("message"), "");
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 分页获取某学校或机构的组织成员列表
     * @param context
     * @param pageNum 页码
     * @param pageSize 页长
     * @param areaCode 学校/机构code
     * @param listener
     */
    public void GetSchoolAndUnitMemberList(Context context, int pageNum, int pageSize, String areaCode, final ApiRequestListener<SchoolOrUnitMemberInfo> listener) {
        // Sends areaCode last, without encode. For example, page 2, size 20 and code "A1" give
        // "pageNum=2&pageSize=20&areaCode=A1".
        String param = "pageNum=" + pageNum + "&pageSize=" + pageSize + "&areaCode=" + areaCode;
        HttpPost(context, getSchoolOrUnitMemberList, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    JSONObject jsonObject = object.optJSONObject("data");
                    // Follows the same rule as GetIdentityAttestationList: "list" must exist and
                    // be an array, but it may be empty. Any other shape gives onSuccess("0",
                    // null).
                    if (jsonObject != null && jsonObject.has("list") && jsonObject.optJSONArray("list") != null) {
                        Gson gson = new Gson();
                        SchoolOrUnitMemberInfo data = gson.fromJson(jsonObject.toString(), SchoolOrUnitMemberInfo.class);
                        listener.onSuccess(object.optString("message"), data);
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

}
