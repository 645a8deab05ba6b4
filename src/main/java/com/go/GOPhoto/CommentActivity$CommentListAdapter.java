/*
 * Renders each comment row from one HashMap per comment, filling in the avatar, the time, an
 * action button and a styled "name reply name: text" line. getView reads the maps handed over by
 * setData. It compares the poster's id with the viewer's id to pick the button label, and attaches
 * click listeners to the avatar, the button and spans over the names. The owning CommentActivity
 * supplies selectedPosition, resources and the host for the clickable spans. setData must run
 * before the list asks for getCount.
 */
package com.go.GOPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.go.photo.Util.EmoTool;

import java.util.HashMap;
import java.util.List;

public class CommentActivity$CommentListAdapter extends BaseAdapter {
		
        Context context;
    	/**
    	 * Holds HashMaps keyed "avatar", "nickname", "userid", "curUserId", "commentid",
    	 * "replyuser", "replyeduserid", "commentcontent" and "commenttime". The same list object
    	 * is stored and returned by getData, so changes made through it show after
    	 * notifyDataSetChanged.
    	 */
    	private List comments;
    	final CommentActivity owner;
        
        public CommentActivity$CommentListAdapter(CommentActivity activity, Context context) {
        	this.owner = activity;
        	this.context = context;
        }
              
        public int getCount() {
            return comments.size(); 
        }
        
    	public List getData() {
    		return comments;
    	}
    	
    	public void setData(List comments) {
    		this.comments = comments;
    	}

        public Object getItem(int position) {
            return comments.get(position);
        }

        /**
         * Every row reports id 0, so rows cannot be told apart by id.
         */
        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
        	final RecommendViewHolder holder;
        	View view;
            // A recycled row reuses the holder kept in its tag, so every view value below must be
            // set on each call, or text from another comment would remain.
            if(convertView == null){
            	view = LayoutInflater.from(context).inflate(R.layout.comments_preference, null);
            	holder = new RecommendViewHolder(); 
            	holder.imageView = (ImageView) view.findViewById(R.id.prefrenceicon);        		
        		holder.titleView = (TextView) view.findViewById(R.id.prefrencetitle);
        		holder.button = (Button) view.findViewById(R.id.prefrencebutton);
        		holder.subtitleView = (TextView) view.findViewById(R.id.prefrencesubtitle);
        		holder.checked = false;
        		view.setTag(holder);
            }else{
            	view = convertView;
            	holder = (RecommendViewHolder)view.getTag();
            }
            
            // "curUserId" is stored as a String while "userid" and "replyeduserid" are Integers
            // turned into text, so the equality test compares text such as "42" with "42".
            String temCurUserId = (String)((HashMap)(comments.get(position))).get("curUserId");
            final String tempUserId = String.valueOf((Integer)((HashMap)(comments.get(position))).get("userid"));
            String replyeduserid = String.valueOf((Integer)((HashMap)(comments.get(position))).get("replyeduserid")); 
            
            // The viewer's own comments always get the delete label. For other comments, only the
            // row at owner.selectedPosition reads cancel; the rest read reply.
            boolean equalsId = temCurUserId.equals(tempUserId);
            if(equalsId) {
            	holder.button.setText(R.string.deletecommentcontent);
            }
            else {
            	if(position == owner.selectedPosition)
            		holder.button.setText(R.string.cancel);
            	else
            		holder.button.setText(R.string.reply);
            }
            
    		Bitmap avatar = (Bitmap)((HashMap)(comments.get(position))).get("avatar");
    		// A missing avatar is replaced by the default drawable, which is decoded again on
    		// every bind.
    		if(avatar == null)
    			avatar = BitmapFactory.decodeResource(owner.getResources(), R.drawable.defaultavatar);
    		
