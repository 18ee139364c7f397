package com.telvolia.mcsappframework.http.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The Call operation: the service namespace as its default xmlns and the request pack as JSON
 * text.
 */
@Root(name = "Call")
public class RequestModel {

    @Attribute(name = "xmlns", required = false)
    public String NameSpace;

    @Element(name = "RequestPackJson", required = false)
    public String RequestPackJson;
}
