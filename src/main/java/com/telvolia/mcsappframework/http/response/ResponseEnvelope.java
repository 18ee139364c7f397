package com.telvolia.mcsappframework.http.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The SOAP envelope of a reply; the result pack JSON is read from Body/CallResponse/CallResult.
 */
@Root(name = "Envelope", strict = false)
public class ResponseEnvelope {

    @Element(name = "Body", required = false)
    public ResponseBody body;

    @Root(name = "Body", strict = false)
    public static class ResponseBody {

        @Element(name = "CallResponse", required = false)
        public ResponseModel CallResponse;
    }

    @Root(name = "CallResponse", strict = false)
    public static class ResponseModel {

        @Element(name = "CallResult", required = false)
        public String result;
    }
}
