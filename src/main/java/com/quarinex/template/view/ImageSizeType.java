package com.quarinex.template.view;

/**
 * The size class of an image a CMS view asks its host to load.
 */
public enum ImageSizeType {
    MIDDLE, LARGE
}
