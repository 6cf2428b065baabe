/*
 * Wraps the app's user, household, membership and community server calls. Each public method
 * builds a form-style parameter string or a path suffix and passes it, with an endpoint field
 * inherited from ApiConfig, to HttpPost. An anonymous HttpCallBack then turns the JSON reply into
 * a typed result for the caller's ApiRequestListener, reading it with the org.json opt methods and
 * mapping list items to bean classes one at a time with Gson. A failure reported through the
 * callback's onFailure reaches the listener unchanged, while a reply that parses but holds no
 * usable data is mostly reported as onSuccess with the message "0" and a null result. The only
 * state is the shared instance returned by get(), so the calls need no particular order.
 */
package com.cylevio.iep.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylevio.iep.bean.BindingMemberInfo;
import com.cylevio.iep.bean.CheckingRelieveBingInfo;
import com.cylevio.iep.bean.ClassAreaInfo;
import com.cylevio.iep.bean.CommServiceInfo;
import com.cylevio.iep.bean.CommunityAddressInfo;
import com.cylevio.iep.bean.HouseholdInfo;
import com.cylevio.iep.bean.ServicesInfo;
import com.cylevio.iep.bean.UserBindInfo;
import com.cylevio.iep.bean.UserDetailsByHouseCodeInfo;
import com.cylevio.iep.global.Session;
import com.cylevio.iep.utils.QHttpClient;
import com.cylevio.iep.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares none of HttpPost, encode or the endpoint path fields used below; they are reached
 * through ApiConfig.
 */
public class UserApi extends ApiConfig {
    /**
     * Stays null until the first get() call creates the instance.
     */
    private static UserApi mInstance;

    /**
     * Creates the instance lazily on the first call and returns that same object on each later
     * call, so callers reach the requests through UserApi.get().
     */
    public static UserApi get() {
        if (mInstance == null)
            mInstance = new UserApi();
        return mInstance;
    }

