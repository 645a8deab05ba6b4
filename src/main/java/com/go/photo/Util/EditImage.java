/*
 * Draws a crop rectangle with four corner handles over the image the view shows, lets the user
 * drag a corner, an edge or the whole rectangle, and reports the chosen region as fractions of the
 * displayed image. The first draw that finds a drawable caches it with its matrix and padding. The
 * first draw with a known view size fits the image with computeFit and places the corners with
 * layoutPoints; every draw then paints the image and the overlay. onTouchEvent picks a drag target
 * on touch down and moves the shared corner fields on each move, keeping the four corners a
 * rectangle. cut turns the corners into fractions, setClipScale locks an aspect ratio, and
 * resetDrawable makes the next draw fit a new image.
 */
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
 * Crop overlay drawn over an ImageView with four draggable corner handles. Handle positions (x, y)
 * are the top-left of the handle bitmap, so a crop corner sits at position + pointSize / 2.
 */
public class EditImage extends ImageView {
   /**
    * Cached by onDraw and drawn from here on; it is only read again from the ImageView after
    * resetDrawable sets it back to null.
    */
   Drawable drawable;
   int boundsWidth = 0, boundsHeight = 0;
   /**
    * Cached together with the padding values below on the same draw as the drawable, and replayed
    * by onDraw when drawing the image.
    */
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
   /**
    * Drag target picked on touch down, as the plain values the switch in onTouchEvent uses: 0 to 3
    * are the top-left, top-right, bottom-left and bottom-right corners, 4 moves the whole
    * rectangle, 5 to 8 drag the left, right, top and bottom edges, and -1 means nothing was hit.
    */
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
   /**
    * Aspect-ratio lock: 0 means a free crop; any other value makes corner drags keep width to
    * height at scaleX to scaleY and makes edge drags do nothing.
    */
   int scaleX = 0;
   int scaleY = 0;
   int pendingWidth = 0;
   int pendingHeight = 0;
   int drawableWidth = 0;
   int drawableHeight = 0;
   /**
    * Set by computeFit to 3 when the image fills the view height and 0 otherwise; subtracted from
    * the bottom of a crop that covers the whole image.
    */
   int cropHeightAdjust = 0;
   /**
    * Size of the image as fitted into the view, and its left and top margins; the drag limits in
    * onTouchEvent and the fractions in cut are measured against these.
    */
   float scaledWidth = 0;
   float scaledHeight = 0;
   float drawableAspect = 0;
   float viewAspect = 0;
   float offsetY = 0;
   float offsetX = 0;
   boolean clipEnabled = true;
   /**
    * Smallest crop width and height a corner drag allows, in view pixels, and half the side of the
    * first crop square; computeFit and onDraw overwrite the value set here.
    */
   int minCropSize = 100;
   /**
    * A handle's hit area reaches half of this beyond its bitmap on every side.
    */
   int touchRadius = 100;
   /**
    * The top and bottom limits for handle positions sit this many pixels higher than the image
    * edges.
    */
   int borderGap = 3;
   /**
    * Set by cut; together with drawableChanged it makes the next draw reset the corners to the
    * full image.
    */
   boolean cutPending = false;
   /**
    * True until layoutPoints has placed the corners once and saved their start positions.
    */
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
    * Fits the drawable inside the view keeping its shape: a drawable taller than the view,
    * relative to width, fills the height and is centered across, otherwise it fills the width and
    * is centered down. Example: view 480x800 and drawable 1000x2500 give aspect 2.5 > 1.67, so
    * scaledHeight 800, scaledWidth 800 / 2500 * 1000 = 320, offsetX (480 - 320) / 2 = 80, and
    * minCropSize (int) (0.32 * 50) = 16.
    */
   private void computeFit() {
      drawableHeight = drawable.getIntrinsicHeight();
      drawableWidth = drawable.getIntrinsicWidth();
      this.drawableAspect = (float) drawableHeight / drawableWidth;
      if (drawableAspect > viewAspect) {
         scaledHeight = viewHeight;
         scaledWidth = (float) viewHeight / drawableHeight * drawableWidth;
         offsetY = 3;
         cropHeightAdjust = 3;
         offsetX = (viewWidth - scaledWidth) / 2;
         // minCropSize becomes 50 drawable pixels expressed in view pixels; onDraw raises it to
         // its default when smaller.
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
    * On the first call places the corners and saves their positions in startX and startY; each
    * later call puts the corners back at those saved positions.
    */
   private void layoutPoints() {
      if (firstLayout) {
         // When a square of side 2 * minCropSize would not fit inside the fitted image, the crop
         // starts as the whole image, with each corner's center on an image corner.
         if (minCropSize * 2 >= scaledWidth || minCropSize * 2 >= scaledHeight) {
            topLeft.x = offsetX - pointSize / 2;
            topLeft.y = offsetY - pointSize / 2 - borderGap;
            topRight.x = topLeft.x + scaledWidth;
            topRight.y = topLeft.y;
            bottomLeft.x = topLeft.x;
            bottomLeft.y = topLeft.y + scaledHeight - borderGap - cropHeightAdjust;
            bottomRight.x = topLeft.x + scaledWidth;
            bottomRight.y = bottomLeft.y;
         } else {
            // Otherwise the crop starts as a square of side 2 * minCropSize centered in the view.
            topLeft.x = viewWidth / 2 - minCropSize - pointSize / 2;
            topLeft.y = viewHeight / 2 - minCropSize - pointSize / 2;
            topRight.x = topLeft.x + minCropSize * 2;
            topRight.y = topLeft.y;
            bottomLeft.x = topLeft.x;
            bottomLeft.y = topLeft.y + minCropSize * 2;
            bottomRight.x = topLeft.x + minCropSize * 2;
            bottomRight.y = topLeft.y + minCropSize * 2;
         }

         topLeft.startX = topLeft.x;
         topLeft.startY = topLeft.y;
         topRight.startX = topRight.x;
         topRight.startY = topRight.y;
         bottomLeft.startX = bottomLeft.x;
         bottomLeft.startY = bottomLeft.y;
         bottomRight.startX = bottomRight.x;
         bottomRight.startY = bottomRight.y;
         firstLayout = false;
      } else {
         topLeft.x = topLeft.startX;
         topLeft.y = topLeft.startY;
         topRight.x = topRight.startX;
         topRight.y = topRight.startY;
         bottomLeft.x = bottomLeft.startX;
         bottomLeft.y = bottomLeft.startY;
         bottomRight.x = bottomRight.startX;
         bottomRight.y = bottomRight.startY;
      }
   }

   /**
    * Returns {x, y, width, height} as fractions of the displayed image, clamped so the region
    * stays inside 0..1. Example: image fills height 800 at width 400 and offsetX 40, pointSize 40,
    * topLeft.x 120: cutX = (120 + 20 - 40) / 400 = 0.25.
    */
   public float[] cut() {
      float cutX = 0;
      float cutY = 0;
      float cutWidth = 0;
      float cutHeight = 0;
      // Marks that a region has been read, so that after resetDrawable the next draw resets the
      // corners to the new image's edges.
      this.cutPending = true;

      // In the fill-height case x is measured from the image's left margin and y from the view
      // top; in the fill-width case the other way round. Width and height need no handle offset,
      // because every handle carries the same pointSize / 2.
      if (drawableAspect > viewAspect) {
         cutX = (topLeft.x + pointSize / 2 - offsetX) / scaledWidth;
         cutY = (topLeft.y + pointSize / 2) / viewHeight;
         cutHeight = (bottomLeft.y - topLeft.y) / viewHeight;
         cutWidth = (topRight.x - topLeft.x) / scaledWidth;
      } else {
         cutX = (topLeft.x + pointSize / 2) / viewWidth;
         cutY = (topLeft.y + pointSize / 2 - offsetY) / scaledHeight;
         cutHeight = (bottomLeft.y - topLeft.y) / scaledHeight;
         cutWidth = (topRight.x - topLeft.x) / viewWidth;
      }
      // Clamps the region into the image: the origin is kept at 0 or more and the size is cut so
      // that origin plus size stays at 1 or less.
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
      return new float[] { cutX, cutY, cutWidth, cutHeight };
   }

   /**
    * Loads the handle image, which must be a BitmapDrawable for the casts below, and takes
    * pointSize from its height.
    */
   public void init(Context context) {
      pointDrawable = getResources().getDrawable(R.drawable.loser);
      pointSize = pointDrawable.getIntrinsicHeight();
      topLeft = new EditImageState(this);
      topLeft.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
      // These starting positions are replaced by layoutPoints on the first draw with a known view
      // size.
      topLeft.x = 125;
      topLeft.y = 125;
      topRight = new EditImageState(this);
      topRight.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
      topRight.x = 275;
      topRight.y = 125;
      bottomLeft = new EditImageState(this);
      bottomLeft.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
      bottomLeft.x = 125;
      bottomLeft.y = 275;
      bottomRight = new EditImageState(this);
      bottomRight.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
      bottomRight.x = 275;
      bottomRight.y = 275;
      paint = new Paint();
   }

   @Override
   protected void onDraw(Canvas canvas) {

      // Reads the drawable and its drawing state only while nothing is cached; with no drawable,
      // or one with zero-sized bounds, the whole draw is skipped, overlay included.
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

      // Draws the image as ImageView would: clip to the area inside the padding, move to the
      // padding corner, apply the image matrix, then restore the canvas.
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

      // Runs once the view has a size: measures it, fits the image and lays out the corners.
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

      // After resetDrawable the fit is computed again; without a pending cut, drawableChanged
      // stays set and computeFit runs on every draw until a cut is made.
      if (drawableChanged) {
         computeFit();
         if (cutPending) {
            // Corners go to the edges of the newly fitted image, the same placement layoutPoints
            // uses when the crop fills the image.
            topLeft.x = offsetX - pointSize / 2;
            topLeft.y = offsetY - pointSize / 2 - borderGap;
            topRight.x = topLeft.x + scaledWidth;
            topRight.y = topLeft.y;
            bottomLeft.x = topLeft.x;
            bottomLeft.y = topLeft.y + scaledHeight - borderGap - cropHeightAdjust;
            bottomRight.x = topLeft.x + scaledWidth;
            bottomRight.y = bottomLeft.y;
            drawableChanged = false;
            cutPending = false;
            // Asks for another frame now that the corners and flags have changed.
            invalidate();
         }
      }
      // With clipping off, only the image is drawn.
      if (clipEnabled) {

         // Darken everything outside the crop rectangle.
         canvas.save();

         paint.setStyle(Paint.Style.FILL);

         // Clip out the crop rectangle and paint a square over the rest of the
         // image (the color is set just below)
         canvas.clipRect(topLeft.x + pointSize / 2, topLeft.y + pointSize / 2, bottomRight.x + pointSize
               / 2, bottomRight.y + pointSize / 2, Region.Op.DIFFERENCE);
         // Alpha 80 of 255 gives a translucent black over the area outside the crop.
         paint.setARGB(80, 0, 0, 0);
         canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

         // Restore the canvas so we can still paint to the full image.
         canvas.restore();

         paint.setARGB(255, 255, 255, 255);
         // Screens of width 320 or less get thinner lines.
         paint.setStrokeWidth(screenWidth > 320 ? 3 : 1.5f);
         paint.setStyle(Paint.Style.STROKE);
         canvas.drawLine(topLeft.x + pointSize / 2, topLeft.y + pointSize / 2, topRight.x + pointSize / 2,
               topRight.y + pointSize / 2, paint);
         canvas.drawLine(topLeft.x + pointSize / 2, topLeft.y + pointSize / 2,
               bottomLeft.x + pointSize / 2, bottomLeft.y + pointSize / 2, paint);
         canvas.drawLine(bottomRight.x + pointSize / 2, bottomRight.y + pointSize / 2,
               topRight.x + pointSize / 2, topRight.y + pointSize / 2, paint);
         canvas.drawLine(bottomRight.x + pointSize / 2, bottomRight.y + pointSize / 2,
               bottomLeft.x + pointSize / 2, bottomLeft.y + pointSize / 2, paint);

         paint.setStrokeWidth(screenWidth > 320 ? 1 : .5f);
         paint.setARGB(100, 255, 255, 255);

         // The gaps between handle positions equal the crop size, since every handle is offset by
         // the same pointSize / 2.
         float width = topRight.x - topLeft.x;
         float height = bottomLeft.y - topLeft.y;

         // Draws two vertical and two horizontal guide lines at one third and two thirds of the
         // crop.
         float startX = topLeft.x + pointSize / 2 + width / 3;
         float startY = topLeft.y + pointSize / 2;

         canvas.drawLine(startX, startY, startX, startY + height, paint);
         startX = topLeft.x + pointSize / 2 + 2 * width / 3;
         canvas.drawLine(startX, startY, startX, startY + height, paint);
         startX = topLeft.x + pointSize / 2;
         startY = topLeft.y + pointSize / 2 + height / 3;
         canvas.drawLine(startX, startY, startX + width, startY, paint);
         startY = topLeft.y + pointSize / 2 + 2 * height / 3;
         canvas.drawLine(startX, startY, startX + width, startY, paint);

         paint.setARGB(255, 255, 255, 255);
         // Handles are drawn last so they sit above the lines and shading.
         canvas.drawBitmap(topLeft.bitmap, topLeft.x, topLeft.y, paint);
         canvas.drawBitmap(topRight.bitmap, topRight.x, topRight.y, paint);
         canvas.drawBitmap(bottomLeft.bitmap, bottomLeft.x, bottomLeft.y, paint);
         canvas.drawBitmap(bottomRight.bitmap, bottomRight.x, bottomRight.y, paint);

      }
   }

   /**
    * Picks a drag target on touch down, moves the corners by the finger's travel on each move, and
    * restores the normal handle image on release. The case values are taken as listed at
    * activePoint, and the other corners are always updated so the four stay a rectangle.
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
            // Loads the pressed handle image; only a handle that is hit gets it.
            pointDrawable = getResources().getDrawable(R.drawable.winner);
            // A corner is hit inside its bitmap widened by touchRadius / 2 on each side; with x
            // 120, pointSize 40 and touchRadius 100, any x between 70 and 210 matches. Corners are
            // tested in the order top-left, top-right, bottom-left, bottom-right, so the first
            // match wins where hit areas overlap.
            if (x > topLeft.x - touchRadius / 2 && x < topLeft.x + pointSize + touchRadius / 2
                  && y > topLeft.y - touchRadius / 2 && y < topLeft.y + pointSize + touchRadius / 2) {
               activePoint = modeTopLeft - 1;
               topLeft.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
            } else {
               if (x > topRight.x - touchRadius / 2 && x < topRight.x + pointSize + touchRadius / 2
                     && y > topRight.y - touchRadius / 2 && y < topRight.y + pointSize + touchRadius / 2) {
                  activePoint = modeTopRight - 1;
                  topRight.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
               } else if (x > bottomLeft.x - touchRadius / 2 && x < bottomLeft.x + pointSize + touchRadius / 2
                     && y > bottomLeft.y - touchRadius / 2 && y < bottomLeft.y + pointSize + touchRadius
                     / 2) {
                  activePoint = modeBottomLeft - 1;
                  bottomLeft.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
               } else if (x > bottomRight.x - touchRadius / 2 && x < bottomRight.x + pointSize + touchRadius / 2
                     && y > bottomRight.y - touchRadius / 2 && y < bottomRight.y + pointSize + touchRadius
                     / 2) {
                  activePoint = modeBottomRight - 1;
                  bottomRight.bitmap = ((BitmapDrawable) pointDrawable).getBitmap();
               } else if (x > topLeft.x && y > topLeft.y + pointSize && x < bottomLeft.x + pointSize
                     && y < bottomLeft.y) {
                  // A touch on the left side between the two left handles stores 5, a left-edge
                  // drag.
                  activePoint = modeMove;
               } else {
                  if (x < bottomRight.x + pointSize && x > topRight.x && y < bottomRight.y
                        && y > topRight.y + pointSize) {
                     // A touch on the right side between the two right handles stores 6, a
                     // right-edge drag.
                     activePoint = modeLeftEdge;
                  } else {
                     if (x < topRight.x && x > topLeft.x && y < topRight.y + pointSize && y > topLeft.y) {
                        // A touch along the top between the top handles stores 7, a top-edge drag.
                        activePoint = modeRightEdge;
                     } else {
                        if (x < bottomRight.x && x > bottomLeft.x && y < bottomRight.y + pointSize
                              && y > bottomLeft.y) {
                           // A touch along the bottom between the bottom handles stores 8, a
                           // bottom-edge drag.
                           activePoint = modeTopEdge;
                        } else if (x < bottomRight.x && x > topLeft.x + pointSize
                              && y < bottomRight.y && y > topLeft.y + pointSize) {
                           // A touch inside the crop stores 4, which moves the whole rectangle.
                           activePoint = modeBottomRight;
                        }
                     }
                  }
               }
            }
            // Kept so each move event's delta is measured from the previous event.
            lastTouchX = x;
            lastTouchY = y;
            break;

         case MotionEvent.ACTION_MOVE:
            // Only move events give nonzero deltas, so on touch down and release the switch below
            // shifts nothing.
            deltaX = x - lastTouchX;
            deltaY = y - lastTouchY;
            lastTouchX = x;
            lastTouchY = y;

            break;

         case MotionEvent.ACTION_UP:
            // Restores the normal handle image; activePoint is kept, and the rest of this method
            // runs with zero deltas.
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

      // Saved so a top-left move that breaks a limit can be undone.
      float currentTopLeftX = topLeft.x;
      float currentTopLeftY = topLeft.y;
      float aspectX = scaleX == 0 ? 1 : scaleX;
      float aspectY = scaleY == 0 ? 1 : scaleY;
      // Scales the minimum size along the longer side of the ratio: with 16:9, the minimum width
      // is minCropSize * 1.78 and the minimum height minCropSize; with no ratio both factors are
      // 1.
      float aspectMoveRatioX = aspectX / aspectY >= 1 ? aspectX / aspectY : 1;
      float aspectMoveRatioY = aspectY / aspectX > 1 ? aspectY / aspectX : 1;
      // With a locked ratio and a corner drag, the larger delta wins and the other is derived from
      // it. Example: ratio 4:3 and a drag of 12 across and 2 down gives deltaY 3 * 12 / 4 = 9 for
      // the top-left or bottom-right corner, and -9 for the other two.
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

      // Each corner case moves one corner, undoes any axis that breaks a limit, and copies the
      // result to its neighbors; with a locked ratio an undone axis undoes both, so the ratio is
      // kept.
      switch (activePoint) {
         case 0:
            topLeft.x = topLeft.x + deltaX;
            topLeft.y = topLeft.y + deltaY;

            // The top-left corner stops where the crop would become narrower than the scaled
            // minimum, or where its center would pass the image's left edge.
            if (topLeft.x > topRight.x - minCropSize * aspectMoveRatioX || topLeft.x < offsetX - pointSize
                  / 2) {
               topLeft.x = currentTopLeftX;
               if (scaleX != 0) {
                  topLeft.y = currentTopLeftY;
               }
            }

            // Also stops where the crop would become shorter than the scaled minimum, or where the
            // corner would pass the top limit.
            if (topLeft.y > bottomLeft.y - minCropSize * aspectMoveRatioY || topLeft.y < offsetY
                  - pointSize / 2 - borderGap) {
               topLeft.y = currentTopLeftY;
               if (scaleX != 0) {
                  topLeft.x = currentTopLeftX;
               }
            }

            // Neighbors share the moved corner's x or y, so the corners stay a rectangle.
            bottomLeft.x = topLeft.x;
            topRight.y = topLeft.y;
            break;
         case 1:
            float currentTopRightX = topRight.x;
            float currentTopRightY = topRight.y;

            topRight.x = topRight.x + deltaX;
            topRight.y = topRight.y + deltaY;

            // The right limit viewWidth - pointSize / 2 - offsetX mirrors the left limit, putting
            // the handle's center on the image's right edge.
            if (topRight.x < topLeft.x + minCropSize * aspectMoveRatioX || topRight.x > viewWidth
                  - pointSize / 2 - offsetX) {
               topRight.x = currentTopRightX;
               if (scaleX != 0) {
                  topRight.y = currentTopRightY;
               }
            }

            if (topRight.y > bottomRight.y - minCropSize * aspectMoveRatioY || topRight.y < offsetY
                  - pointSize / 2 - borderGap) {
               topRight.y = currentTopRightY;
               if (scaleX != 0) {
                  topRight.x = currentTopRightX;
               }
            }

            bottomRight.x = topRight.x;
            topLeft.y = topRight.y;
            break;
         case 2:
            float currentBottomLeftX = bottomLeft.x;
            float currentBottomLeftY = bottomLeft.y;

            bottomLeft.x = bottomLeft.x + deltaX;
            bottomLeft.y = bottomLeft.y + deltaY;

            if (bottomLeft.x < offsetX - pointSize / 2 || bottomLeft.x > bottomRight.x - minCropSize
                  * aspectMoveRatioX) {
               bottomLeft.x = currentBottomLeftX;
               if (scaleX != 0) {
                  bottomLeft.y = currentBottomLeftY;
               }
            }

            // The bottom limit viewHeight - pointSize / 2 - offsetY - borderGap mirrors the top
            // limit.
            if (bottomLeft.y > viewHeight - pointSize / 2 - offsetY - borderGap || bottomLeft.y < topLeft.y
                  + minCropSize * aspectMoveRatioY) {
               bottomLeft.y = currentBottomLeftY;
               if (scaleX != 0) {
                  bottomLeft.x = currentBottomLeftX;
               }
            }

            topLeft.x = bottomLeft.x;
            bottomRight.y = bottomLeft.y;
            break;
         case 3:
            float currentBottomRightX = bottomRight.x;
            float currentBottomRightY = bottomRight.y;

            bottomRight.x = bottomRight.x + deltaX;
            bottomRight.y = bottomRight.y + deltaY;

            if (bottomRight.x < bottomLeft.x + minCropSize * aspectMoveRatioX || bottomRight.x > viewWidth
                  - pointSize / 2 - offsetX) {
               bottomRight.x = currentBottomRightX;
               if (scaleX != 0) {
                  bottomRight.y = currentBottomRightY;
               }
            }

            if (bottomRight.y < topLeft.y + minCropSize * aspectMoveRatioY || bottomRight.y > viewHeight
                  - pointSize / 2 - offsetY - borderGap) {
               bottomRight.y = currentBottomRightY;
               if (scaleX != 0) {
                  bottomRight.x = currentBottomRightX;
               }
            }

            bottomLeft.y = bottomRight.y;
            topRight.x = bottomRight.x;
            break;
         case 4:
            float oldTopLeftX = topLeft.x;
            float oldTopLeftY = topLeft.y;
            float oldBottomRightX = bottomRight.x;
            float oldBottomRightY = bottomRight.y;
            // The rectangle's size is kept in these two values, so the move never resizes the
            // crop.
            float horizontalDifference = bottomRight.x - topLeft.x;
            float verticalDifference = bottomRight.y - topLeft.y;

            topLeft.x = topLeft.x + deltaX;
            topLeft.y = topLeft.y + deltaY;
            bottomRight.x = bottomRight.x + deltaX;
            bottomRight.y = bottomRight.y + deltaY;

            // When a side hits an image edge, the rectangle is pinned to that edge and the other
            // axis keeps its old value, so the move along that axis is lost for this event.
            if (bottomRight.x > viewWidth - pointSize / 2 - offsetX) {
               bottomRight.x = viewWidth - pointSize / 2 - offsetX;
               bottomRight.y = oldBottomRightY;
               topLeft.x = bottomRight.x - horizontalDifference;
               topLeft.y = oldTopLeftY;
            }

            if (bottomRight.y > viewHeight - pointSize / 2 - offsetY - borderGap) {
               bottomRight.y = viewHeight - pointSize / 2 - offsetY - borderGap;
               bottomRight.x = oldBottomRightX;
               topLeft.x = oldTopLeftX;
               topLeft.y = bottomRight.y - verticalDifference;
            }

            if (topLeft.x < offsetX - pointSize / 2) {
               topLeft.x = offsetX - pointSize / 2;
               bottomRight.y = oldBottomRightY;
               bottomRight.x = topLeft.x + horizontalDifference;
               topLeft.y = oldTopLeftY;
            }

            if (topLeft.y < offsetY - pointSize / 2 - borderGap) {
               topLeft.y = offsetY - pointSize / 2 - borderGap;
               bottomRight.y = topLeft.y + verticalDifference;
               bottomRight.x = oldBottomRightX;
               topLeft.x = oldTopLeftX;
            }
            topRight.y = topLeft.y;
            bottomLeft.x = topLeft.x;
            bottomLeft.y = bottomRight.y;
            topRight.x = bottomRight.x;
            break;
         case 5:
            // Edge drags are ignored while a ratio is locked, since one edge alone would change
            // the ratio.
            if (scaleX != 0) {
               break;
            }
            topLeft.x = topLeft.x + deltaX;

            if (topLeft.x < offsetX - pointSize / 2) {
               topLeft.x = offsetX - pointSize / 2;
            }

            // Edge drags clamp to the limit rather than undoing the move, so the edge stops right
            // at the image edge or at the minimum size.
            if (topLeft.x > topRight.x - minCropSize) {
               topLeft.x = topRight.x - minCropSize;
            }
            bottomLeft.x = topLeft.x;
            break;
         case 6:
            if (scaleX != 0) {
               break;
            }
            topRight.x = topRight.x + deltaX;

            if (topRight.x > viewWidth - pointSize / 2 - offsetX) {
               topRight.x = viewWidth - pointSize / 2 - offsetX;
            }

            if (topRight.x < topLeft.x + minCropSize) {
               topRight.x = topLeft.x + minCropSize;
            }
            bottomRight.x = topRight.x;
            break;
         case 7:
            if (scaleX != 0) {
               break;
            }
            topLeft.y = topLeft.y + deltaY;

            if (topLeft.y < offsetY - pointSize / 2 - borderGap) {
               topLeft.y = offsetY - pointSize / 2;
            }

            if (topLeft.y > bottomLeft.y - minCropSize) {
               topLeft.y = bottomLeft.y - minCropSize;
            }
            topRight.y = topLeft.y;
            break;
         case 8:
            if (scaleX != 0) {
               break;
            }
            bottomLeft.y = bottomLeft.y + deltaY;

            if (bottomLeft.y > viewHeight - pointSize / 2 - offsetY) {
               bottomLeft.y = viewHeight - pointSize / 2 - offsetY;
            }

            if (bottomLeft.y < topLeft.y + minCropSize) {
               bottomLeft.y = topLeft.y + minCropSize;
            }
            bottomRight.y = bottomLeft.y;
            break;
      }
      // Redraws after every event and returns true, so the view keeps receiving the rest of the
      // gesture.
      invalidate();
      return true;

   }

   /**
    * Puts the corners back where the first layout placed them; positions set by setClipScale are
    * not saved, so this undoes them too.
    */
   public void resetClip() {
      layoutPoints();
      invalidate();
   }

   /**
    * Drops the cached drawable so the next draw reads the current one, with its bounds, matrix and
    * padding, and fits it again.
    */
   public void resetDrawable() {
      drawable = null;
      drawableChanged = true;
   }

   /**
    * Turns the crop overlay on or off; the image is drawn either way.
    */
   public void setClip(boolean enabled) {
      clipEnabled = enabled;
      invalidate();
   }

   /**
    * A nonzero scaleX locks the ratio and makes a crop 2 * minCropSize wide whose top edge sits
    * minCropSize above the view center; the height uses integer division, so minCropSize 100 at
    * 3:4 gives 200 * 4 / 3 = 266. A scaleX of 0 unlocks the ratio and leaves the corners where
    * they are.
    */
   public void setClipScale(int scaleX, int scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      if (this.scaleX != 0) {
         topLeft.x = viewWidth / 2 - minCropSize - pointSize / 2;
         topLeft.y = viewHeight / 2 - minCropSize - pointSize / 2;
         topRight.x = topLeft.x + minCropSize * 2;
         topRight.y = topLeft.y;
         bottomLeft.x = topLeft.x;
         bottomLeft.y = topLeft.y + (minCropSize * 2) * scaleY / scaleX;
         bottomRight.x = topRight.x;
         bottomRight.y = bottomLeft.y;
         invalidate();
      }
   }

   /**
    * Screen width picks the default minimum crop size and, in onDraw, the line widths: 100 and
    * thicker lines above width 320, 50 and thinner lines otherwise.
    */
   public void setScreenSize(int width, int height) {
      this.screenHeight = height;
      this.screenWidth = width;
      this.minCropSize = screenWidth > 320 ? 100 : 50;
   }

}
