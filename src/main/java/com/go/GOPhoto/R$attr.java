/*
 * Seven attribute IDs, 0x7f010000 to 0x7f010006. R$styleable repeats them as literal numbers
 * inside its arrays rather than referring to these fields, so a value changed here must also be
 * changed there.
 */
package com.go.GOPhoto;

/**
 * Attribute declarations.
 */
public final class R$attr {
    public static final int animationDuration = 0x7f010004;
    
    public static final int unselectedAlpha = 0x7f010006;
    
    /**
     * entries (0x7f010003) is the only member of R$styleable.MyAbsSpinner and also sits at index 3
     * of R$styleable.Theme.
     */
    public static final int entries = 0x7f010003;
    
    /**
     * gravity (0x7f010002) appears in both R$styleable.MyGallery and R$styleable.Theme, at index 0
     * in the first and index 2 in the second.
     */
    public static final int gravity = 0x7f010002;
    
    public static final int spacing = 0x7f010005;
    
    public static final int galleryStyle = 0x7f010000;
    
    public static final int spinnerStyle = 0x7f010001;
}
