package com.telvolia.ylmc.model;

/**
 * Answer of one web service call, delivered by CallSubscriber. The tag is the request's sequence
 * number. T names the expected reply type; data is handed over as Object.
 */
public interface IWebServiceCallback<T> {

    /**
     * @param tag     request sequence number
     * @param data    reply decoded to the requested type (raw text for String replies)
     * @param message the server's ReturnInfo
     * @param code    the server's Return value (0 or more: a count, ID or flag)
     */
    void onSucceed(int tag, Object data, String message, int code);

    /**
     * @param tag     request sequence number, -888888 when the network failed
     * @param code    the server's Return value (below 0)
     * @param message error text
     */
    void onFailure(int tag, int code, String message);
}
