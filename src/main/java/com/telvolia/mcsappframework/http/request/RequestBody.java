package com.telvolia.mcsappframework.http.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The SOAP body of a request: one Call element.
 */
@Root(name = "Body")
public class RequestBody {

    @Element(name = "Call")
    public RequestModel Call;
}
