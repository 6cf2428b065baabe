/*
 * Sends the user's delivery-address requests (list, add, edit, delete, set default) through the
 * inherited HttpPost and turns each reply into a call on the caller's ApiRequestListener. Each
 * method builds a form-style parameter string, with free-text fields passed through encode, and
 * takes its endpoint from the URL fields in ApiConfig. HttpPost calls these callbacks' onSuccess
 * only when the reply status is OK, so the success handlers read the reply without checking status
 * again.
 */
package com.cylevio.iep.api;

import android.content.Context;

import com.google.gson.Gson;
import com.cylevio.iep.bean.UserAddressInfo;
import com.cylevio.iep.utils.QHttpClient;
import com.cylevio.iep.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名 AddressApi
 * 完成用户的收货地址
 */
public class AddressApi extends Api {
    /**
     * Single shared instance, created on the first get() call and returned by every later one.
     */
    private static AddressApi mInstance;

    public static AddressApi get() {
        if (mInstance == null) {
            mInstance = new AddressApi();
        }
        return mInstance;
    }

    /**
     * 删除收货地址
     *
     * @param context
     * @param id       id
     * @param listener
     */
    public void AddressDelete(final Context context, String id, final ApiRequestListener<String> listener) {

        // The id goes into the path, not the body: with an id of 12 the request URL is
        // deleteUserAddress followed by /12, and the body string is empty.
        HttpPost(context, deleteUserAddress + "/" + id, QHttpClient.METHOD_POST, "", new HttpCallBack() {

            @Override
            public void onSuccess(JSONObject jso) throws JSONException {
                listener.onSuccess(jso.getString("message"), jso.getString("message"));
            }

            @Override
            public void onFailure(String errorStr) {
                listener.onFailure(errorStr);
            }
        });
    }

    /**
     * 用户收货地址列表
     */
    public void AddressList(final Context context, int pageNum, int pageSize, final ApiRequestListener<UserAddressInfo> listener) {

        // pageNum and pageSize are ints, so they need no encoding; for page 1 of 10 the body is
        // pageNum=1&pageSize=10.
        String param="pageNum="+pageNum+"&pageSize="+pageSize;
        HttpPost(context, getUserAddressList, QHttpClient.METHOD_POST,param, new HttpCallBack() {

            @Override
            public void onSuccess(JSONObject jso) throws JSONException {
                try {
                    if (jso.has("data")) {
                        JSONObject data = jso.optJSONObject("data");
                        // An absent, null or empty list counts as no addresses rather than as an
                        // error: the listener gets onSuccess with message "0" and a null payload,
                        // so callers must handle null.
                        if (data.has("list") && data.optJSONArray("list") != null && data.optJSONArray("list").length() > 0) {
                            // Gson maps the whole data object, not only the list, onto
                            // UserAddressInfo, so fields beside list in data can map onto it too.
                            UserAddressInfo info=new Gson().fromJson(data.toString(),UserAddressInfo.class);
                            listener.onSuccess(jso.getString("message"), info);
                        } else
                            listener.onSuccess("0", null);
                    } else
                        listener.onFailure(jso.optString("message"));
                } catch (Exception e) {
                    // Any exception here is logged and reported like an empty list, for example a
                    // data value that is not an object (optJSONObject then returns null and
                    // data.has throws) or a Gson parse error.
                    Utils.V(Utils.sLogTagDebug, e);
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String errorStr) {
                listener.onFailure(errorStr);
            }
        });
    }

    /**
     * 新增收货地址
     *
     * @param context 上下文
     * @param contacter 联系人
     * @param contactTel 联系电话
     * @param address 地址
     * @param listener
     */
    public void AddressAdd(final Context context,String contacter,String contactTel,String address, final ApiRequestListener<String> listener) {

        // Each free-text field goes through encode, so an address such as "Rd 5 & Co" is sent as
        // Rd+5+%26+Co and cannot split the body into extra parameters.
        String param ="&contacter="+encode(contacter)+"&contacttel="+encode(contactTel)+"&address="+encode(address);
        HttpPost(context, getUserAddAddress, QHttpClient.METHOD_POST, param, new HttpCallBack() {

            @Override
            public void onSuccess(JSONObject jso) throws JSONException {
                listener.onSuccess(jso.getString("message"),jso.optString("message"));
            }

            @Override
            public void onFailure(String errorStr) {
                listener.onFailure(errorStr);
            }
        });
    }

    /**
     * 编辑收货地址
     */
    public void AddressEdit(final Context context, String id,String contacter, String contactTel,String address,String sortField,final ApiRequestListener<String> listener) {

        String param ="id="+id+"&contacter="+encode(contacter)+"&contacttel="+encode(contactTel)+"&address="+encode(address)+"&sortField="+sortField;
        HttpPost(context, compileUserAddress, QHttpClient.METHOD_POST, param, new HttpCallBack() {

            @Override
            public void onSuccess(JSONObject jso) throws JSONException {
                listener.onSuccess(jso.getString("message"), jso.getString("message"));
            }

            @Override
            public void onFailure(String errorStr) {
                listener.onFailure(errorStr);
            }
        });
    }

    /**
     * 默认收货地址
     */
    public void AddressDefault(final Context context,String id,String sortField,final ApiRequestListener<String> listener) {

        String param ="id="+id+"&sortField="+sortField;
        HttpPost(context, defaultUserAddress, QHttpClient.METHOD_POST, param, new HttpCallBack() {

            @Override
            public void onSuccess(JSONObject jso) throws JSONException {
                listener.onSuccess(jso.getString("message"),jso.optString("message"));
            }

            @Override
            public void onFailure(String errorStr) {
                listener.onFailure(errorStr);
            }
        });
    }

}
