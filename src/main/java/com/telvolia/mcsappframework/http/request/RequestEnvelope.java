package com.telvolia.mcsappframework.http.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * The SOAP 1.2 envelope of a request.
 */
@Root(name = "Envelope")
@NamespaceList({
        @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
        @Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
        @Namespace(prefix = "soap12", reference = "http://www.w3.org/2003/05/soap-envelope")
})
@Namespace(prefix = "soap12", reference = "http://www.w3.org/2003/05/soap-envelope")
public class RequestEnvelope {

    @Element(name = "Body")
    @Namespace(prefix = "soap12", reference = "http://www.w3.org/2003/05/soap-envelope")
    public RequestBody body;
}
