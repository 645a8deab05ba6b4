package com.go.photo.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.go.GOPhoto.R;

/**
 * Crop overlay drawn over an ImageView with four draggable corner handles. Handle positions are
 * the top-left of the handle bitmap: scale is compared with touch x and offsetX with touch y, so a
 * crop corner sits at position + pointSize / 2.
 */
public class EditImage extends ImageView {
   Drawable drawable;
   int boundsWidth = 0, boundsHeight = 0;
   Matrix imageMatrix;
   int paddingTop = 0;
   int paddingLeft = 0;
   int paddingRight = 0;
   int paddingBottom = 0;

   final int modeTopLeftNone = 0;
   final int modeTopLeft = modeTopLeftNone + 1;
   final int modeTopRight = modeTopLeft + 1;
   final int modeBottomLeft = modeTopRight + 1;
   final int modeBottomRight = modeBottomLeft + 1;
   final int modeMove = modeBottomRight + 1;
   final int modeLeftEdge = modeMove + 1;
   final int modeRightEdge = modeLeftEdge + 1;
   final int modeTopEdge = modeRightEdge + 1;
   int activePoint = -1;
   int pointSize = 0;
   EditImageState topLeft;
   EditImageState topRight;
   Drawable pointDrawable;
   EditImageState bottomLeft;
   EditImageState bottomRight;
   float lastTouchX = 0;
   float lastTouchY = 0;
   int screenHeight;
   int screenWidth;
   int viewWidth = 0;
   int viewHeight = 0;
   int scaleX = 0;
   int scaleY = 0;
   int pendingWidth = 0;
   int pendingHeight = 0;
   int drawableWidth = 0;
   int drawableHeight = 0;
   int cropHeightAdjust = 0;
   float scaledWidth = 0;
   float scaledHeight = 0;
   float drawableAspect = 0;
   float viewAspect = 0;
   float offsetY = 0;
   float offsetX = 0;
   boolean clipEnabled = true;
   int minCropSize = 100;
   int touchRadius = 100;
   int borderGap = 3;
   boolean cutPending = false;
   boolean firstLayout = true;
   Paint paint;
   boolean drawableChanged = false;

   public EditImage(Context context) {
      super(context);
      init(context);
   }

