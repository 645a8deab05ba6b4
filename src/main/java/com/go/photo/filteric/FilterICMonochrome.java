/*
 * Builds a monochrome IC filter in which each of the first three rows weighs the inputs 77, 150
 * and 29, which sum to 256, the divisor.
 */
package com.go.photo.filteric;

import com.go.photo.base.FilterIC;

public class FilterICMonochrome extends FilterIC {

    private static final int[][] mColor = { 
        { 77, 150, 29, 0 }, 
        { 77, 150, 29, 0 }, 
        { 77, 150, 29, 0 },        
        { 0, 0, 0, 1 } };

    private static final int[] mDivisor  = { 256, 256, 256, 1 };
    private static final int[] mOffset = { 0, 0, 0, 0 };

    public FilterICMonochrome() {
        super("IC Monochrome", mColor, mDivisor, mOffset);
    }
    
}
