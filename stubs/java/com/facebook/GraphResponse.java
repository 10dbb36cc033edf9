// Stand-in for the Facebook SDK's com.facebook.GraphResponse (SDK not served).
package com.facebook;

public class GraphResponse {
}
