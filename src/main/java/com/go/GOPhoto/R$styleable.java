/*
 * Groups attribute IDs from R$attr into int arrays, each with index constants that give an
 * attribute's slot in the array whose name prefixes it. The arrays hold the IDs as literal numbers
 * in ascending order. An index is valid only with its own array, because the same attribute can
 * sit at different slots in different arrays.
 */
package com.go.GOPhoto;

/**
 * Attribute declarations.
 */
public final class R$styleable {
    /**
     * Holds only entries (0x7f010003), so MyAbsSpinner_entries is 0.
     */
    public static final int[] MyAbsSpinner = { 0x7f010003
		};
    public static final int MyAbsSpinner_entries = 0;
    /**
     * Holds gravity, animationDuration, spacing and unselectedAlpha in ascending ID order. The
     * index constants below follow that order, not their own alphabetical listing; for example,
     * MyGallery_spacing = 2 selects 0x7f010005.
     */
    public static final int[] MyGallery = { 0x7f010002, 0x7f010004,
		0x7f010005, 0x7f010006
		};
    public static final int MyGallery_animationDuration = 1;
    public static final int MyGallery_gravity = 0;
    public static final int MyGallery_spacing = 2;
    public static final int MyGallery_unselectedAlpha = 3;
    /**
     * Repeats gravity and entries from the other two arrays at different slots: gravity is index 0
     * in MyGallery but index 2 here, so Theme_gravity and MyGallery_gravity are not
     * interchangeable.
     */
    public static final int[] Theme = { 0x7f010000, 0x7f010001,
		0x7f010002, 0x7f010003
		};
    /**
     * galleryStyle and spinnerStyle take slots 0 and 1, matching their IDs 0x7f010000 and
     * 0x7f010001 being first in the array.
     */
    public static final int Theme_galleryStyle = 0;
    public static final int Theme_spinnerStyle = 1;
    public static final int Theme_gravity = 2;
    public static final int Theme_entries = 3;
}
