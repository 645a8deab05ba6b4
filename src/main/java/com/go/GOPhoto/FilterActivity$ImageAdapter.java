/*
 * Supplies the filter gallery with one cell per filter of a category. The constructor takes that
 * category's icon row and label row from the activity's tables and records the index on the
 * activity. getView then builds each cell from those rows by position, drawing the focus
 * background only on the selected item.
 */
package com.go.GOPhoto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class FilterActivity$ImageAdapter extends BaseAdapter {
    /**
     * Parallel rows from the activity's tables. They stay null for any category other than 0 to 2,
     * so only those indices are valid.
     */
    private Integer[] filterIds=null ;
	private Integer[] labelIds=null ; 
	final FilterActivity activity;
          
public FilterActivity$ImageAdapter(FilterActivity activity, Context c, int categoryIndex) {
    	this.activity = activity;       
	        // Set before the switch so the activity's onClick can tell which category is already
	        // shown and skip rebuilding the adapter for it.
	        activity.categoryIndex=categoryIndex;
	              switch (categoryIndex)  
	              {  
	              case 0:  
	            	  filterIds=activity.filterIconIds[0];
	            	  labelIds=activity.filterLabelIds[0];  
	                  break;  
	              case 1:  
	            	  filterIds=activity.filterIconIds[1];
	            	  labelIds=activity.filterLabelIds[1]; 	  
	            	  break;  
	              case 2:  
	            	  filterIds=activity.filterIconIds[2];
	            	  labelIds=activity.filterLabelIds[2]; 
	                  break;  
	              default:  
	                  break;
	              }  
	        }
	        
	       /**
	        * One cell per icon in the chosen row. The label row is read at the same position, so
	        * both rows must have the same length.
	        */
	       public int getCount() {
	        
	          return filterIds.length;
	       }
	  
	       /**
	        * Items are identified by position alone: callers get the index back, not a resource
	        * id.
	        */
	       public Object getItem(int position) {
	           return position;
	       }
	  
	       public long getItemId(int position) {
	           return position;
	       }
	  
	       public View getView(int position, View convertView, ViewGroup parent) {
	        
	    	   	 // A new holder and layout are built on every call, and the incoming convertView
	    	   	 // is replaced rather than reused.
	    	   	 ItemViewHolder2 holder = new ItemViewHolder2(activity);	    	   
	    	     convertView = activity.inflater.inflate(R.layout.filter_gallery, null);
	    	     holder.image=(ImageView)convertView.findViewById(R.id.filterImage);
	    	     holder.text=(TextView)convertView.findViewById(R.id.text);
	             
	    	     
	    	     // Focus appears only when selectedCategory equals previousCategory and the
	    	     // position is selectedItem. While selectedItem is still -1, no cell is focused.
	    	     if(activity.selectedCategory == activity.previousCategory && position==activity.selectedItem)
	    	     {
	    	    	 holder.image.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.ico_focus));
	    	     } else
	    	     {
	    	    	 holder.image.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.ico_unfocus)); 
	    	     }   
	    	     
	    	     holder.image.setImageDrawable(activity.resources.getDrawable(filterIds[position]));
	    	     holder.text.setText(labelIds[position]);
	    	     convertView.setTag(holder);
	    	     convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	           
	             return convertView;
	       }
	  
	    }
