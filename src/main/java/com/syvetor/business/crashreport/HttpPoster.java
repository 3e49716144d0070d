/*
 * Sends a map of string pairs as a URL-encoded form body, reads the reply line by line, and writes
 * each line to Logger at debug level. openConfiguredConnection sets a fresh TLS socket factory on
 * HTTPS connections and 3-second timeouts on every connection before the body is written.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.syvetor.vipgift.StringDecoder;

class HttpPoster {
  /**
   * Milliseconds, used for both the connect timeout and the read timeout.
   */
  private static final int TIMEOUT_MS = 3000;
  private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Keys and values are cast to String, so any other type throws ClassCastException, and a null
   * value makes URLEncoder.encode throw. Pairs follow the map's iteration order. An empty map
   * still sends an empty body.
   */
  static void postParameters(final Map<?, ?> data, final URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
    final URLConnection conn = openConfiguredConnection(url);

    final StringBuilder parameterString = new StringBuilder();
    for (final Iterator<?> i = data.keySet().iterator(); i.hasNext();) {
      if (parameterString.length() != 0) {
        parameterString.append('&');
      }
      final String key = (String) i.next();
      parameterString.append(URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{})));
      parameterString.append('=');
      parameterString.append(URLEncoder.encode((String) data.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    // Must be set before getOutputStream. On an HttpURLConnection it also turns the request into a
    // POST.
    conn.setDoOutput(true);
    final OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
    Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

    wr.write(parameterString.toString());
    wr.flush();
    wr.close();

    Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Reading the response sends the request. An HttpURLConnection throws IOException here for
    // error status codes.
    final BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
    String line;
    while ((line = rd.readLine()) != null) {
      Logger.debug(LOG_TAG, line);
    }
    rd.close();
  }

  private static URLConnection openConfiguredConnection(final URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
    final URLConnection conn = url.openConnection();
    if (conn instanceof HttpsURLConnection) {
      final SSLContext sc = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // 使用系统默认的证书校验
      sc.init(new KeyManager[0], null, new SecureRandom());

      final SSLSocketFactory factory = sc.getSocketFactory();
      final HttpsURLConnection httpsConnection = (HttpsURLConnection) conn;

      httpsConnection.setSSLSocketFactory(factory);
    }

    conn.setConnectTimeout(TIMEOUT_MS);
    conn.setReadTimeout(TIMEOUT_MS);

    return conn;
  }
}
