/*
 * Configures the 5x5 base filter with a grid whose only non-zero weight is the centre 1, plus the
 * values 2 and 64.
 */
package com.go.photo.filter5x5;

import com.go.photo.base.Filter5x5;

public class Filter5x5ContrastLess extends Filter5x5 {
    
    private static final int mColor[][] = {
                {0, 0, 0, 0, 0}, 
                {0, 0, 0, 0, 0}, 
                {0, 0, 1, 0, 0}, 
                {0, 0, 0, 0, 0}, 
                {0, 0, 0, 0, 0},
    };
    
    public Filter5x5ContrastLess() {
        super("5x5 Contrast Less", mColor, 2, 64);
    }

}