    		holder.imageView.setImageBitmap(avatar);
    		holder.imageView.setOnClickListener(new CommentAvatarClickListener(this, tempUserId));
    		
    		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.argb(255, 5, 69, 116));

    		final int replyedId = (Integer)((HashMap)(comments.get(position))).get("commentid");
    		final String replyedName = (String)((HashMap)(comments.get(position))).get("nickname");
    		
            holder.button.setOnClickListener(new CommentReplyClickListener(this, equalsId, holder, position, replyedId, tempUserId, replyedName));
    		
    		String time = (String)((HashMap)(comments.get(position))).get("commenttime");
    		holder.subtitleView.setText(time);
    		SpannableString sa = null;
    		
    		String replyuser = (String)((HashMap)(comments.get(position))).get("replyuser");
    		String content = (String)((HashMap)(comments.get(position))).get("commentcontent");
    		// The name and content are HTML-escaped before going into the font markup, so
    		// characters such as < or & in user text show literally. A null name or null content
    		// appears as the text "null".
    		String nameText = replyedName == null ? "null" : TextUtils.htmlEncode(replyedName);
    		String replyText = TextUtils.htmlEncode(replyuser);
    		String contentText = content == null ? "null" : TextUtils.htmlEncode(content);
    		String html;
			// replyuser must not be null. An empty string selects the plain "name comment: text"
			// form; any other value selects the "name reply other: text" form.
			if(replyuser.length() > 0)
				html = "<font color='#054574'>" + nameText + "</font>" + " " + "<font color='#000000'>" + context.getString(R.string.recommentreply) + "</font>"
		                			+ " " + "<font color='#054574'>" + replyText + "</font><font color='#000000'> : " + contentText + "</font>";
			else
				html = "<font color='#054574'>" + nameText + "</font>" + " " + "<font color='#000000'>" + context.getString(R.string.recomment) + "</font>"
							+ "<font color='#000000'>: " + contentText + "</font>";
    		
	        Spanned sp = Html.fromHtml(html);
	        
	        sa = new SpannableString(sp);
	        
	        // If the markup source is not found in the rendered text, the name span ends at the
	        // nickname length; for example, nickname "Ann" covers characters 0 to 3.
	        int nameEnd = sa.toString().indexOf(html);
	        
	        if(nameEnd == -1) {
	        	nameEnd = (replyedName == null ? "null" : replyedName).length();
	        }
	        
	        // The leading name span opens the poster via tempUserId; colour and no-underline spans
	        // are added over the same range further down.
	        sa.setSpan(new CommentSpan(this, new CommentNameClickListener(this, tempUserId)), 0, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
	        if(replyuser.length() > 0) {
	        	
	        	// skip "name reply " to reach the replied user's name
	        	int start = (replyedName == null ? "null" : replyedName).length() + context.getString(R.string.recommentreply).length() + 2;
	        	// For a reply string of 5 characters and nickname "Ann", start is 3 + 5 + 2 = 10,
	        	// which skips "Ann", two spaces and the reply word. A replied user "Bob" then
	        	// spans 10 to 13.
	        	int end = replyuser.length() + start;
	        
	        	// The replied user's name gets its own click listener built from replyeduserid,
	        	// plus the same blue colour and a NoUnderlineClickableSpan over the same range.
	        	sa.setSpan(new CommentSpan(this, new CommentHeaderClickListener(this, replyeduserid)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        	
	        	sa.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        		
	        	sa.setSpan(new NoUnderlineClickableSpan(owner), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	        }
	        
	        sa.setSpan(new ForegroundColorSpan(Color.argb(255, 5, 69, 116)), 0, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
	        sa.setSpan(new NoUnderlineClickableSpan(owner), 0, nameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	        
	        EmoTool.getEmo(sa);
	        
	        holder.titleView.setText(sa);
	        
	        MovementMethod mmSina = holder.titleView.getMovementMethod();
	        // Spans only react to taps when a LinkMovementMethod is set. One is installed unless
	        // it is already present or links are turned off on the view.
	        if (mmSina == null || !(mmSina instanceof LinkMovementMethod)) {
	            if (holder.titleView.getLinksClickable()) {
	                holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
	            }
	        }
        
            return view;
        }
    }
