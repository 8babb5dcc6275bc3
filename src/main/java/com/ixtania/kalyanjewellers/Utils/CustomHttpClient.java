/*
 * Builds one shared Apache HttpClient on first use. It has 30-second limits and a connection pool
 * that sends http over plain sockets and https through a factory built on the platform's default
 * TLS sockets. getHttpClient is synchronized, so concurrent first calls create only one client,
 * and every later call returns that instance and its pool. The https factory connects a plain
 * socket, wraps it in TLS with HTTPS host name checking on, and finishes the handshake before
 * returning.
 */
package com.ixtania.kalyanjewellers.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

public class CustomHttpClient {
    /**
     * Milliseconds, used to limit connecting, waiting for a pooled connection, and waiting between
     * data packets.
     */
    private static final int TIMEOUT = 30000;
    /**
     * Created on first use and never replaced, so a change to the settings below takes effect only
     * in a new process.
     */
    private static HttpClient httpClient;

    // https over the platform's default TLS socket factory, host name checked by the TLS layer (httpclient's own
    // SSLConnectionSocketFactory needs hostname verifier classes of which the platform has older copies).
    private static final LayeredConnectionSocketFactory TLS = new LayeredConnectionSocketFactory() {
        public Socket createSocket(HttpContext context) {
            // Returns an unconnected plain socket; TLS is added only after connectSocket has
            // connected it.
            return new Socket();
        }

        public Socket connectSocket(int timeout, Socket sock, HttpHost host, InetSocketAddress remote, InetSocketAddress local, HttpContext context) throws IOException {
            // Connects TCP within the given timeout, then layers TLS over it using the host name
            // that the certificate check compares against.
            Socket s = PlainConnectionSocketFactory.INSTANCE.connectSocket(timeout, sock, host, remote, local, context);
            return createLayeredSocket(s, host.getHostName(), remote.getPort(), context);
        }

        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            // autoClose is true, so closing the TLS socket also closes the socket under it.
            SSLSocket s = (SSLSocket) HttpsURLConnection.getDefaultSSLSocketFactory().createSocket(socket, target, port, true);
            SSLParameters p = s.getSSLParameters();
            // With endpoint identification set to HTTPS, the handshake fails if the certificate
            // does not match target.
            p.setEndpointIdentificationAlgorithm("HTTPS");
            s.setSSLParameters(p);
            // The handshake runs here, so a certificate or name failure throws from connect rather
            // than from the first read or write.
            s.startHandshake();
            return s;
        }
    };

    // One shared client; TLS trusts the platform's (the JVM's) trust store, the proxy comes from system properties.
    public static synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT).setConnectionRequestTimeout(TIMEOUT).setSocketTimeout(TIMEOUT).build();
            PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("http", PlainConnectionSocketFactory.INSTANCE).register("https", TLS).build());
            // useSystemProperties makes the builder take its proxy and other settings from JVM
            // system properties.
            httpClient = HttpClientBuilder.create().useSystemProperties().setConnectionManager(connections).setDefaultRequestConfig(config).build();
        }
        return httpClient;
    }
}
