package com.ixtania.kalyanjewellers.Utils;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClientBuilder;

public class CustomHttpClient {
    private static final int TIMEOUT = 30000;
    private static HttpClient httpClient;

    // One shared client; it takes its TLS trust store and proxy from the JVM's system properties.
    public static synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT).setConnectionRequestTimeout(TIMEOUT).setSocketTimeout(TIMEOUT).build();
            httpClient = HttpClientBuilder.create().useSystemProperties().setDefaultRequestConfig(config).build();
        }
        return httpClient;
    }
}
