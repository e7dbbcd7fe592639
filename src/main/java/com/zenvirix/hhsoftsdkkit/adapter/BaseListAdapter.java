/*
 * Base for ListView adapters that keeps the context and item list passed in, reports a count of
 * zero for a null list, and uses each position as the item id.
 */
package com.zenvirix.hhsoftsdkkit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> items;

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	protected Context getContext() {
		return context;
	}

	public List<T> getItems() {
		return items;
	}

	public <T> T findView(View view, int id) {
		return (T) view.findViewById(id);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list gives null; otherwise an out-of-range position throws from List.get.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
