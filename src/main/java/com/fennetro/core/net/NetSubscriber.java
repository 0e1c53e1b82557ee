/*
 * Adapts Novate's subscriber events to a NetCallBack and reads each reply as a JSON envelope with
 * rspCode, rspMsg and a payload under rspData or, failing that, rspResult. onStart looks up the
 * callback's first generic type through ReflectionUtil. When a type is found the payload is
 * converted with Gson; when none is found the payload string is passed on unchanged. success is
 * called only when rspCode is "00", and empty bodies, parse failures and other codes all go to
 * error.
 */
package com.fennetro.core.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Throwable;
import com.tamic.novate.exception.NovateException;
import com.tamic.novate.util.ReflectionUtil;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : 网络订阅器
 */
public class NetSubscriber<T> extends BaseSubscriber<ResponseBody> {
    private NetCallBack<T> callBack;
    /**
     * Set in onStart before any reply arrives; null means no type argument was found for the
     * callback.
     */
    private Type finalNeedType;

    public NetSubscriber(Context context, NetCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first type argument reported for the callback object becomes the target type for
        // payload conversion.
        Type[] types = ReflectionUtil.getParameterizedTypes(callBack);
        if (types != null && types.length != 0) {
            finalNeedType = types[0];
        } else {
            finalNeedType = null;
        }
        if (callBack != null) {
            callBack.start();
        }
    }

    @Override
    public void onCompleted() {
        if (callBack != null) {
            callBack.complete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callBack != null) {
            // Novate's numeric error code is converted to a string for the callback.
            callBack.error(e.getCode() + "", e.getMessage());
        }
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // Decoded with the platform default charset, which is UTF-8 on Android, and trimmed so
            // a whitespace-only body counts as empty.
            String resultStr = new String(responseBody.bytes()).trim();

            if (callBack != null) {
                try {
                    if (TextUtils.isEmpty(resultStr)) {
                        callBack.error("", "返回结果为空");
                        return;
                    } else {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        String rspCode = jsonObject.optString("rspCode");
                        String rspMsg = jsonObject.optString("rspMsg");
                        /**
                         * 解析json成功
                         */
                        NetResponseBean<T> baseResponse = new NetResponseBean<>();
                        baseResponse.setRspCode(rspCode);
                        baseResponse.setRspMsg(rspMsg);

                        // 数据取自rspData，没有时取rspResult
                        String resultJsonString = jsonObject.optString("rspData");
                        // optString returns an empty string for a missing key, so rspResult is
                        // consulted only when rspData is absent or empty.
                        if (resultJsonString.isEmpty()) {
                            resultJsonString = jsonObject.optString("rspResult");
                        }
                        if (resultJsonString.isEmpty()) {
                            baseResponse.setRspResult(null);
                        }
                        T data = null;
                        if (TextUtils.isEmpty(resultJsonString)) {
                            // 无数据，保持为null
                        } else if (finalNeedType == null) {
                            data = (T) resultJsonString;
                        } else {
                            // The first character picks the conversion. An object goes to Gson
                            // using the erased class of a fresh instance of the target type, so
                            // any generic arguments of that type are not applied. An array goes to
                            // Gson with the full type, so a List of Item yields Item elements.
                            if (resultJsonString.charAt(0) == '{') {
                                JSONObject dataObject = jsonObject.optJSONObject("rspData");
                                if (dataObject == null) {
                                    dataObject = jsonObject.optJSONObject("rspResult");
                                }
                                resultJsonString = dataObject.toString();

                                data = (T) new Gson().fromJson(resultJsonString, ReflectionUtil.newInstance(finalNeedType).getClass());
                            } else if (resultJsonString.charAt(0) == '[') {
                                JSONArray dataArray = jsonObject.optJSONArray("rspData");
                                if (dataArray == null) {
                                    dataArray = jsonObject.optJSONArray("rspResult");
                                }
                                resultJsonString = dataArray.toString();
                                data = (T) new Gson().fromJson(resultJsonString, finalNeedType);
                            } else {
                                // A payload that is neither an object nor an array, such as a
                                // number, is passed on as its string text.
                                data = (T) resultJsonString;
                            }
                        }
                        // With a typed callback but no data, error receives the server's own code
                        // and message even when that code is "00". For example,
                        // {"rspCode":"00","rspMsg":"ok"} with a typed callback leads to
                        // error("00","ok").
                        if (finalNeedType != null && data == null) {
                            callBack.error(baseResponse.getRspCode(), baseResponse.getRspMsg());
                        } else {
                            baseResponse.setRspData(data);
                            // On "00" the raw-JSON success is called first, then the parsed one.
                            // Any other code reaches error with an empty code and only rspMsg.
                            if (TextUtils.equals("00", baseResponse.getRspCode())) {
                                callBack.success(baseResponse.getRspCode(), baseResponse.getRspMsg(), resultStr);
                                callBack.success(baseResponse.getRspCode(), baseResponse.getRspMsg(), data, resultStr);
                            } else {
                                callBack.error("", baseResponse.getRspMsg());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        // Any parsing exception, such as invalid JSON or a Gson failure, is
                        // reported as "解析失败" with the code Novate assigns to a
                        // NullPointerException.
                        Throwable throwable = NovateException.handleException(new NullPointerException("解析失败"));
                        callBack.error(throwable.getCode() + "", "解析失败");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                // This outer handler covers failures while reading the body bytes and passes on
                // Novate's mapped code and message.
                Throwable throwable = NovateException.handleException(e);
                callBack.error(throwable.getCode() + "", throwable.getMessage());
            }
        }

    }
}