   public EditImage(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context);
   }

   public EditImage(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init(context);
   }

   /**
    * Fits the drawable inside the view keeping its aspect, where aspect is height / width.
    * Example: a 480x800 view with a 1000x1000 image gives scaledWidth 480, scaledHeight 480 and
    * offsetY 160. minCropSize becomes 50 image pixels in view pixels, here (int)(0.48 * 50) = 24.
    */
   private void computeFit() {
      drawableHeight = drawable.getIntrinsicHeight();
      drawableWidth = drawable.getIntrinsicWidth();
      this.drawableAspect = (float) drawableHeight / drawableWidth;
      if (drawableAspect > viewAspect) {
         scaledHeight = viewHeight;
         scaledWidth = (float) viewHeight / drawableHeight * drawableWidth;
         // In this branch the image fills the height, and the top uses a fixed 3 px offset.
         // cropHeightAdjust repeats it so the bottom handles are placed that much higher.
         offsetY = 3;
         cropHeightAdjust = 3;
         offsetX = (viewWidth - scaledWidth) / 2;
         minCropSize = (int) ((float) viewHeight / drawableHeight * 50);
      } else {
         scaledWidth = viewWidth;
         scaledHeight = (float) viewWidth / drawableWidth * drawableHeight;
         offsetX = 0;
         cropHeightAdjust = 0;
         offsetY = (viewHeight - scaledHeight) / 2;
         minCropSize = (int) ((float) viewWidth / drawableWidth * 50);
      }
   }

   /**
    * The first call computes the handles and stores them as startX/startY. Later calls only
    * restore those stored positions, so a reset returns to the first layout, not a fresh fit.
    */
   private void layoutPoints() {
      if (firstLayout) {
         // If a 2 * minCropSize square does not fit, the handles frame the whole image. Otherwise
         // that square is centered in the view, using integer halves of the view size.
         if (minCropSize * 2 >= scaledWidth || minCropSize * 2 >= scaledHeight) {
            topLeft.scale = offsetX - pointSize / 2;
            topLeft.offsetX = offsetY - pointSize / 2 - borderGap;
            topRight.scale = topLeft.scale + scaledWidth;
            topRight.offsetX = topLeft.offsetX;
            bottomLeft.scale = topLeft.scale;
            bottomLeft.offsetX = topLeft.offsetX + scaledHeight - borderGap - cropHeightAdjust;
            bottomRight.scale = topLeft.scale + scaledWidth;
            bottomRight.offsetX = bottomLeft.offsetX;
         } else {
            topLeft.scale = viewWidth / 2 - minCropSize - pointSize / 2;
            topLeft.offsetX = viewHeight / 2 - minCropSize - pointSize / 2;
            topRight.scale = topLeft.scale + minCropSize * 2;
            topRight.offsetX = topLeft.offsetX;
            bottomLeft.scale = topLeft.scale;
            bottomLeft.offsetX = topLeft.offsetX + minCropSize * 2;
            bottomRight.scale = topLeft.scale + minCropSize * 2;
            bottomRight.offsetX = topLeft.offsetX + minCropSize * 2;
         }

         topLeft.startX = topLeft.scale;
         topLeft.startY = topLeft.offsetX;
         topRight.startX = topRight.scale;
         topRight.startY = topRight.offsetX;
         bottomLeft.startX = bottomLeft.scale;
         bottomLeft.startY = bottomLeft.offsetX;
         bottomRight.startX = bottomRight.scale;
         bottomRight.startY = bottomRight.offsetX;
         firstLayout = false;
      } else {
         topLeft.scale = topLeft.startX;
         topLeft.offsetX = topLeft.startY;
         topRight.scale = topRight.startX;
         topRight.offsetX = topRight.startY;
         bottomLeft.scale = bottomLeft.startX;
         bottomLeft.offsetX = bottomLeft.startY;
         bottomRight.scale = bottomRight.startX;
         bottomRight.offsetX = bottomRight.startY;
      }
   }

   /**
    * Returns {x, y, width, height} as fractions of the displayed image, clamped so the region
    * stays inside 0..1. Example: image fills height 800 at width 400 and offsetX 40, pointSize 40,
    * topLeft.scale 120: cutX = (120 + 20 - 40) / 400 = 0.25.
    */
   public float[] cut() {
      float cutX = 0;
      float cutY = 0;
      float cutWidth = 0;
      float cutHeight = 0;
      // Marks that the next drawable change should re-frame the handles around the whole new
      // image.
      this.cutPending = true;

      if (drawableAspect > viewAspect) {
         cutX = (topLeft.scale + pointSize / 2 - offsetX) / scaledWidth;
         cutY = (topLeft.offsetX + pointSize / 2) / viewHeight;
         cutHeight = (bottomLeft.offsetX - topLeft.offsetX) / viewHeight;
         cutWidth = (topRight.scale - topLeft.scale) / scaledWidth;
      } else {
         cutX = (topLeft.scale + pointSize / 2) / viewWidth;
         cutY = (topLeft.offsetX + pointSize / 2 - offsetY) / scaledHeight;
         cutHeight = (bottomLeft.offsetX - topLeft.offsetX) / scaledHeight;
         cutWidth = (topRight.scale - topLeft.scale) / viewWidth;
      }
      if (cutX < 0) {
         cutX = 0;
      }
      if (cutY < 0) {
         cutY = 0;
      }
      if (cutHeight > 1) {
         cutHeight = 1;
      }
      if (cutWidth > 1) {
         cutWidth = 1;
      }
      if (cutX + cutWidth > 1) {
         cutWidth = 1 - cutX;
      }
      if (cutY + cutHeight > 1) {
         cutHeight = 1 - cutY;
      }
      float[] cutValues = { cutX, cutY, cutWidth, cutHeight };
      return cutValues;
   }

   /**
    * Handles start at fixed placeholder positions until the first draw lays them out. All four
    * share one bitmap. The cast requires the resource to be a BitmapDrawable, or a
    * ClassCastException is thrown.
    */
   public void init(Context context) {
      pointDrawable = getResources().getDrawable(R.drawable.loser);
      pointSize = pointDrawable.getIntrinsicHeight();
      topLeft = new EditImageState(this);
      topLeft.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
      topLeft.scale = 125;
      topLeft.offsetX = 125;
      topRight = new EditImageState(this);
      topRight.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
      topRight.scale = 275;
      topRight.offsetX = 125;
      bottomLeft = new EditImageState(this);
      bottomLeft.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
      bottomLeft.scale = 125;
      bottomLeft.offsetX = 275;
      bottomRight = new EditImageState(this);
      bottomRight.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
      bottomRight.scale = 275;
      bottomRight.offsetX = 275;
      paint = new Paint();
   }

   @Override
   protected void onDraw(Canvas canvas) {

      // The drawable, its bounds, matrix and padding are read once, and again after resetDrawable.
      // Nothing is drawn until the drawable has non-zero bounds.
      if (drawable == null) {
         drawable = super.getDrawable();
         if (drawable == null) {
            return;
         }
         boundsWidth = drawable.getBounds().width();
         boundsHeight = drawable.getBounds().height();
         if (boundsWidth == 0 || boundsHeight == 0) {
            return;
         }
         imageMatrix = super.getImageMatrix();
         paddingTop = super.getPaddingTop();
         paddingLeft = super.getPaddingLeft();
         paddingRight = super.getPaddingRight();
         paddingBottom = super.getPaddingBottom();
      }

      // Draws the drawable the way ImageView does: clip to the padded area, shift by the padding,
      // apply the image matrix, then restore.
      int saveCount = canvas.getSaveCount();
      if (imageMatrix != null || paddingTop != 0 || paddingLeft != 0) {
         canvas.save();

         int scrollX = super.getScrollX();
         int scrollY = super.getScrollY();

         canvas.clipRect(scrollX + paddingLeft, scrollY + paddingTop, scrollX + super.getRight() - super.getLeft()
               - paddingRight, scrollY + super.getBottom() - super.getTop() - paddingBottom);

         canvas.translate(paddingLeft, paddingTop);

         if (imageMatrix != null) {
            canvas.concat(imageMatrix);
         }
         drawable.draw(canvas);
         canvas.restoreToCount(saveCount);
      } else {
         drawable.draw(canvas);
      }

      // Runs on the first draw with a measured size. screenWidth is still 0 unless setScreenSize
      // ran, and then the floor is 50.
      if (viewHeight == 0 || viewWidth == 0) {
         viewHeight = getHeight();
         viewWidth = getWidth();
         viewAspect = (float) viewHeight / viewWidth;
         computeFit();

         // The minimum crop size is at least 100 on wide screens and 50 on
         // screens of width 320 or less.
         int defaultCropSize = screenWidth > 320 ? 100 : 50;
         if (minCropSize < defaultCropSize) {
            minCropSize = defaultCropSize;
         }
         layoutPoints();
      }

      // After resetDrawable the fit is recomputed. The handles move only if a cut happened.
      // Without a pending cut, drawableChanged stays set and the fit is recomputed on every draw.
      if (drawableChanged) {
         computeFit();
         if (cutPending) {
            topLeft.scale = offsetX - pointSize / 2;
            topLeft.offsetX = offsetY - pointSize / 2 - borderGap;
            topRight.scale = topLeft.scale + scaledWidth;
            topRight.offsetX = topLeft.offsetX;
            bottomLeft.scale = topLeft.scale;
            bottomLeft.offsetX = topLeft.offsetX + scaledHeight - borderGap - cropHeightAdjust;
            bottomRight.scale = topLeft.scale + scaledWidth;
            bottomRight.offsetX = bottomLeft.offsetX;
            drawableChanged = false;
            cutPending = false;
            // Redraws so the handles appear at their new places.
            invalidate();
         }
      }
      if (clipEnabled) {

         // Darken everything outside the crop rectangle.
         canvas.save();

         paint.setStyle(Paint.Style.FILL);

         // Clip out the crop rectangle and paint a square over the rest of the
         // image (the color is set just below)
         canvas.clipRect(topLeft.scale + pointSize / 2, topLeft.offsetX + pointSize / 2, bottomRight.scale + pointSize
               / 2, bottomRight.offsetX + pointSize / 2, Region.Op.DIFFERENCE);
         paint.setARGB(80, 0, 0, 0);
         canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

         // Restore the canvas so we can still paint to the full image.
         canvas.restore();

         paint.setARGB(255, 255, 255, 255);
         paint.setStrokeWidth(screenWidth > 320 ? 3 : 1.5f);
         paint.setStyle(Paint.Style.STROKE);
         canvas.drawLine(topLeft.scale + pointSize / 2, topLeft.offsetX + pointSize / 2, topRight.scale + pointSize / 2,
               topRight.offsetX + pointSize / 2, paint);
         canvas.drawLine(topLeft.scale + pointSize / 2, topLeft.offsetX + pointSize / 2,
               bottomLeft.scale + pointSize / 2, bottomLeft.offsetX + pointSize / 2, paint);
         canvas.drawLine(bottomRight.scale + pointSize / 2, bottomRight.offsetX + pointSize / 2,
               topRight.scale + pointSize / 2, topRight.offsetX + pointSize / 2, paint);
         canvas.drawLine(bottomRight.scale + pointSize / 2, bottomRight.offsetX + pointSize / 2,
               bottomLeft.scale + pointSize / 2, bottomLeft.offsetX + pointSize / 2, paint);

         paint.setStrokeWidth(screenWidth > 320 ? 1 : .5f);
         paint.setARGB(100, 255, 255, 255);

         // Rule-of-thirds guide lines. Handle distances equal corner distances because every
         // handle carries the same pointSize offset.
         float width = topRight.scale - topLeft.scale;
         float height = bottomLeft.offsetX - topLeft.offsetX;

         float startX = topLeft.scale + pointSize / 2 + width / 3;
         float startY = topLeft.offsetX + pointSize / 2;

         canvas.drawLine(startX, startY, startX, startY + height, paint);
         startX = topLeft.scale + pointSize / 2 + 2 * width / 3;
         canvas.drawLine(startX, startY, startX, startY + height, paint);
         startX = topLeft.scale + pointSize / 2;
         startY = topLeft.offsetX + pointSize / 2 + height / 3;
         canvas.drawLine(startX, startY, startX + width, startY, paint);
         startY = topLeft.offsetX + pointSize / 2 + 2 * height / 3;
         canvas.drawLine(startX, startY, startX + width, startY, paint);

         paint.setARGB(255, 255, 255, 255);
         canvas.drawBitmap(topLeft.bitmap, topLeft.scale, topLeft.offsetX, paint);
         canvas.drawBitmap(topRight.bitmap, topRight.scale, topRight.offsetX, paint);
         canvas.drawBitmap(bottomLeft.bitmap, bottomLeft.scale, bottomLeft.offsetX, paint);
         canvas.drawBitmap(bottomRight.bitmap, bottomRight.scale, bottomRight.offsetX, paint);

      }
   }

   /**
    * Returning true keeps this view receiving MOVE and UP after DOWN. DOWN and UP leave the deltas
    * at 0.
    */
   @Override
   public boolean onTouchEvent(MotionEvent event) {

      float x = event.getX();
      float y = event.getY();
      float deltaX = 0;
      float deltaY = 0;

      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            activePoint = -1;
            // The active handle shows the other bitmap while held, and UP switches it back.
            pointDrawable = getResources().getDrawable(R.drawable.winner);
            // Corners are tested first, so they win over edges. Each hit box is the handle grown
            // by touchRadius / 2 on every side: pointSize 40 and touchRadius 100 give a 140 px
            // square.
            if (x > topLeft.scale - touchRadius / 2 && x < topLeft.scale + pointSize + touchRadius / 2
                  && y > topLeft.offsetX - touchRadius / 2 && y < topLeft.offsetX + pointSize + touchRadius / 2) {
               activePoint = modeTopLeft - 1;
               topLeft.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
            } else {
               if (x > topRight.scale - touchRadius / 2 && x < topRight.scale + pointSize + touchRadius / 2
                     && y > topRight.offsetX - touchRadius / 2 && y < topRight.offsetX + pointSize + touchRadius / 2) {
                  activePoint = modeTopRight - 1;
                  topRight.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
               } else if (x > bottomLeft.scale - touchRadius / 2 && x < bottomLeft.scale + pointSize + touchRadius / 2
                     && y > bottomLeft.offsetX - touchRadius / 2 && y < bottomLeft.offsetX + pointSize + touchRadius
                     / 2) {
                  activePoint = modeBottomLeft - 1;
                  bottomLeft.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
               } else if (x > bottomRight.scale - touchRadius / 2 && x < bottomRight.scale + pointSize + touchRadius / 2
                     && y > bottomRight.offsetX - touchRadius / 2 && y < bottomRight.offsetX + pointSize + touchRadius
                     / 2) {
                  activePoint = modeBottomRight - 1;
                  bottomRight.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
               } else if (x > topLeft.scale && y > topLeft.offsetX + pointSize && x < bottomLeft.scale + pointSize
                     && y < bottomLeft.offsetX) {
                  activePoint = modeMove;
               } else {
                  if (x < bottomRight.scale + pointSize && x > topRight.scale && y < bottomRight.offsetX
                        && y > topRight.offsetX + pointSize) {
                     activePoint = modeLeftEdge;
                  } else {
                     if (x < topRight.scale && x > topLeft.scale && y < topRight.offsetX + pointSize && y > topLeft.offsetX) {
                        activePoint = modeRightEdge;
                     } else {
                        if (x < bottomRight.scale && x > bottomLeft.scale && y < bottomRight.offsetX + pointSize
                              && y > bottomLeft.offsetX) {
                           activePoint = modeTopEdge;
                        } else if (x < bottomRight.scale && x > topLeft.scale + pointSize
                              && y < bottomRight.offsetX && y > topLeft.offsetX + pointSize) {
                           activePoint = modeBottomRight;
                        }
                     }
                  }
               }
            }
            lastTouchX = x;
            lastTouchY = y;
            break;

         case MotionEvent.ACTION_MOVE:
            deltaX = x - lastTouchX;
            deltaY = y - lastTouchY;
            lastTouchX = x;
            lastTouchY = y;

            break;

         case MotionEvent.ACTION_UP:
            pointDrawable = getResources().getDrawable(R.drawable.loser);
            switch (activePoint) {
               case 0:
                  topLeft.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
                  break;
               case 1:
                  topRight.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
                  break;
               case 2:
                  bottomLeft.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
                  break;
               case 3:
                  bottomRight.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
                  break;
            }
            break;
         default:
            break;
      }

      float currentTopLeftX = topLeft.scale;
      float currentTopLeftY = topLeft.offsetX;
      float aspectX = scaleX == 0 ? 1 : scaleX;
      float aspectY = scaleY == 0 ? 1 : scaleY;
      // Scales the minimum crop along the longer side so the smallest crop still has the locked
      // ratio. Example 16:9 with minCropSize 100 gives a minimum width of about 178 and a minimum
      // height of 100.
      float aspectMoveRatioX = aspectX / aspectY >= 1 ? aspectX / aspectY : 1;
      float aspectMoveRatioY = aspectY / aspectX > 1 ? aspectY / aspectX : 1;
      // The whole-rectangle drag (4) is never ratio-locked. For top-right and bottom-left the
      // locked diagonal runs with x and y in opposite directions, hence -1. Example 4:3, deltaX 8
      // and deltaY 2 become deltaY 6.
      if (scaleX != 0 && activePoint != modeBottomRight) {
         // With a fixed aspect ratio, derive the smaller delta from the larger
         // one.
         int multiplier = activePoint == modeBottomLeft - 1 || activePoint == modeTopRight - 1 ? -1 : 1;
         if (Math.abs(deltaX) > Math.abs(deltaY)) {
            deltaY = ((float) scaleY) * deltaX / scaleX * multiplier;
         } else {
            deltaX = ((float) scaleX) * deltaY / scaleY * multiplier;
         }
      }

      // activePoint picks what is dragged: 0 to 3 are corners, 4 is the whole rectangle, 5 the
      // left edge, 6 the right, 7 the top and 8 the bottom. It is -1 when nothing was hit, and
      // then nothing moves.
      switch (activePoint) {
         case 0:
            topLeft.scale = topLeft.scale + deltaX;
            topLeft.offsetX = topLeft.offsetX + deltaY;

            // A rejected axis snaps back to its previous value. With a fixed ratio both axes snap
            // back together, so the ratio is never broken by a half-applied move.
            if (topLeft.scale > topRight.scale - minCropSize * aspectMoveRatioX || topLeft.scale < offsetX - pointSize
                  / 2) {
               topLeft.scale = currentTopLeftX;
               if (scaleX != 0) {
                  topLeft.offsetX = currentTopLeftY;
               }
            }

            if (topLeft.offsetX > bottomLeft.offsetX - minCropSize * aspectMoveRatioY || topLeft.offsetX < offsetY
                  - pointSize / 2 - borderGap) {
               topLeft.offsetX = currentTopLeftY;
               if (scaleX != 0) {
                  topLeft.scale = currentTopLeftX;
               }
            }

            // Keeps the rectangle square-cornered: bottomLeft shares x with topLeft, and topRight
            // shares y.
            bottomLeft.scale = topLeft.scale;
            topRight.offsetX = topLeft.offsetX;
            break;
         case 1:
            float currentTopRightX = topRight.scale;
            float currentTopRightY = topRight.offsetX;

            topRight.scale = topRight.scale + deltaX;
            topRight.offsetX = topRight.offsetX + deltaY;

            if (topRight.scale < topLeft.scale + minCropSize * aspectMoveRatioX || topRight.scale > viewWidth
                  - pointSize / 2 - offsetX) {
               topRight.scale = currentTopRightX;
               if (scaleX != 0) {
                  topRight.offsetX = currentTopRightY;
               }
            }

            if (topRight.offsetX > bottomRight.offsetX - minCropSize * aspectMoveRatioY || topRight.offsetX < offsetY
                  - pointSize / 2 - borderGap) {
               topRight.offsetX = currentTopRightY;
               if (scaleX != 0) {
                  topRight.scale = currentTopRightX;
               }
            }

            bottomRight.scale = topRight.scale;
            topLeft.offsetX = topRight.offsetX;
            break;
         case 2:
            float currentBottomLeftX = bottomLeft.scale;
            float currentBottomLeftY = bottomLeft.offsetX;

            bottomLeft.scale = bottomLeft.scale + deltaX;
            bottomLeft.offsetX = bottomLeft.offsetX + deltaY;

            if (bottomLeft.scale < offsetX - pointSize / 2 || bottomLeft.scale > bottomRight.scale - minCropSize
                  * aspectMoveRatioX) {
               bottomLeft.scale = currentBottomLeftX;
               if (scaleX != 0) {
                  bottomLeft.offsetX = currentBottomLeftY;
               }
            }

            if (bottomLeft.offsetX > viewHeight - pointSize / 2 - offsetY - borderGap || bottomLeft.offsetX < topLeft.offsetX
                  + minCropSize * aspectMoveRatioY) {
               bottomLeft.offsetX = currentBottomLeftY;
               if (scaleX != 0) {
                  bottomLeft.scale = currentBottomLeftX;
               }
            }

            topLeft.scale = bottomLeft.scale;
            bottomRight.offsetX = bottomLeft.offsetX;
            break;
         case 3:
            float currentBottomRightX = bottomRight.scale;
            float currentBottomRightY = bottomRight.offsetX;

            bottomRight.scale = bottomRight.scale + deltaX;
            bottomRight.offsetX = bottomRight.offsetX + deltaY;

            if (bottomRight.scale < bottomLeft.scale + minCropSize * aspectMoveRatioX || bottomRight.scale > viewWidth
                  - pointSize / 2 - offsetX) {
               bottomRight.scale = currentBottomRightX;
               if (scaleX != 0) {
                  bottomRight.offsetX = currentBottomRightY;
               }
            }

            if (bottomRight.offsetX < topLeft.offsetX + minCropSize * aspectMoveRatioY || bottomRight.offsetX > viewHeight
                  - pointSize / 2 - offsetY - borderGap) {
               bottomRight.offsetX = currentBottomRightY;
               if (scaleX != 0) {
                  bottomRight.scale = currentBottomRightX;
               }
            }

            bottomLeft.offsetX = bottomRight.offsetX;
            topRight.scale = bottomRight.scale;
            break;
         case 4:
            float oldTopLeftX = topLeft.scale;
            float oldTopLeftY = topLeft.offsetX;
            float oldBottomRightX = bottomRight.scale;
            float oldBottomRightY = bottomRight.offsetX;
            float horizontalDifference = bottomRight.scale - topLeft.scale;
            float verticalDifference = bottomRight.offsetX - topLeft.offsetX;

            topLeft.scale = topLeft.scale + deltaX;
            topLeft.offsetX = topLeft.offsetX + deltaY;
            bottomRight.scale = bottomRight.scale + deltaX;
            bottomRight.offsetX = bottomRight.offsetX + deltaY;

            // Each clamp keeps the rectangle's size and undoes the move on the other axis. This
            // way a drag into a border stops instead of sliding along it.
            if (bottomRight.scale > viewWidth - pointSize / 2 - offsetX) {
               bottomRight.scale = viewWidth - pointSize / 2 - offsetX;
               bottomRight.offsetX = oldBottomRightY;
               topLeft.scale = bottomRight.scale - horizontalDifference;
               topLeft.offsetX = oldTopLeftY;
            }

            if (bottomRight.offsetX > viewHeight - pointSize / 2 - offsetY - borderGap) {
               bottomRight.offsetX = viewHeight - pointSize / 2 - offsetY - borderGap;
               bottomRight.scale = oldBottomRightX;
               topLeft.scale = oldTopLeftX;
               topLeft.offsetX = bottomRight.offsetX - verticalDifference;
            }

            if (topLeft.scale < offsetX - pointSize / 2) {
               topLeft.scale = offsetX - pointSize / 2;
               bottomRight.offsetX = oldBottomRightY;
               bottomRight.scale = topLeft.scale + horizontalDifference;
               topLeft.offsetX = oldTopLeftY;
            }

            if (topLeft.offsetX < offsetY - pointSize / 2 - borderGap) {
               topLeft.offsetX = offsetY - pointSize / 2 - borderGap;
               bottomRight.offsetX = topLeft.offsetX + verticalDifference;
               bottomRight.scale = oldBottomRightX;
               topLeft.scale = oldTopLeftX;
            }
            // The other two corners are rebuilt from topLeft and bottomRight.
            topRight.offsetX = topLeft.offsetX;
            bottomLeft.scale = topLeft.scale;
            bottomLeft.offsetX = bottomRight.offsetX;
            topRight.scale = bottomRight.scale;
            break;
         case 5:
            // Single-edge drags are disabled while a ratio is locked, because they would change
            // it.
            if (scaleX != 0) {
               break;
            }
            topLeft.scale = topLeft.scale + deltaX;

            if (topLeft.scale < offsetX - pointSize / 2) {
               topLeft.scale = offsetX - pointSize / 2;
            }

            if (topLeft.scale > topRight.scale - minCropSize) {
               topLeft.scale = topRight.scale - minCropSize;
            }
            bottomLeft.scale = topLeft.scale;
            break;
         case 6:
            if (scaleX != 0) {
               break;
            }
            topRight.scale = topRight.scale + deltaX;

            if (topRight.scale > viewWidth - pointSize / 2 - offsetX) {
               topRight.scale = viewWidth - pointSize / 2 - offsetX;
            }

            if (topRight.scale < topLeft.scale + minCropSize) {
               topRight.scale = topLeft.scale + minCropSize;
            }
            bottomRight.scale = topRight.scale;
            break;
         case 7:
            if (scaleX != 0) {
               break;
            }
            topLeft.offsetX = topLeft.offsetX + deltaY;

            if (topLeft.offsetX < offsetY - pointSize / 2 - borderGap) {
               topLeft.offsetX = offsetY - pointSize / 2;
            }

            if (topLeft.offsetX > bottomLeft.offsetX - minCropSize) {
               topLeft.offsetX = bottomLeft.offsetX - minCropSize;
            }
            topRight.offsetX = topLeft.offsetX;
            break;
         case 8:
            if (scaleX != 0) {
               break;
            }
            bottomLeft.offsetX = bottomLeft.offsetX + deltaY;

            if (bottomLeft.offsetX > viewHeight - pointSize / 2 - offsetY) {
               bottomLeft.offsetX = viewHeight - pointSize / 2 - offsetY;
            }

            if (bottomLeft.offsetX < topLeft.offsetX + minCropSize) {
               bottomLeft.offsetX = topLeft.offsetX + minCropSize;
            }
            bottomRight.offsetX = bottomLeft.offsetX;
            break;
      }
      invalidate();
      return true;

   }

   /**
    * Restores the first-layout handle positions, or computes them if no layout has happened yet.
    */
   public void resetClip() {
      layoutPoints();
      invalidate();
   }

   /**
    * Takes effect on the next draw. This method does not invalidate.
    */
   public void resetDrawable() {
      drawable = null;
      drawableChanged = true;
   }

   public void setClip(boolean enabled) {
      clipEnabled = enabled;
      invalidate();
   }

   /**
    * A scaleX of 0 means a free ratio. Otherwise a box 2 * minCropSize wide is centered, and its
    * height uses integer math: 100, 4:3 gives 200 * 3 / 4 = 150. The view size is 0 until the
    * first draw.
    */
   public void setClipScale(int scaleX, int scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      if (this.scaleX != 0) {
         topLeft.scale = viewWidth / 2 - minCropSize - pointSize / 2;
         topLeft.offsetX = viewHeight / 2 - minCropSize - pointSize / 2;
         topRight.scale = topLeft.scale + minCropSize * 2;
         topRight.offsetX = topLeft.offsetX;
         bottomLeft.scale = topLeft.scale;
         bottomLeft.offsetX = topLeft.offsetX + (minCropSize * 2) * scaleY / scaleX;
         bottomRight.scale = topRight.scale;
         bottomRight.offsetX = bottomLeft.offsetX;
         invalidate();
      }
   }

   /**
    * Call before the first draw. That draw overwrites minCropSize from the fit, and this value
    * only survives as the floor chosen by screenWidth.
    */
   public void setScreenSize(int width, int height) {
      this.screenHeight = height;
      this.screenWidth = width;
      this.minCropSize = screenWidth > 320 ? 100 : 50;
   }

}
