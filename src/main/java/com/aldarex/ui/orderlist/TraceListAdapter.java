/*
 * Draws an order trace timeline in which each row has a node icon between a top and a bottom
 * connector line, plus content text and a time. The first row uses the start icon and red text and
 * hides its top connector. The last row hides its bottom connector. The remaining rows use the
 * round icon and grey text.
 */
package com.aldarex.ui.orderlist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.TraceOrderInfo;

import java.util.List;

public class TraceListAdapter extends BaseListAdapter<TraceOrderInfo> {

	public TraceListAdapter(Context context, List<TraceOrderInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TraceViewHolder holder = null;
		if (convertView == null) {
			holder = new TraceViewHolder();
			convertView = View.inflate(getContext(), R.layout.adapter_trace_list, null);
			holder.topLine = findView(convertView, R.id.view_trace_top_line);
			holder.nodeIcon = findView(convertView, R.id.iv_item_icon);
			holder.contentText = findView(convertView, R.id.tv_trace_content);
			holder.timeText = findView(convertView, R.id.tv_trace_time);
			holder.bottomLine = findView(convertView, R.id.view_bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (TraceViewHolder) convertView.getTag();
		}
		TraceOrderInfo info = getItems().get(position);
		// INVISIBLE rather than GONE keeps the line's space, so the first node icon stays aligned
		// with the others. Both branches reset the icon, colours and line because rows are
		// recycled.
		if(position == 0){
			holder.topLine.setVisibility(View.INVISIBLE);
			holder.nodeIcon.setImageResource(R.drawable.ic_trace_start);
			holder.contentText.setTextColor(ContextCompat.getColor(getContext(),R.color.red_f9));
			holder.timeText.setTextColor(ContextCompat.getColor(getContext(),R.color.red_f9));
		}else{
			holder.topLine.setVisibility(View.VISIBLE);
			holder.nodeIcon.setImageResource(R.drawable.ic_trace_round);
			holder.contentText.setTextColor(Color.parseColor("#666666"));
			holder.timeText.setTextColor(ContextCompat.getColor(getContext(),R.color.grey_99));
		}
		// With a single item, row 0 is both first and last, so it hides both connectors.
		if(position == (getItems().size() - 1)){
			holder.bottomLine.setVisibility(View.GONE);
		}else{
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		holder.contentText.setText(info.getContent());
		holder.timeText.setText(info.getCreateTime());
		return convertView;
	}

	/**
	 * This is a non-static inner class, so each holder also references the enclosing adapter.
	 */
	class TraceViewHolder {
		View topLine, bottomLine;
		ImageView nodeIcon;
		TextView contentText, timeText;
	}
}
