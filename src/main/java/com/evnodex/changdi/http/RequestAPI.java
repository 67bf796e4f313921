/*
 * Holds server URLs; the changdi.baseurl system property can replace the base URL.
 */
package com.evnodex.changdi.http;

public class RequestAPI {
    public static final String BASEURL = System.getProperty("changdi.baseurl", "http://www.evpower.example:8080/bapp/");

    public static final String IMAGEURL="http://www.evpower.example:8080/image/";
}
