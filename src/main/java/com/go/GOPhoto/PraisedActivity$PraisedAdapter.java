/*
 * Binds each HashMap row of the shared list to a follow_row view, reusing recycled views through
 * an ItemViewHolder kept in the view's tag. The avatar, nickname and signature come from the row.
 * The follow button's visibility depends on the owning PraisedActivity's loggedIn flag and the
 * current user id, and its label and background depend on the row's status byte. setData must be
 * called before the list asks for a count, because getCount reads data directly.
 */
package com.go.GOPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/** 
 * 点赞 关注 被关注三个列表界面的适配器
 */  
public class PraisedActivity$PraisedAdapter extends BaseAdapter {
    
    /**
     * Rows keyed "userID", "avatar", "nickname", "signature" and "status". PraisedActivity passes
     * its own dataList here, so rows it appends appear after notifyDataSetChanged.
     */
    List data;

    private LayoutInflater inflater;

    /**
     * Read in getView for its loggedIn flag.
     */
    final PraisedActivity activity;

    public List getmData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }

    public PraisedActivity$PraisedAdapter(PraisedActivity activity,Context c) {
        this.activity = activity;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ItemViewHolder holder = null;

        // Children are looked up only when a fresh view is inflated; a recycled view brings its
        // holder back through getTag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.follow_row, null);
            
            holder = new ItemViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.timeText = (TextView) view.findViewById(R.id.nickName);
            holder.actionButton = (Button)view.findViewById(R.id.follow_button);
            holder.titleText = (TextView) view.findViewById(R.id.signature);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }

        int userId = ((Integer)((HashMap) data.get(position)).get("userID"));
        // Overwritten on every bind, so a recycled holder never keeps the key of the row it showed
        // before.
        holder.pictureKey = String.valueOf(userId);
        
        //未登录或者是自己时不显示关注按钮
        if(!activity.loggedIn || userId==Integer.valueOf(SubscribeActivity.UserID).intValue())
        	holder.actionButton.setVisibility(View.GONE);
		else
			holder.actionButton.setVisibility(View.VISIBLE);

        Bitmap pic = (Bitmap) ((HashMap)data.get(position)).get("avatar");//获取对应的图片
        holder.imageView.setImageBitmap(pic);
        // A new listener is made on every bind, so a recycled view always carries its current
        // position rather than an old one.
        holder.imageView.setOnClickListener(new FocusClickListener(this, holder, position));
        
        holder.timeText.setText((String) ((HashMap)data.get(position)).get("nickname"));
        // An empty signature hides the text view, so it takes no space in the row.
        if(!((String) ((HashMap)data.get(position)).get("signature")).equals("")){
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText((String) ((HashMap)data.get(position)).get("signature"));
        }else{
        	holder.titleText.setVisibility(View.GONE);
        }

        // Status 0 shows the follow label on add_btn; any other value, for example 1, shows
        // hasFollow on add_pressed.
        byte status = ((Byte) ((HashMap)data.get(position)).get("status")).byteValue();
        holder.actionButton.setOnClickListener(new FollowClickListener(this, holder, position));
        if ( status == 0 ){
            holder.actionButton.setText(R.string.follow);
            holder.actionButton.setBackgroundResource(R.drawable.add_btn);
        } else {
            holder.actionButton.setText(R.string.hasFollow);
            holder.actionButton.setBackgroundResource(R.drawable.add_pressed);
        }
        
        return view;

    }

}
