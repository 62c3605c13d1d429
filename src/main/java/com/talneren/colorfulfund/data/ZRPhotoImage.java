package com.talneren.colorfulfund.data;

/**
 * An image file on the device.
 */
public class ZRPhotoImage {

    public String path;
}