    /**
     * Sends no body; the code becomes the last path segment, for example code "A1" posts to
     * getCommunityServe + "/A1". Items of data.list map one by one to CommServiceInfo, so a list
     * of two objects yields a two-item list together with the reply's message.
     */
    public void GetCommunityServiceList(Context mContext, String code, ApiRequestListener<List<CommServiceInfo>> listener) {
        HttpPost(mContext, getCommunityServe+"/"+code, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    // If "data" is missing or not an object, onFailure gets the reply's message.
                    // The same holds in the other methods that nest the has/opt checks.
                    if (jsonObject.has("data")) {
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject json = jsonObject.optJSONObject("data");
                            if (json.has("list") && json.optJSONArray("list") != null && json.optJSONArray("list").length() > 0) {
                                // Reads the same "data" object again through jsonObject; it is the
                                // object already held in json.
                                JSONArray ar = jsonObject.optJSONObject("data").optJSONArray("list");
                                Gson gson = new Gson();
                                List<CommServiceInfo> list = new ArrayList<>();
                                for (int i = 0; i < ar.length(); i++) {
                                    list.add(gson.fromJson(ar.get(i).toString(), CommServiceInfo.class));
                                }
                                // getString throws when "message" is absent, and the catch then
                                // replaces the list it just built with "0" and null.
                                listener.onSuccess(jsonObject.getString("message"), list);
                            } else
                                listener.onSuccess("0", null);
                        } else
                            listener.onFailure(jsonObject.optString("message"));
                    } else
                        listener.onFailure(jsonObject.optString("message"));
                } catch (Exception e) {
                    // Any item Gson cannot map drops the whole list rather than skipping that
                    // item. An exception thrown by the listener's own onSuccess is also caught
                    // here, which then calls onSuccess a second time.
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                // Passes the callback's failure message straight to the listener; each request in
                // this class forwards failures this way.
                listener.onFailure(message);
            }
        });
    }
    /**
     * The code filter is optional: a null or empty code sends an empty parameter string, and code
     * "110" sends "&code=110" with a leading ampersand.
     */
    public void GetCommunityList(Context mContext,String code, ApiRequestListener<List<CommunityAddressInfo>> listener) {
        String param="";
        if(!TextUtils.isEmpty(code)){
            param="&code="+code;
        }
        HttpPost(mContext, getCommunityOrCity, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    if (jsonObject.has("data")) {
                        // No null check here. A non-object "data" makes data null, the next line
                        // throws, and the catch reports "0" and null.
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A present but empty list is treated like a missing one and reported as
                        // "0" with null.
                        if (data.has("list") && data.optJSONArray("list") != null && data.optJSONArray("list").length() > 0) {
                            List<CommunityAddressInfo> list = new ArrayList<>();
                            Gson gson = new Gson();
                            JSONArray array = data.optJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                list.add(gson.fromJson(array.get(i).toString(), CommunityAddressInfo.class));
                            }
                            listener.onSuccess(jsonObject.getString("message"), list);
                        } else
                            listener.onSuccess("0", null);
                    } else
                        listener.onFailure(jsonObject.optString("message"));
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * areaCode is always appended, so a null areaCode is sent as the text "areaCode=null" by Java
     * string concatenation.
     */
    public void GetCommunityService(Context mContext,String areaCode, ApiRequestListener<List<ServicesInfo.PeoplemanageListBean>> listener){
        String param="areaCode="+areaCode;

        HttpPost(mContext, getExpedienceUserServe, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try{
                    if (jsonObject.has("data")) {
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // The peoplemanageList check only decides whether to parse; the list
                            // handed back comes from the Gson mapping below, not from this
                            // JSONArray.
                            if (data.has("peoplemanageList") && data.optJSONArray("peoplemanageList") != null && data.optJSONArray("peoplemanageList").length() > 0) {
                                Gson gson = new Gson();
                                // Maps the whole "data" object to ServicesInfo but returns only
                                // its people list, so any other fields are dropped.
                                ServicesInfo info=gson.fromJson(jsonObject.optJSONObject("data").toString(), ServicesInfo.class);
                                listener.onSuccess(jsonObject.optString("message"), info.getPeoplemanageList());
                            } else
                                listener.onSuccess("0", null);
                        } else
                            listener.onFailure(jsonObject.optString("message"));
                    } else
                        listener.onFailure(jsonObject.optString("message"));
                }catch (Exception e){
                    listener.onSuccess("0",null);
                    Utils.V(Utils.sLogTagDebug,e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    //不需要审核直接绑定
    public void residentBinding(Context mContext, String newName, String residentId, ApiRequestListener<Map<String,String>> listener) {
        // Values are concatenated into a form-style string; the ones the user types (names,
        // remarks, descriptions) are URL-encoded, so an '&' or '=' in them stays in its field.
        String param = "newName="+encode(newName)+"&residentId="+residentId;
        // Flattens the reply's "data" object into a map of strings, so callers read fixed keys
        // instead of a bean.
        HttpPost(mContext, userBinding, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try{
                    if (jsonObject.has("data")) {
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            Map<String,String> map= new HashMap<>();
                            map.put("msg",data.optString("msg"));
                            // optInt gives 0 when isBind is missing or not a number, so the map
                            // holds "0" in that case and, for example, "1" when the reply has
                            // isBind 1.
                            map.put("isBind",""+data.optInt("isBind"));
                            map.put("userName",data.optString("userName"));
                            map.put("userMobile",data.optString("userMobile"));
                            map.put("residentId",data.optString("residentId"));
                            map.put("address",data.optString("address"));
                            listener.onSuccess(jsonObject.optString("message"),map);
                        } else
                            listener.onFailure(jsonObject.optString("message"));
                    } else
                        listener.onFailure(jsonObject.optString("message"));
                }catch (Exception e){
                    // Unlike the list requests, a parse failure here keeps the reply's own message
                    // while giving a null map.
                    listener.onSuccess(jsonObject.optString("message"),null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void getClassArea(Context mContext,String areaCode, ApiRequestListener<List<ClassAreaInfo>> listener){
        // areaCode goes into the URL query instead of the body, and a null areaCode becomes
        // "?code=null".
        HttpPost(mContext, getClassAreaList+"?code="+areaCode, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try{
                    // Here "data" itself must be a non-empty array; an object, a missing key or []
                    // all give "0" and null, and this method has no onFailure path of its own.
                    if(jsonObject.has("data")&&jsonObject.optJSONArray("data")!=null&&jsonObject.optJSONArray("data").length()>0){
                        JSONArray array =jsonObject.optJSONArray("data");
                        List<ClassAreaInfo> list= new ArrayList<>();
                        Gson gson= new Gson();
                        for (int i=0;i<array.length();i++){
                            list.add(gson.fromJson(array.get(i).toString(),ClassAreaInfo.class));
                        }
                        listener.onSuccess(jsonObject.optString("message"),list);
                    }else
                        listener.onSuccess("0",null);
                }catch (Exception e){
                    listener.onSuccess("0",null);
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
     * 获取用户房屋列表
     * @param mContext
     * @param pageNum 页码
     * @param pageSize 页大小
     * @param code 编码
     * @param querterState 状态 绑定成功为2，等待审核为1
     * @param residentName 住户名称
     * @param listener
     */
    public void getHouseHoldList(Context mContext,int pageNum,int pageSize,String code,int querterState, String residentName , ApiRequestListener<HouseholdInfo> listener){
        // Example: pageNum 1, pageSize 20, code "A1", querterState 2 and an empty name give
        // "pageNum=1&pageSize=20&code=A1&querterState=2".
        String param = "pageNum="+pageNum+"&pageSize="+pageSize +"&code="+code+"&querterState="+querterState;
        if(!TextUtils.isEmpty(residentName)){
            // The resident name filter is sent under the key "param", and only when non-empty.
            param=param+"&param="+encode(residentName);
        }
        HttpPost(mContext, getHouseholdList, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try{
                    if(jsonObject.has("data")){
                        if(jsonObject.optJSONObject("data")!=null){
                            JSONObject json = jsonObject.optJSONObject("data");
                            // An empty page gives "0" and null rather than a HouseholdInfo, so
                            // paging fields of that page are not available to the caller.
                            if(json.has("list")&&json.optJSONArray("list")!= null&&json.optJSONArray("list").length() >0){
                                Gson gson = new Gson();
                                // Gson maps the whole "data" object, list and any paging fields
                                // together, into one HouseholdInfo.
                                HouseholdInfo info = gson.fromJson(json.toString(),HouseholdInfo.class);
                                listener.onSuccess(jsonObject.optString("message"),info);
                            }else
                                listener.onSuccess("0",null);
                        } else
                            listener.onFailure(jsonObject.optString("message"));
                    } else
                        listener.onFailure(jsonObject.optString("message"));
                }catch (Exception e){
                    listener.onSuccess("0",null);
                    Utils.V(Utils.sLogTagDebug,e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    //申诉
    public void residentAppeal(Context mContext, String originalResidentName, String residentId, String residentFullName, String userName, String remarks,String images,String userId , ApiRequestListener<String> listener){
        // appealStatus is fixed at 0. Only userName and remarks pass through encode; the resident
        // names, images and ids are concatenated as given.
        String param ="appealStatus=0&residentId="+residentId+"&originalResidentName="+originalResidentName+"&residentFullName="+residentFullName+"&userName="+encode(userName)+"&remarks="+encode(remarks)+"&images="+images+"&userId="+userId;
        HttpPost(mContext, userBindingAppeal, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Returns "data" as text, which optString makes empty when the key is absent;
                // there is no try block, as none of these calls throws.
                listener.onSuccess(jsonObject.optString("message"),jsonObject.optString("data"));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    //获取用户绑定的房屋列表
    public void getUserBindList(Context mContext, String userId, ApiRequestListener<List<UserBindInfo>> listener){
        // This is the only call in the class that uses METHOD_GET. Every other call uses METHOD_POST.
        HttpPost(mContext, userBindingList+"/"+userId, QHttpClient.METHOD_GET, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try{
                    // A missing, non-array or empty "data" all give "0" and null, so callers
                    // cannot tell an empty binding list from an unreadable reply.
                    if(jsonObject.has("data")&&jsonObject.optJSONArray("data")!=null){
                        JSONArray array = jsonObject.optJSONArray("data");
                        if(array.length()>0) {
                            List<UserBindInfo> info = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < array.length(); i++) {
                                info.add(gson.fromJson(array.get(i).toString(), UserBindInfo.class));
                            }
                            listener.onSuccess(jsonObject.optString("message"),info);
                        }else
                            listener.onSuccess("0",null);
                    }else
                        listener.onSuccess("0",null);
                }catch (Exception e){
                    listener.onSuccess("0",null);
                    Utils.V(Utils.sLogTagDebug,e);
                }
            }
            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    //获取住户绑定信息
    public void getResidentBindingInfo(Context mContext, String residentId, ApiRequestListener<Map<String,Object>> listener){
        // residentId is the last path segment and the body is empty.
        HttpPost(mContext, getUserBindingStatus+"/"+residentId, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try{
                    if (jsonObject.has("data")) {
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            Map<String,Object> map= new HashMap<>();
                            // Stored as an Integer, unlike the other values, and optInt makes a
                            // missing key read as 0, the same as an explicit 0.
                            map.put("isBindState",data.optInt("isBindState")); //其他用户绑定状态。0表示未绑定，1表示有申诉，2表示已绑定，3表示已申请
                            map.put("appealId",data.optString("appealId"));
                            // Kept as a String, so callers compare it with "0" to "3" rather than
                            // with numbers.
                            map.put("appealState",data.optString("appealState")); //当前用户绑定申诉状态。0表示未申诉，1表示申诉中，2表示通过，3表示未通过
                            map.put("residentQuartersId",data.optString("residentQuartersId"));
                            // When the key is missing optString stores "" rather than the "-1"
                            // described beside it.
                            map.put("quartersState",data.optString("quartersState"));//（当前用户娄栋串住户对应的绑定状态）默认为-1未绑定，0已拒绝，1已申请，2已绑定，3申诉中
                            map.put("userName",data.optString("userName"));
                            map.put("address",data.optString("address"));
                            listener.onSuccess(jsonObject.optString("message"),map);
                        } else
                            listener.onFailure(jsonObject.optString("message"));
                    } else
                        listener.onFailure(jsonObject.optString("message"));
                }catch (Exception e){
                    listener.onSuccess(jsonObject.optString("message"),null);
                    Utils.V(Utils.sLogTagDebug,e);
                }
            }
            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    //获取房屋住户成员列表
    public void getBindingMemberList(Context mContext, String residentId,int residentQuartersState,int customerType,ApiRequestListener<List<BindingMemberInfo>> listener){
        // A customerType of -1 leaves the filter out: residentId "r9", state 2 and type -1 give
        // "residentId=r9&residentQuartersState=2", while type 1 adds "&customerType=1".
        String param ="residentId="+residentId+"&residentQuartersState="+residentQuartersState;
        if(customerType != -1){
            param+="&customerType="+customerType;
        }
        HttpPost(mContext, getBindingMember, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try{
                    if (jsonObject.has("data")) {
                        // optJSONArray returns null when "data" is not an array. data.length()
                        // then throws, and the catch reports null rather than an empty list.
                        JSONArray data = jsonObject.optJSONArray("data");
                        List<BindingMemberInfo> list = new ArrayList<>();

                        Gson gson= new Gson();
                        if(data.length()>0){
                            for (int i=0;i<data.length();i++){
                                list.add(gson.fromJson(data.get(i).toString(),BindingMemberInfo.class));
                            }
                            listener.onSuccess(jsonObject.optString("message"),list);
                        }else{
                            // An empty array gives an empty list with message "0", unlike the
                            // other list requests, which give null in that case.
                            listener.onSuccess("0",list);
                        }

                    } else
                        listener.onFailure(jsonObject.optString("message"));
                }catch (Exception e){
                    // Only a parse failure yields null here. A response without "data" goes to
                    // onFailure.
                    listener.onSuccess("0",null);
                    Utils.V(Utils.sLogTagDebug,e);

                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    //撤销申诉
    public void cancelResidentAppeal(Context mContext,String appealId,ApiRequestListener<String> listener){
        HttpPost(mContext, userCancelAppeal+"/"+appealId, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Only the reply's message is used, as both the message and the result; "data" is
                // ignored.
                listener.onSuccess(jsonObject.optString("message"),jsonObject.optString("message"));
            }
            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void residentUnbind(Context mContext,int ownershipType,String userId, String residentId, String description, String userName, String residentName, ApiRequestListener<String> listener){
        // ownershipType is sent under the key "manager". Only description passes through encode;
        // userName and residentName are concatenated as given.
        String param = "manager="+ownershipType+"&residentId="+residentId+"&description="+encode(description)+"&userId="+userId+"&userName="+userName+"&residentName="+residentName;
        HttpPost(mContext, relieveBinding, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Returns "data" as text, empty when absent.
                listener.onSuccess(jsonObject.optString("message"),jsonObject.optString("data"));
            }
            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void checkingResidentBinding(Context mContext, String userId,String residentId,ApiRequestListener<List<CheckingRelieveBingInfo>> listener){
        // Both ids are sent as given, with no encoding.
        String param = "residentId="+residentId+"&userId="+userId;
        HttpPost(mContext, checkingRelieveBinding, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try{
                    // Same pattern as getClassArea: "data" must be a non-empty array, and anything
                    // else gives "0" and null.
                    if(jsonObject.has("data")&&jsonObject.optJSONArray("data")!=null&&jsonObject.optJSONArray("data").length()>0){
                        JSONArray array = jsonObject.optJSONArray("data");
                        List<CheckingRelieveBingInfo> info = new ArrayList<>();
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            info.add(gson.fromJson(array.get(i).toString(), CheckingRelieveBingInfo.class));
                        }
                        listener.onSuccess(jsonObject.optString("message"),info);
                    }else
                        listener.onSuccess("0",null);
                }catch (Exception e){
                    listener.onSuccess("0",null);
                    Utils.V(Utils.sLogTagDebug,e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void cancelResidentUnbind(Context mContext,String relieveId,ApiRequestListener<String> listener){
        // relieveId is the last path segment; the result is the reply's message alone.
        HttpPost(mContext, cancelRelieveBinding+"/"+relieveId, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                listener.onSuccess(jsonObject.optString("message"),jsonObject.optString("message"));
            }
            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void getAppVersionInfo(Context mContext,ApiRequestListener<Map<String,String>> listener){
        // Reads the OS and app version from the Session for this context and sends both, so the
        // server can compare them with its latest version.
        Session session = Session.get(mContext);
        String param ="os="+session.getOsVersion()+"&appVersion="+session.getVersion();
        HttpPost(mContext, getAppVersionsMsg, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // This map is handed out even when "data" is absent or not an object, so callers
                // get an empty map rather than null and must test for missing keys.
                Map<String ,String>  map = new HashMap<>();
                if(jsonObject.optJSONObject("data") == null){
                    // The message is passed as "" in both branches; the reply's own message is not
                    // forwarded by this request.
                    listener.onSuccess("",map);
                    return;
                }
                JSONObject data = jsonObject.optJSONObject("data");
                // Each value comes from optString, so an absent field appears in the map as ""
                // rather than being left out.
                map.put("currentVersion",data.optString("currentVersion"));
                map.put("id",data.optString("id"));
                map.put("description",data.optString("description"));
                map.put("latestVersion",data.optString("latestVersion"));
                map.put("updateMode",data.optString("updateMode"));
                map.put("url",data.optString("url"));
                listener.onSuccess("",map);

            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    //添加家庭成员
    public void addMember(Context mContext,String customerMobile,String customerName,String residentId,ApiRequestListener<String> listener){
        // Both the member's name and mobile pass through encode; residentId is sent as given.
        String param = "customerName="+encode(customerName)+"&customerMobile="+encode(customerMobile)+"&residentId="+residentId;
        HttpPost(mContext,addMember,QHttpClient.METHOD_POST,param,new HttpCallBack(){

            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // A missing or non-object "data" gives an empty result.
                JSONObject data = jsonObject.optJSONObject("data");
                listener.onSuccess(jsonObject.optString("message"),data == null ? "" : data.optString("msg"));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    //住户审核成员
    public void checkMembersApply(Context mContext,String id,String customerMobile,String status,ApiRequestListener<String> listener){
        // No value passes through encode; status is sent as whatever text the caller gives.
        String param = "customerMobile="+customerMobile+"&id="+id+"&status="+status;
        HttpPost(mContext,consentMember,QHttpClient.METHOD_POST,param,new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // optInt turns "data" into a number and then into text, so data 1 gives "1", and a
                // missing or non-numeric value gives "0".
                listener.onSuccess(jsonObject.optString("message"),""+jsonObject.optInt("data"));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    //普通用户申请添加家庭成员
    public void membersApply(Context mContext,String newName,String customerId,String residentId,ApiRequestListener<String> listener){
        // Only newName passes through encode. The result is the reply's message, passed twice.
        String param = "residentId="+residentId+"&newName="+encode(newName)+"&customerId="+customerId;
        HttpPost(mContext,userApplyMember,QHttpClient.METHOD_POST,param,new HttpCallBack(){
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                listener.onSuccess(jsonObject.optString("message"),jsonObject.optString("message"));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    //删除成员
    public void deleteMember(Context mContext,String id,ApiRequestListener<String> listener){
        // The member id is the last path segment, with an empty body.
        HttpPost(mContext, deleteMember+"/"+id, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                listener.onSuccess(jsonObject.optString("message"),jsonObject.optString("message"));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    //退出家庭
    public void userMembersExit(Context mContext,String residentId,ApiRequestListener<String> listener){
        // Only residentId is sent; the result is the reply's message, passed twice.
        String param= "residentId="+residentId;
        HttpPost(mContext,memberQuitHouse,QHttpClient.METHOD_POST,param,new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                listener.onSuccess(jsonObject.optString("message"),jsonObject.optString("message"));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    //通过房屋编码获取用户详细信息（待办事项使用）
    public void getUserDetailsByHouseCode(Context mContext,String detailCode,ApiRequestListener<UserDetailsByHouseCodeInfo> listener){
        // detailCode is sent as given. The whole "data" object maps to one
        // UserDetailsByHouseCodeInfo.
        String param= "detailCode="+detailCode;
        HttpPost(mContext,getUserDetailMsg,QHttpClient.METHOD_POST,param,new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // There is no catch. A missing or non-object "data" goes to onFailure with the
                // reply's message, and a Gson failure propagates out of onSuccess.
                if (jsonObject.has("data")){
                    if (jsonObject.optJSONObject("data")!=null){
                        Gson gson =new Gson();
                        UserDetailsByHouseCodeInfo info =gson.fromJson(jsonObject.optJSONObject("data").toString(),UserDetailsByHouseCodeInfo.class);
                        listener.onSuccess(jsonObject.optString("message"),info);
                    } else
                        listener.onFailure(jsonObject.optString("message"));
                } else
                    listener.onFailure(jsonObject.optString("message"));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
}
