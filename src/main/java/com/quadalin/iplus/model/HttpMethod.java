/*
 * Lists the four HTTP request methods DELETE, GET, POST and PUT.
 */
package com.quadalin.iplus.model;

public enum HttpMethod {

    DELETE,
    GET,
    POST,
    PUT;
}
