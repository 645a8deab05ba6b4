/*
 * Polygon outline used for hit-testing: points holds the vertices in order, lines the (slope,
 * intercept) of each edge added by calculateLine, and detectBound caches the bounding box.
 * isInBorder pairs lines.get(i) with the edge from points[i] to points[(i+1) % size], so
 * calculateLine must be called once per edge, in vertex order, before testing. The constructor
 * keeps the given list itself, and the selection flag and rotation are only stored and returned.
 */
package com.go.photo.merge;

import android.graphics.PointF;

import java.util.ArrayList;

public class Border {
	private float minX;
	private float maxX;
	private float minY;
	private float maxY;
	
	private boolean borderSelected=false;
	
	ArrayList points;
	
	
	private float rotateDegree;
	
	ArrayList lines;
	
	//构造函数
	public Border(ArrayList points, float rotateDegree){
		this.points=points;
		this.rotateDegree = rotateDegree;
		
		lines = new ArrayList();
		
	}
	
	/**
	 * 计算直线的函数，斜率k存在x坐标里，参数b存在y坐标里
	 */
	public void calculateLine(PointF newPoint,PointF oldPoint)
	{
		float k;
		float b;
		
		// Vertical edges get k = Float.MAX_VALUE with their x in b, horizontal ones k = 0 with
		// their y; otherwise y = kx + b, so (0,0) to (2,4) stores (2, 0).
		if(newPoint.x==oldPoint.x)
		{
			k=Float.MAX_VALUE;
			b=newPoint.x;
		}
		else if(newPoint.y==oldPoint.y)
		{
			k=0;
			b=newPoint.y;
		}
		else
		{
			k=(newPoint.y-oldPoint.y)/(newPoint.x-oldPoint.x);
			b=oldPoint.y-oldPoint.x*k;
		}
		lines.add(new PointF(k,b));
	}
	
	/**
	 * 判断边界的极值
	 */
	public void detectBound()
	{
		// Needs at least one point; the first seeds both minimum and maximum, so the else-if never
		// skips a needed update.
		minX = ((PointF)points.get(0)).x;
		maxX = minX;
		minY = ((PointF)points.get(0)).y;
		maxY = minY;
		
		for(int i = 0;i<points.size();i++)
		{
			PointF tempPoint = (PointF)points.get(i);
			if(tempPoint.x<minX)
				minX=tempPoint.x;
			else if(tempPoint.x>maxX)
				maxX=tempPoint.x;
			
			if(tempPoint.y<minY)
				minY=tempPoint.y;
			else if(tempPoint.y>maxY)
				maxY=tempPoint.y;
		}
	}
	
	public boolean getBorderSelected(){return borderSelected;}
	
	public float getMaxX(){return maxX;}
	
	public float getMaxY(){return maxY;}
	
	public float getMinX(){return minX;}
	
	public float getMinY(){return minY;}
	
	public float getRotateDegree(){return rotateDegree;}
	/**
	 * 判断点是否在某一个边界线之内
	 */
	public boolean isInBorder(float x1,float y1)
	{
		// Ray casting: counts where the horizontal line through (x1, y1) crosses each edge, split
		// by side of x1, and an odd count on either side means inside. For the square
		// (0,0),(2,0),(2,2),(0,2) and point (1,1), edge x=2 adds one right crossing and x=0 one
		// left, so it returns true.
		int leftCrossCount=0;
		int rightCrossCount=0;
		boolean isIn = false;
		
		int temp=points.size();
		float tempMaxX;
		float tempMaxY;
		float tempMinX;
		float tempMinY;
		for(int i = 0;i<lines.size();i++)
		{
			PointF currentPoint = (PointF)points.get(i);
			PointF nextPoint = (PointF)points.get((i+1)%temp);
			float x0 = currentPoint.x;
			float y0 = currentPoint.y;
			float x2 = nextPoint.x;
			float y2 = nextPoint.y;
			if(x0>x2)
			{
				tempMinX=x2;
				tempMaxX=x0;
			}
			else
				{
				tempMinX=x0;
				tempMaxX=x2;
				}
			if(y0>y2)
				{
				tempMinY=y2;
				tempMaxY=y0;
				}
			else
				{
				tempMinY=y0;
				tempMaxY=y2;
				}
			float lineK=((PointF)lines.get(i)).x;
			float lineB=((PointF)lines.get(i)).y;
			if(lineK==(float)0)
			{
				//水平线，判断y值
				if((lineB==y1)&&(x1>tempMinX)&&x1<tempMaxX)
				{
					isIn=true;
					return true;
				}
					
			}
			else if(lineK==Float.MAX_VALUE)
			{
				//竖直线，判断x值
				if((y1>tempMinY)&&y1<tempMaxY)
				{
					if(lineB<x1)
					{
						leftCrossCount++;
					}
						
					else
					{
						rightCrossCount++;
					}
						
				}
					
			}
			else
			{
				//直线
				float tempIntersectionX = (y1-lineB)/lineK;
				if((tempIntersectionX>tempMinX)&&(tempIntersectionX<tempMaxX))
				{
					if(tempIntersectionX<x1)
					{
						leftCrossCount++;
					}
					else
					{
						rightCrossCount++;
					}
				}
			}
		}
		if((leftCrossCount!=0 && leftCrossCount%2!=0)||(rightCrossCount!=0 && rightCrossCount%2!=0))
		{
			isIn=true;
		}
		return isIn;
	}
	
	public void setBorderSelected(boolean selected){borderSelected=selected;}
	
}
