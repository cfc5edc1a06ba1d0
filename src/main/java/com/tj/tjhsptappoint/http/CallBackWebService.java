/*
 * Receives the text result that HospctalWebApi.callWebService delivers on the calling thread.
 */
package com.tj.tjhsptappoint.http;

public interface CallBackWebService {
    public void onSuccess(final String result);
}
