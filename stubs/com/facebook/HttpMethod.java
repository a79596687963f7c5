// Stand-in for the Facebook SDK: HTTP methods of a graph request.
package com.facebook;

public enum HttpMethod {
    GET, POST
}
