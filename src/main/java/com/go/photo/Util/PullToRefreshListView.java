package com.go.photo.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import com.go.GOPhoto.R;

/**
 * ListView with a pull-to-refresh header.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
	
	/**
	 * Set only by removeHead; once true, the calls that scroll past the header and the refresh
	 * callback are skipped.
	 */
	private boolean headRemoved = false;
	/**
	 * True while a pull has hidden the vertical scroll bar; ACTION_UP shows it again.
	 */
	private boolean scrollBarHiddenByPull = false;
	/**
	 * Top padding of the inflated header before any pull; resetHeaderPadding restores this value.
	 */
	private int headerPaddingTop;
	// Private fields
	private LayoutInflater inflater;
	private LinearLayout headerView;
	private TextView lastUpdatedText;
	private TextView titleText;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	
	private static final int MAX_Y_OVERSCROLL_DISTANCE = 100;
	/**
	 * Upper bound in pixels for the header top padding while pulling. There is no lower bound, so
	 * a negative value can pull the header up.
	 */
	private int maxPullDistance = MAX_Y_OVERSCROLL_DISTANCE;
	
	/**
	 * Measured once in init. Both the pull distance and the refresh thresholds are based on it.
	 */
	private int headerHeight;
	
	/**
	 * Always holds one of the STATE_ constants below.
	 */
	int headerState;
	private int scrollState;
	private OnRefreshListener refreshListener;
	
	/**
	 * Position passed to setSelection to keep the header out of sight. 1 skips the header row at
	 * position 0; removeHead sets it to 0.
	 */
	private int selection = 1;
	
	/**
	 * Y of the last ACTION_DOWN. The pull distance is measured from here.
	 */
	private int startY;
    private RotateAnimation flipAnimation;
    private RotateAnimation reverseFlipAnimation;
    /**
     * The caller's listener. This view registers itself with super and forwards every event to
     * this one.
     */
    private OnScrollListener scrollListener;
    
	// State constants
	private static final int STATE_PULL_REFRESH = 1;
	private static final int STATE_RELEASE_REFRESH = 2;
	/**
	 * In this state, lifting the finger starts a refresh.
	 */
	private static final int STATE_PULL_TO_REFRESH = 3;
	/**
	 * While refreshing, scroll and touch handling leave the header alone until onRefreshComplete.
	 */
	static final int STATE_REFRESHING = 4;
	
	

	/**
	 * Listener that will receive notifications every time the list scrolls.
	 * 
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		// The header follows the finger only during a touch drag and while no refresh is running.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL && headerState != STATE_REFRESHING) {
			if (firstVisibleItem == 0) {
				arrowImage.setVisibility(View.VISIBLE);
				// Pulled far enough means the bottom is more than 20 px past the header height
				// (headerHeight 60 needs a bottom above 80), or the top has reached the list top.
				// The state check keeps the flip from restarting on every scroll callback.
				if ((headerView.getBottom() > headerHeight + 20 || headerView.getTop() >= 0) && headerState != STATE_PULL_TO_REFRESH) {
					titleText.setText(R.string.pull_to_refresh_release_label);
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipAnimation);
					headerState = STATE_PULL_TO_REFRESH;
				} else if (headerView.getBottom() < headerHeight + 20 && headerState != STATE_RELEASE_REFRESH) {
					titleText.setText(R.string.downfresh);
					// Coming from the idle state the arrow was never flipped, so there is nothing
					// to reverse.
					if (headerState != STATE_PULL_REFRESH) {
						arrowImage.clearAnimation();
						arrowImage.startAnimation(reverseFlipAnimation);
					}
					headerState = STATE_RELEASE_REFRESH;
				}
			} else {
				// Once the header row scrolls out, the pull is abandoned.
				arrowImage.setVisibility(View.GONE);
				resetHeaderState();				
			}
		} else if (scrollState == SCROLL_STATE_FLING && firstVisibleItem == 0 && headerState != STATE_REFRESHING && !headRemoved) {
			// A fling that reaches the top snaps back past the header, so the header only shows on
			// a deliberate drag.
			setSelection(selection);
		} 
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Listener that will receive notifications when on scroll state has changed.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Stored so onScroll can tell a touch drag from a fling.
		this.scrollState = scrollState;
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Constructor.
	 * 
	 * @param context An activity that contains the list view.
	 */
	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Constructor.
	 * 
	 * @param context An activity that contains the list view.
	 * @param attrs Attributes for the list view.
	 */
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Constructor.
	 * 
	 * @param context An activity that contains the list view.
	 * @param attrs Attributes for the list view.
	 * @param defStyle A style.
	 */
	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Set the listener that will receive notifications every time the list scrolls.
	 * 
	 * @param l The scroll listener. 
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// Only stored. Replacing the registration made in init would stop the header logic.
		scrollListener = l;
	}
	
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	
	private void resetHeaderPadding() {
		headerView.setPadding(headerView.getPaddingLeft(), headerPaddingTop, headerView.getPaddingRight(), headerView.getPaddingBottom());
	}
	
	
    /**
     * Replays each batched historical sample of a move onto the header padding, but only while in
     * STATE_PULL_TO_REFRESH.
     */
    private void handleHistoryMove(MotionEvent event) {
        final int historySize = event.getHistorySize();
        
        // Looked up by reflection; without it a single pointer is assumed.
        int pointerCount = 1;
			try {
				pointerCount = (Integer) event.getClass().
				    getMethod("getPointerCount").invoke(event);
			} catch (NoSuchMethodException e) {
			} catch (IllegalArgumentException e) {
				// IllegalArgumentException is rethrown. Other reflective failures are printed, and
				// pointerCount stays 1.
				throw e;
			} catch (IllegalAccessException e) {
				System.err.println("unexpected " + e);
			} catch (InvocationTargetException e) {
				System.err.println("unexpected " + e);
			}
        
            // With no history samples nothing changes. The event's current position is not used
            // here.
            for (int h = 0; h < historySize; h++) {
                for (int p = 0; p < pointerCount; p++) {
                    if (headerState == STATE_PULL_TO_REFRESH) {
                        if (isVerticalScrollBarEnabled()) {
                            setVerticalScrollBarEnabled(false);
                            scrollBarHiddenByPull = true;
                        }
                        
                        // Pull down by the difference between startY and y.
                        
                        
                        int historicalY = 0;
						try {
							historicalY = ((Float) event.getClass().
							    getMethod("getHistoricalY", Integer.TYPE, Integer.TYPE).invoke(event,
							                                           p,
							                                           h)).intValue();
						} catch (NoSuchMethodException e) {
		                    // This fallback ignores the pointer index, so every p reads the same
		                    // y.
		                    historicalY = (int) event.getHistoricalY(h);
		                }catch (IllegalArgumentException e) {
							throw e;
						} catch (IllegalAccessException e) {
							System.err.println("unexpected " + e);
						} catch (InvocationTargetException e) {
							System.err.println("unexpected " + e);
						}
                        
                        // The pull is damped by 1.7. Example: startY 100, headerHeight 60, y 400
                        // gives 240 / 1.7 = 141, which is capped to 100.
                        int distance = (int) ((historicalY - startY - headerHeight) / 1.7);
                        if (distance > maxPullDistance) {
                        	distance = maxPullDistance;
                        } 
                        headerView.setPadding(headerView.getPaddingLeft(), distance, headerView.getPaddingRight(), headerView.getPaddingBottom());
                    }
                }
            }
        
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:			
			startY = y;
			break;
		case MotionEvent.ACTION_UP:
			// Restores the scroll bar that a pull may have disabled.
			if (scrollBarHiddenByPull) {
				setVerticalScrollBarEnabled(true);
				scrollBarHiddenByPull = false;
			}			
			if (getFirstVisiblePosition() == 0 && headerState != STATE_REFRESHING) {
				// The bottom threshold here has no 20 px slack. A refresh starts only if the move
				// already reached STATE_PULL_TO_REFRESH.
				if ((headerView.getBottom() > headerHeight || headerView.getTop() >= 0)
						&& headerState == STATE_PULL_TO_REFRESH) {
					headerState = STATE_REFRESHING;					
					prepareForRefresh();
					onRefresh();
				} else {
					// Any other release returns to idle and hides the header again.
					resetHeaderState();
					if (!headRemoved) {
						setSelection(selection);
					}										
				}				
			}
			break;
		case MotionEvent.ACTION_MOVE:
            handleHistoryMove(event);
			break;
		}
		// Always delegated, so normal list scrolling still happens during a pull.
		return super.onTouchEvent(event);
	}

	/**
	 * Reset the state of a header.
	 */
	private void resetHeaderState() {
		// Resetting when already idle does nothing, so padding and text are not re-applied.
		if (headerState != STATE_PULL_REFRESH) {		
			headerState = STATE_PULL_REFRESH;
			resetHeaderPadding();
			titleText.setText(R.string.pull_to_refresh_tap_label);
			arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			
		}
	}
	
	/**
	 * Adds the list header.
	 * 
	 * @param context The activity that contains this list view.
	 */
	public void init(Context context) {
        // Both arrow animations rotate 180 degrees about the centre in 250 ms. fillAfter keeps the
        // final angle after the animation ends.
        flipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setDuration(250);
        flipAnimation.setFillAfter(true);

        reverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(new LinearInterpolator());
        reverseFlipAnimation.setDuration(250);
        reverseFlipAnimation.setFillAfter(true);
        
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent, so its layout params may be null; measureView handles that
		// case.
		headerView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_header, null);
		titleText = (TextView)headerView.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView)headerView.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar)headerView.findViewById(R.id.pull_to_refresh_progress);
		progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.loading_spin_w));
		lastUpdatedText = (TextView)headerView.findViewById(R.id.pull_to_refresh_updated_at);
		
		arrowImage.setMinimumHeight(50);
		
		// A tap on the header also starts a refresh, unless one is already running.
		headerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (headerState != STATE_REFRESHING) {
					headerState = STATE_REFRESHING;
					prepareForRefresh();
					onRefresh();
				}
			}
		});		
		
		// Read before any pull changes the padding.
		headerPaddingTop = headerView.getPaddingTop();
		headerState = STATE_PULL_REFRESH;
		// Added in the constructor path, before any adapter is set.
		addHeaderView(headerView);
		// Goes to super because the overridden setOnScrollListener only stores the listener.
		super.setOnScrollListener(this);

		// Measured once. headerHeight does not follow later layout changes.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
	}
	
	/**
	 * Call when the list needs to be manually refreshed.
	 */
	public void onRefresh() {
		// Nothing is notified when no listener is set or the header was removed.
		if (refreshListener != null && !headRemoved) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Scrolls past the header when the list is attached.
	 */
	@Override
	protected void onAttachedToWindow() {				
		super.onAttachedToWindow();
		if (!headRemoved) {
			setSelection(selection);
		}
	}
	
	/**
	 * Notifies the listview that refreshing has finished.
	 */
	public void onRefreshComplete() {
		resetHeaderState();
		// Rows are redrawn and the header hidden only when part of the header is still on screen.
		if (headerView.getBottom() > 0) {
			invalidateViews();
			if (!headRemoved) {
				setSelection(selection);
			}			
		}
	}
	
	/**
	 * Notifies the listview that refreshing has finished. Also sets the last
	 * updated label.
	 * 
	 * @param lastUpdated Last updated at.
	 */
	public void onRefreshComplete(CharSequence lastUpdated) {		
		// The label is set before the reset so both show in the same pass.
		setLastUpdated(lastUpdated);
		onRefreshComplete();
	}
	
	/**
	 * Sets the header to the refreshing state.
	 */
	public void prepareForRefresh() {
		resetHeaderPadding();
		arrowImage.setVisibility(View.GONE);
		// Cleared while refreshing. resetHeaderState puts the arrow image back.
		arrowImage.setImageDrawable(null);
		progressBar.setVisibility(View.VISIBLE);
		// Set refresh view text to the refreshing label
		titleText.setText(R.string.loading);
		headerState = STATE_REFRESHING;
	}
	
	public void removeHead() {
		// Checks any header, not just this one. Only the first call takes effect.
		if (getHeaderViewsCount() > 0) {
			removeHeaderView(headerView);
			// With the header gone, selection targets the first data row.
			selection = 0;
			headRemoved = true;
			setSelection(selection);
		}		
	}

	/**
	 * Measure the height of the list header.
	 * 
	 * @param child The header.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Width is measured without a parent constraint.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive fixed height is measured exactly. Wrap or fill heights are left
		// unconstrained, so the result is the content height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);			
	}
	
	/**
	 * Sets the second text that tells the user a date, for example.
	 */
	public void setLastUpdated(CharSequence lastUpdated) {
		// null hides the label. An empty string leaves it visible and blank.
		if (lastUpdated != null) {
			lastUpdatedText.setVisibility(View.VISIBLE);
			lastUpdatedText.setText(lastUpdated);
		} else {
			lastUpdatedText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// After a new adapter, the list jumps past the header.
		if (!headRemoved) {
			setSelection(selection);
		}		
	}
	
	/**
	 * Defines the interface for updates on refreshing.
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}
}
