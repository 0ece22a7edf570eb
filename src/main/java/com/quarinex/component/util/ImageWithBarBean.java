package com.quarinex.component.util;

/**
 * An image to save together with its QR code, as web pages hand them to the app.
 */
public class ImageWithBarBean {
}
