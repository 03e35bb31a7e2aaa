// Stand-in for android.net.http.AndroidHttpClient, which SDK 35 no longer ships:
// newInstance hands on to Apache httpclient 4.5 with the given user agent.
package android.net.http;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

public final class AndroidHttpClient {

    public static CloseableHttpClient newInstance(String userAgent) {
        return HttpClientBuilder.create().setUserAgent(userAgent).build();
    }
}
