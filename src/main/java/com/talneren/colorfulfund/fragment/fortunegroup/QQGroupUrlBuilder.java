/*
 * Builds an address by appending the key as is to a fixed query prefix.
 */
package com.talneren.colorfulfund.fragment.fortunegroup;

/**
 * 加QQ群的网页地址：key 为群的邀请 key（与 ZRActivityWebView.openQqGroup 所用的同一地址）
 */
final class QQGroupUrlBuilder {

    static String build(String key) {
        return "http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&k=" + key;
    }
}
