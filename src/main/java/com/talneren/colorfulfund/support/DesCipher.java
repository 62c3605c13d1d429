/*
 * decryptDes turns ciphertext and a key into plaintext with the JCA "DES" cipher. readAllBytes
 * drains an input stream into a byte array.
 */
package com.talneren.colorfulfund.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * @Description: des解密
 */
public class DesCipher implements Serializable {


  /**
   * Decrypts des
   *
   * @throws Exception
   */
  public static byte[] decryptDes(byte[] src, byte[] secret)
      throws Exception {
    SecureRandom sr = new SecureRandom();
    // DESKeySpec uses the first 8 bytes of the secret and throws InvalidKeyException if fewer are
    // given. The bare "DES" transformation takes the provider's default mode and padding, so the
    // data must have been encrypted with the same defaults.
    DESKeySpec desKey = new DESKeySpec(secret);
    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
    SecretKey ssk = keyFactory.generateSecret(desKey);
    Cipher cipher = Cipher.getInstance("DES");
    cipher.init(Cipher.DECRYPT_MODE, ssk, sr);
    return cipher.doFinal(src);
  }

  /**
   * Reads all bytes from the input stream.
   */
  public static final byte[] readAllBytes(InputStream ins) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] tmpBuf = new byte[100];
    int chars;
    // Reads 100-byte chunks until read returns -1. The stream is not closed here, so the caller
    // keeps ownership.
    while ((chars = ins.read(tmpBuf, 0, tmpBuf.length)) > 0) {
      out.write(tmpBuf, 0, chars);
    }
    return out.toByteArray();
  }
}
