/*
 * Sends a SOAP 1.1 request for a named service method to a fixed endpoint and passes the first
 * property of the reply, as text, to a callback. callWebService builds the request from optional
 * string parameters and runs the HTTP call on a shared three-thread pool. It then hands the result
 * to a Handler, so CallBackWebService.onSuccess runs on the thread that made the call. The public
 * constants are the method names meant for methodName.
 */
package com.tj.tjhsptappoint.http;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class HospctalWebApi {
    /**
     * Shared by every call: at most three requests run at once, and further ones wait in the
     * pool's queue.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(3);

    public static void callWebService(String methodName, CallBackWebService callBack) {
        // Passing null parameters sends the request with no properties.
        callWebService(methodName, null, callBack);
    }

    public static void callWebService(String methodName, HashMap<String, String> ps, final CallBackWebService callBack) {
        //命名空间
        String nameSpace = WebServiceNameSpace;
        //调用的方法名
        String METHOD_NAME = methodName;
        //EndPoint
        String endPoint = com.tj.tjbase.common.Config.getBackendHost() + "res/services/HosResService?wsdl";
        //指定WebService的命名空间和调用的方法名
        SoapObject request = new SoapObject(nameSpace, METHOD_NAME);
        //设置需要调用WebService接口需要传入的参数
        if (ps != null && !ps.isEmpty()) {
            // Each map entry becomes one request property named by its key, in the map's iteration
            // order.
            Set<Map.Entry<String, String>> set = ps.entrySet();
            for (Map.Entry<String, String> entry : set) {
                request.addProperty(entry.getKey(), entry.getValue());
            }
        }
        //创建SoapSerializationEnvelope对象，同时指定Soap版本号
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;//由于是发送请求，所以是设置bodyOut
        envelope.dotNet = false;
        envelope.setOutputSoapObject(request);
        //创建HttpTransportSE对象，传递WebService的服务地址
        final HttpTransportSE httpTranstation = new HttpTransportSE(endPoint );
        // Created on the caller's thread, so callWebService must be called from a thread with a
        // Looper, such as the main thread, and onSuccess then runs on that same thread.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                callBack.onSuccess((String) msg.obj);
            }
        };

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                //调用WebService
                String result = "";
                try {
                    // A null SOAP action is passed. On any exception the stack trace is printed
                    // and no message is sent, so onSuccess is not called for that request.
                    httpTranstation.call(null, envelope);
                    if (envelope.getResponse() != null) {
                        SoapObject mSoapObject = (SoapObject) envelope.bodyIn;
                        if (mSoapObject != null && mSoapObject.getPropertyCount() > 0) {
                            // The result stays the empty string unless the reply has at least one
                            // property, in which case the first one's text is used.
                            result = mSoapObject.getProperty(0).toString();
                        }
                        System.out.println("=======getResponse=======调用WebService=======" + envelope.getResponse());
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(0, result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private static final String WebServiceNameSpace = "http://ws.mcis.net.com/";
    public static final String getDept = "getDept";
    public static final String getDoct = "getDoct";
    public static final String getSch = "getSch";
    public static final String getLabTestNo = "getLabTestNo";
    public static final String getLab = "getLab";
    public static final String getExam = "getExam";
    public static final String createRes = "createRes";
    public static final String cancelRes = "cancelRes";
    public static final String searchRes = "searchRes";
}
