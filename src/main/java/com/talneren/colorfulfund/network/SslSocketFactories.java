/*
 * Builds an SSLSocketFactory whose server checks rest only on the certificates read from the given
 * raw resources, and publishes the matching X509TrustManager in a static field for OkHttp.
 */
package com.talneren.colorfulfund.network;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslSocketFactories {
  /** The trust manager of the last factory built; OkHttp takes it next to the factory. */
  static X509TrustManager trustManager;

  protected static SSLSocketFactory createSocketFactory(final Context context, final int[] rawResIds) {
    if (context == null) {
      throw new NullPointerException("context == null");
    }
    SSLSocketFactory result;
    try {
      final CertificateFactory cf = CertificateFactory.getInstance("X.509");
      final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // Loading with null creates an empty in-memory key store, so it holds only the certificates
      // added below.
      keyStore.load(null, null);
      for (int i = 0; i < rawResIds.length; i++) {
        InputStream caInput = context.getResources().openRawResource(rawResIds[i]);
        // Each certificate is stored with its array index as its alias, so {a, b} gives the
        // aliases 0 and 1.
        keyStore.setCertificateEntry(String.valueOf(i), cf.generateCertificate(caInput));
        if (caInput != null) {
          caInput.close();
        }
      }

      final TrustManagerFactory tmf =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(keyStore);
      trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
      final SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
      result = sslContext.getSocketFactory();
    } catch (Exception e) {
      // Any failure returns null; trustManager keeps its earlier value unless the failure came
      // after it was set.
      result = null;
    }
    return result;
  }
}
