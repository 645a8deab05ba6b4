/*
 * Configures the 5x5 base filter with a grid whose only non-zero weight is the centre 2, plus the
 * values 1 and -128.
 */
package com.go.photo.filter5x5;

import com.go.photo.base.Filter5x5;

public class Filter5x5ContrastMore extends Filter5x5 {
    
    private static final int mColor[][] = {
                {0, 0, 0, 0, 0}, 
                {0, 0, 0, 0, 0}, 
                {0, 0, 2, 0, 0}, 
                {0, 0, 0, 0, 0}, 
                {0, 0, 0, 0, 0},
    };
    
    public Filter5x5ContrastMore() {
        super("5x5 Contrast More", mColor, 1, -128);
    }

}
