/*
 * Builds each list row from its item's type: LayoutRowGeneric items get a name/value row,
 * LayoutRowSeparator items get a title row, and both are filled from the item's getters inside
 * getView.
 */
package com.belnozo.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belnozo.layout.LayoutRowGeneric;
import com.belnozo.layout.LayoutRowSeparator;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<Object> {
	
	Context CustomAdapterContext;
	public CustomAdapter( Context context, int textViewResourceId, List objects){
		
		super( context, textViewResourceId, objects );
		CustomAdapterContext = context;
		
	}
	
	public CustomAdapter(Context context, int textViewResourceId) {
		super( context, textViewResourceId );
		CustomAdapterContext = context;
	}
	
	/**
	 * Both known item types get a freshly inflated view on every call, so convertView is never
	 * reused for them; an item of any other type gets convertView back exactly as passed in.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent ) {
		View v;
		LayoutInflater vi = (LayoutInflater)this.getContext().getSystemService ( Context.LAYOUT_INFLATER_SERVICE );
			
		Object Item = this.getItem(position); 
	    
		if ( Item instanceof LayoutRowGeneric ) {
			
	    	// Inflating with a null parent creates the row without attaching it; the ListView
	    	// attaches the returned view itself.
	    	v = vi.inflate (R.layout.row_generic, null);
	    	TextView textViewName = (TextView) v.findViewById (R.id.textViewName);
	    	TextView textViewValue = (TextView) v.findViewById(R.id.textViewValue);
	    	LayoutRowGeneric c = ((LayoutRowGeneric) Item);
	    	textViewName.setText(c.getName());
	    	textViewValue.setText(c.getValue());
			
		}else 
		
		if ( Item instanceof LayoutRowSeparator  ) {
	    	v = vi.inflate (R.layout.row_separator, null);
	    	TextView textViewTitle = (TextView) v.findViewById (R.id.textViewSeparatorTitle);
	    	LayoutRowSeparator c = ((LayoutRowSeparator) Item);
	    	textViewTitle.setText(c.getTitle());
			
		}else 
		{
			v = convertView;
		}
	   
		return v;

	}
	
	
}
