/*
 * Unchecked exception for the app's errors, built with or without a detail message.
 */
package com.talneren.colorfulfund.error;

public class ColorfulException extends RuntimeException {
    public ColorfulException() {
        super();
    }

    public ColorfulException(String detailMessage) {
        super(detailMessage);
    }
}
